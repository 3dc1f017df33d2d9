/*
 * Network fragment base that adds a progress HUD and toasts shown on its own view. A
 * FragmentUserVisibleController, built in the constructor with this fragment as its callback,
 * turns hint changes, pause and resume and the parent's visibility into onVisibilityChanged calls.
 * setUserVisibleHint, onActivityCreated, onPause and onResume each forward to the controller.
 */
package com.garretra.allsale.mvp.extend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garretra.allsale.mvp.network.AbstractNetworkFragment;
import com.garretra.allsale.mvp.network.NetworkPresenter;
import com.garretra.allsale.util.ToastUtil;
import com.garretra.allsale.widget.dialog.ProgressHUD;

public abstract class AbstractViewFragment<T extends NetworkPresenter> extends AbstractNetworkFragment<T> implements FragmentUserVisibleController.UserVisibleCallback {

    protected ProgressHUD progressHud;

    private FragmentUserVisibleController visibleController;

    public AbstractViewFragment() {
        visibleController = new FragmentUserVisibleController(this, this);
    }

    @Override
    public void showProgress(String message) {
        // Unlike the activity version, an empty message does not fall back to a default text; it
        // shows nothing. It also needs a live activity.
        if (!TextUtils.isEmpty(message) && getActivity() != null && !getActivity().isFinishing()) {
            if (progressHud == null) {
                progressHud = ProgressHUD.showMessage(getActivity(), message);
            } else {
                progressHud.setMessage(message);
                if (!progressHud.isShowing()) {
                    progressHud.show();
                }
            }
        }
    }

    @Override
    public void hideProgress() {
        // Skipped when the activity is gone or finishing; onDestroy dismisses the HUD later.
        if (progressHud != null && getActivity() != null && !getActivity().isFinishing()) {
            progressHud.dismiss();
            progressHud = null;
        }
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg, getView());
        }
    }

    /**
     * Empty here; subclasses override it to react when the fragment becomes visible or hidden.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible) {

    }

    @Override
    public void superSetUserVisibleHint(boolean visible) {
        // Lets the controller change the hint without passing through the override below, so
        // dispatchUserVisibleHint does not run again.
        super.setUserVisibleHint(visible);
    }

    @Override
    public void setHiddenByParent(boolean isInvisibleByParent) {
        visibleController.setHiddenByParent(isInvisibleByParent);
    }

    @Override
    public boolean isHiddenByParent() {
        return visibleController.isHiddenByParent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The controller runs before the stored hint changes, so visibility listeners and child
        // fragments hear of the change first.
        visibleController.dispatchUserVisibleHint(isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent's hint can only be checked once the activity exists; a visible child inside a
        // hidden parent marks itself hidden there.
        visibleController.dispatchActivityCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressHud != null) {
            progressHud.dismiss();
            progressHud = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleController.dispatchPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleController.dispatchResume();
    }
}
