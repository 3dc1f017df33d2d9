/*
 * An EditText that shows a clear icon on its right while it is focused and holds text, and empties
 * itself when a touch ends on that icon. The view is its own focus listener and text watcher. Both
 * paths call setClearDrawableVisible, whose visible flag onTouchEvent reads, and any external
 * focus listener is stored and then forwarded. setInputPriceLimit(true) adds a watcher that limits
 * digits before and after the decimal point.
 */
package com.garretra.bidding.ps_commom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.garretra.allsale.ps_commom.R;

/**
 * 带清除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable; //删除按钮的引用

    private OnFocusChangeListener focusListener;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 屏蔽外部设置的触摸监听
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
    }

    /**
     * 初始化View
     */
    private void initView() {
        //获取右侧图片，没有设置则使用默认的清除图标
        Drawable[] drawables = getCompoundDrawables();
        clearDrawable = drawables[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.b);
        }
        // setCompoundDrawables draws with the drawable's current bounds, so without this the icon
        // would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        // Converts 10 dp to pixels for the drawable padding, e.g. 20 px at density 2.0.
        float density = getResources().getDisplayMetrics().density;
        //设置EditText的左侧图片与右侧叉叉的间距
        setCompoundDrawablePadding((int) (10 * density));

        //默认隐藏清除按钮
        setClearDrawableVisible(false);

        //注册监听事件
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    /**
     * Attaches a separate watcher that removes one character at the start of a change whenever the
     * integer part exceeds five digits or the decimal part exceeds two.
     */
    private void limitDecimalInput(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            int index = 0;
            boolean isDelete = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing 5 after "12.34" gives start 5 and decimal part "345", so index 5 is
                // marked and afterTextChanged deletes it, restoring "12.34"; "12." splits to just
                // ["12"] and passes.
                index = 0;
                String currentStr = charSequence.toString();
                if (".".equals(currentStr))//只有小数点时不处理
                    return;
                //使用小数点进行分割
                String[] strings = currentStr.split("\\.");
                if (strings.length >= 2) {//如果分割后有多个元素  还要判断小数位  小数点最多只有两位
                    if (strings[1].length() > 2) {
                        // start is where the change began, i.e. where the new character was inserted.
                        index = start;
                        isDelete = true;
                    }
                }
                //整数部分最多五位
                if (strings.length > 0 && strings[0].length() > 5) {
                    index = start;
                    isDelete = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reset before replace, because replace fires this watcher again and the shortened
                // text must not cause a second deletion.
                if (isDelete) {
                    isDelete = false;
                    editable.replace(index, index + 1, "");
                }
            }
        });
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除按钮是否显示
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) { // 获得焦点
            if (length() > 0) { // 长度大于0
                setClearDrawableVisible(true); //显示清除按钮
            } else {
                setClearDrawableVisible(false); //隐藏清除按钮
            }
        } else {
            setClearDrawableVisible(false); //隐藏清除按钮
        }
        //回调外部监听事件
        if (focusListener != null)
            focusListener.onFocusChange(v, hasFocus);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (isFocused()) {
            setClearDrawableVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearDrawableVisible(boolean showClearBtn) {
        // onTouchEvent reads this visible flag; also removing the drawable from the right slot
        // keeps what is drawn in step with what is clickable, while the other three slots stay as
        // they are.
        clearDrawable.setVisible(showClearBtn, false); //设置清除按钮是否可见
        Drawable[] compoundDrawables = getCompoundDrawables(); //获取提示文本两侧的图片
        //绘制左侧图片和右侧隐藏的清除按钮
        setCompoundDrawables(compoundDrawables[0],
                compoundDrawables[1],
                showClearBtn ? clearDrawable : null,
                compoundDrawables[3]);
    }

    public boolean onTouchEvent(MotionEvent event) {

        if (clearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!clearDrawable.isVisible()) {
                    return super.onTouchEvent(event);
                }
                //获取点击位置的坐标
                int x = (int) event.getX();

                //获取清除按钮的宽度
                int width = clearDrawable.getIntrinsicWidth();
                //判断点击位置的x坐标是否落在清除按钮所在的区域
                boolean isInnerWidth = x >= getWidth() - getPaddingRight() - 1.5 * width && x < getWidth() - getPaddingRight() + width * 0.5;
                // The hit zone runs from 1.5 icon widths left of the right padding to half an icon
                // width past it: width 300, right padding 20 and icon width 40 accept x from 220
                // up to 300.
                if (isInnerWidth) {
                    // Clearing the text fires onTextChanged, which hides the icon again, and the
                    // event still goes to super below.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setInputPriceLimit(boolean limit) {
        if (limit) {
            limitDecimalInput(this);
        }
    }

    /**
     * 设置焦点发生变化的监听
     */
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Only stores the listener: initView registered this view through super, so onFocusChange
        // updates the icon first and then forwards here.
        focusListener = l;
    }
}
