/*
 * Draws up to five adapter items as centred text rows, with the selected item in the middle, and
 * changes the selection while the user drags. A touch-down records the finger position and the
 * current item. Each move then sets the selection to that item plus the number of rows dragged,
 * through setCurrentItem, which clamps the index to the adapter and redraws.
 */
package com.garretra.bidding.ps_commom.widget.pickerview.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garretra.bidding.ps_commom.widget.pickerview.adapter.WheelAdapter;

/**
 * A picker wheel: the current item in the middle with its neighbours above and below; dragging up
 * or down moves the selection one item per row height.
 */
public class WheelView extends View {

    /**
     * The number of rows drawn: the selected item plus two on each side. It also sets the
     * preferred height.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter<?> adapter;
    private int currentItem;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    private float downY;
    /**
     * Selection and finger position at touch-down. Each move is measured from these values, not
     * from the previous move.
     */
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 36 * density;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Clamps the current index again to the new adapter's range.
        setCurrentItem(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's items.
     */
    public void setCurrentItem(int currentItem) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items, currentItem becomes 0: for count 0, min gives -1 and max
        // lifts it to 0. Values past the end become count - 1.
        this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five row heights (5 x 36dp = 180dp) unless the parent's measure spec fixes or
        // limits the height.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        // With VISIBLE_ITEMS at 5, offset runs from -2 to 2. Indexes outside the adapter are
        // skipped, which leaves blank rows near the ends.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.parseColor("#FF212121") : Color.parseColor("#FFAAAAAA"));
            // Subtracting half of descent plus ascent centres the glyphs vertically on the row's
            // centre line.
            float baseline = centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging the finger up makes downY - y positive and moves to later items. A 90px
                // drag with 36px rows rounds 2.5 to 3 items.
                setCurrentItem(downItem + Math.round((downY - event.getY()) / itemHeight));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
