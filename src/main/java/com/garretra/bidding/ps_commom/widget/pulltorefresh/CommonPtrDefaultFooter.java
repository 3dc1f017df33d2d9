/*
 * Footer shown under a pull-to-refresh list while more items load. The refresh frame drives it
 * through its callbacks: while dragging it tells the user to keep pulling or to release, when
 * loading begins it swaps in an animated drawable and starts it, and when loading completes it
 * stops that animation and shows a static image. The running animation is kept in a field so the
 * completion step can stop it.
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

/**
 * Description:刷新控件底部的加载更多
 */
public class CommonPtrDefaultFooter extends LinearLayout implements PtrUIHandler {
    private TextView textView;//刷新文字提示
    private ImageView imageView;//图片动画
    /**
     * Holds the running loading animation between refresh begin and refresh complete; null
     * otherwise.
     */
    private AnimationDrawable animationDrawable;

    public CommonPtrDefaultFooter(Context context) {
        // Passes no attributes, so all layout setup happens in code in initView.
        super(context, null);
        initView();
    }

    /**
     * 初始化视图View
     */
    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(UIUtil.dp2px(24.0f),
                UIUtil.dp2px(12.0f),
                UIUtil.dp2px(24.0f),
                UIUtil.dp2px(12.0f));
        // With attachment to this layout, inflate adds the layout's views as children and returns
        // this layout, so the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_ptr_footer, this, true);
        imageView = view.findViewById(R.id.footer_progress);
        textView = view.findViewById(R.id.footer_status);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isUnderTouch) {
        // Shows the completed text before the loading image is swapped back.
        textView.setText(getContext().getString(R.string.ptr_refresh_complete));

        // Null before the first refresh begins, so the check avoids stopping a missing animation.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // Bounds are set from the drawable's minimum size before it is shown.
        Drawable drawable = getResources().getDrawable(R.drawable.ptr_loading_static);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imageView.setImageDrawable(drawable);
        // Cleared so each refresh begins with a newly loaded drawable.
        animationDrawable = null;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // 2：拖动中的准备状态
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // 未到触发位置时提示继续上拉，否则提示松开
            if (indicator.getCurrentPosY() < indicator.getOffsetToRefresh()) {
                textView.setText(getContext().getString(R.string.ptr_pull_up_to_load));
            } else {
                textView.setText(getContext().getString(R.string.ptr_release_to_load));
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {//开始刷新

        textView.setText(getContext().getString(R.string.ptr_refreshing));

        Drawable drawable = getResources().getDrawable(R.drawable.ptr_loading_anim);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imageView.setImageDrawable(drawable);
        // The cast needs the loading resource to be an animation list, or it throws.
        animationDrawable = (AnimationDrawable) drawable;

        // Starts only if it is not already running.
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }


}
