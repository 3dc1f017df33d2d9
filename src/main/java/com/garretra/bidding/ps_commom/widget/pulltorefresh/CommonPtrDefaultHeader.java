/*
 * Header shown above a pull-to-refresh list. While the user drags, it scales the arrow image by
 * the pull distance up to a fixed maximum, sets the pull or release hint and tells an optional
 * listener that its height changed. When loading begins it starts an animated drawable in the
 * progress image; on completion it stops it and shows a static image. Arrow pivots sit at the
 * bottom centre, so scaling grows the arrow upward from its base.
 */
package com.garretra.bidding.ps_commom.widget.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garretra.allsale.ps_commom.R;
import com.garretra.allsale.util.UIUtil;
import com.garretra.allsale.vendor.ptr.PtrFrameLayout;
import com.garretra.allsale.vendor.ptr.PtrUIHandler;
import com.garretra.allsale.vendor.ptr.indicator.PtrIndicator;

public class CommonPtrDefaultHeader extends LinearLayout implements PtrUIHandler {
    /**
     * Optional; told on each drag step in the preparation state.
     */
    private HeaderHeightUpdateListener heightUpdateListener;

    // 最大偏移量
    private float maxHeight = getResources().getDisplayMetrics().density * 80 + 0.5f;
    private ImageView arrowImage;
    private ImageView progressImage;
    private TextView statusText;
    private AnimationDrawable animationDrawable;

    /**
     * Zero pivots mean they are not yet set. onUIPositionChange fills them in on first use.
     */
    private float pivotX = 0.0f;
    private float pivotY = 0.0f;


    public CommonPtrDefaultHeader(Context context) {
        super(context, null);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(UIUtil.dp2px(24.0f),
                UIUtil.dp2px(12.0f),
                UIUtil.dp2px(24.0f),
                UIUtil.dp2px(12.0f));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_ptr_header, this, true);
        arrowImage = view.findViewById(R.id.header_arrow);
        progressImage = view.findViewById(R.id.header_progress);
        statusText = view.findViewById(R.id.header_status);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Only a visible arrow is reset: pivots are measured here and the arrow returns to full
        // size.
        if (arrowImage.getVisibility() == VISIBLE) {

            // Integer division: a 25 px wide arrow gives a pivot of 12.
            pivotX = arrowImage.getWidth() / 2;
            pivotY = arrowImage.getHeight();
            arrowImage.setPivotX(pivotX);
            arrowImage.setPivotY(pivotY);
            arrowImage.setScaleX(1.0f);
            arrowImage.setScaleY(1.0f);
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isUnderTouch) {
        statusText.setText(getContext().getString(R.string.ptr_refresh_complete));

        // Stops the running animation before the static image replaces it.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        Drawable drawable = getResources().getDrawable(R.drawable.ptr_loading_static);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        progressImage.setImageDrawable(drawable);
        animationDrawable = null;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // 2：拖动中的准备状态
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // Lets the owner react to the header's height change on every drag step.
            if (heightUpdateListener != null) {
                heightUpdateListener.onHeightChanged();
            }

            if (arrowImage.getVisibility() == VISIBLE) {
                // 按下拉距离缩放图标
                if (indicator.getCurrentPosYAsFloat() <= maxHeight) {
                    // Pivots are still zero when onUIReset skipped them or the arrow had no size yet.
                    if (pivotX == 0.0f && pivotY == 0.0f) {
                        pivotX = arrowImage.getWidth() / 2;
                        pivotY = arrowImage.getHeight();
                        arrowImage.setPivotX(pivotX);
                        arrowImage.setPivotY(pivotY);
                    }
                    float scale = indicator.getCurrentPosYAsFloat() / maxHeight;
                    arrowImage.setScaleX(scale);
                    arrowImage.setScaleY(scale);
                } else {
                    // Beyond the maximum the arrow stays at full size.
                    arrowImage.setScaleX(1.0f);
                    arrowImage.setScaleY(1.0f);
                }
            }
            // 未到触发位置时提示继续下拉，否则提示松开
            if (indicator.getCurrentPosY() < indicator.getOffsetToRefresh()) {
                statusText.setText(getContext().getString(R.string.ptr_pull_down_to_refresh));
            } else {
                statusText.setText(getContext().getString(R.string.ptr_release_to_refresh));
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {// 开始刷新

        statusText.setText(getContext().getString(R.string.ptr_refreshing));

        Drawable drawable = getResources().getDrawable(R.drawable.ptr_loading_anim);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        progressImage.setImageDrawable(drawable);
        // Read back from the view, which now holds the drawable just set; the cast needs an
        // animation list resource.
        animationDrawable = (AnimationDrawable) progressImage.getDrawable();

        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }

    }

    /**
     * 设置头部高度变化的监听
     */
    public void setHeaderHeightUpdateListener(HeaderHeightUpdateListener headerHeightUpdateListener) {
        // Replaces any earlier listener; null turns the notifications off.
        this.heightUpdateListener = headerHeightUpdateListener;
    }


    /**
     * 高度发生改变
     */
    public interface HeaderHeightUpdateListener {
        /**
         * Called from onUIPositionChange while dragging in the preparation state.
         */
        void onHeightChanged();
    }
}
