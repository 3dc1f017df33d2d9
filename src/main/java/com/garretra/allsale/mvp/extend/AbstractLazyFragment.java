/*
 * Fragment that first shows a loading stub layout and builds its real content only when it first
 * becomes visible. The first visibility change schedules createLazyView 150 ms later and fades the
 * result in over 350 ms. Once the content is loaded, visibility, pause and resume go to the onLazy
 * hooks instead. createView resets isLoaded and isDestroyed, and the delayed task checks both.
 */
package com.garretra.allsale.mvp.extend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;

import androidx.annotation.Nullable;

import com.garretra.allsale.R;
import com.garretra.allsale.mvp.network.NetworkPresenter;

public abstract class AbstractLazyFragment<T extends NetworkPresenter> extends AbstractViewFragment<T> {
    /**
     * The delayed load is posted on this view.
     */
    protected ViewStub loadingStub;

    protected boolean isLoaded = false;

    /**
     * Set in onDestroy so that a load still queued after the fragment is gone does nothing.
     */
    private boolean isDestroyed = false;
    /**
     * Last visibility passed to onVisibilityChanged; onResume uses it so that a page the user
     * cannot see does not get onLazyResume.
     */
    private boolean isUserVisible = false;

    /**
     * 可见性变化时调用此方法
     *
     * @param isVisibleToUser
     * @param isParentVisible
     */
    @Override
    public final void onVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {
        super.onVisibilityChanged(isVisibleToUser, isParentVisible);
        this.isUserVisible = isVisibleToUser;

        if (isLoaded) {
            onLazyVisibilityChanged(isVisibleToUser, isParentVisible);
        } else {
            // isVisible also requires the fragment to be added, not hidden and attached to a
            // window, so a page that is only hinted visible waits for a later change.
            if (isVisibleToUser && isVisible()) {
                scheduleShowAnimation();
            }
        }

    }

    /**
     * 150ms后创建延迟视图并启动渐显动画
     */
    private void scheduleShowAnimation() {
        loadingStub.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the task runs: two visibility changes within 150 ms queue two
                // tasks, and only the first one builds the view.
                if (!isLoaded && !isDestroyed) {
                    View contentView = createLazyView();

                    // Set even when createLazyView returns null, so a null result is not retried.
                    isLoaded = true;

                    if (contentView != null) {
                        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1.0f);
                        fadeIn.setFillAfter(true);
                        fadeIn.setDuration(350);
                        contentView.startAnimation(fadeIn);
                    }
                }
            }
        }, 150);
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        isLoaded = false;
        isDestroyed = false;
        // Inflated without a parent, so the layout parameters of the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.d, null);

        loadingStub = view.findViewById(R.id.A);

        initViews();

        return view;
    }

    /**
     * 子类实现此方法，构建各个视图元素
     */
    protected abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();

        isDestroyed = true;
    }

    @Override
    public final void onPause() {
        super.onPause();

        if (isLoaded) {
            onLazyPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isLoaded && isUserVisible) {
            onLazyResume();
        }
    }

    protected void onLazyVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {

    }

    protected abstract View createLazyView();

    /**
     * 拥有生命周期的onPause方法，子类可选择实现
     */
    protected void onLazyPause() {

    }

    /**
     * 拥有生命周期的onResume方法，子类可选择实现
     */
    protected void onLazyResume() {

    }
}
