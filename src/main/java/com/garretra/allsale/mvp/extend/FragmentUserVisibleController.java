/*
 * Reports when a fragment is really shown to the user, taking its parent fragment into account. It
 * sends visibility changes to a callback on resume, pause and hint changes, and passes a parent's
 * hint down to child fragments. A child hidden only because of its parent is remembered through
 * hiddenByParent, so when the parent becomes visible again only those children are shown. The
 * owning fragment must forward setUserVisibleHint, onActivityCreated, onPause and onResume to the
 * dispatch methods.
 */
package com.garretra.allsale.mvp.extend;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import java.util.List;

@SuppressLint("LongLogTag")
public class FragmentUserVisibleController {

    private Fragment fragment;
    private UserVisibleCallback callback;
    /**
     * True while the fragment's hint is off only because its parent was hidden.
     */
    private boolean hiddenByParent;

    public FragmentUserVisibleController(Fragment fragment, UserVisibleCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }


    public void dispatchActivityCreated() {
        if (this.fragment.getUserVisibleHint()) {
            Fragment parent = fragment.getParentFragment();
            // A child created visible inside a hidden parent is switched off through
            // superSetUserVisibleHint, which does not dispatch, and is marked as hidden by its
            // parent.
            if (parent != null && !parent.getUserVisibleHint()) {
                callback.setHiddenByParent(true);
                callback.superSetUserVisibleHint(false);
            }
        }
    }

    public boolean isHiddenByParent() {
        return hiddenByParent;
    }

    public void dispatchPause() {
        // Only a fragment whose hint is visible reports pause and resume, so a page that is off
        // screen is not told it became visible.
        if (this.fragment.getUserVisibleHint()) {
            callback.onVisibilityChanged(false, true);
        }
    }

    public void dispatchResume() {
        if (this.fragment.getUserVisibleHint()) {
            callback.onVisibilityChanged(true, true);
        }
    }

    public void dispatchUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {// fragment已经在resume了，仍然来了setUserVisibleHint
            // Reported with isParentVisible false. A hint set before resume is not reported here;
            // dispatchResume reports it when the fragment resumes.
            callback.onVisibilityChanged(isVisibleToUser, false);
        }

        // Children are not touched until the fragment is attached to an activity.
        if (fragment.getActivity() == null) {
            return;
        }

        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        // When showing, only children hidden by this parent are restored. Example: children A
        // visible and B hidden; hiding the parent flags A and turns its hint off, and B is skipped
        // because its hint is already off; showing the parent restores only A.
        if (isVisibleToUser) {
            if (childFragments != null && childFragments.size() > 0) {
                for (Fragment childFragment : childFragments) {
                    if ((childFragment instanceof UserVisibleCallback)) {
                        UserVisibleCallback childCallback = (UserVisibleCallback) childFragment;

                        if (childCallback.isHiddenByParent()) {
                            childCallback.setHiddenByParent(false);

                            childFragment.setUserVisibleHint(true);
                        }
                    }
                }
            }
        } else {
            if (childFragments != null && childFragments.size() > 0) {
                for (Fragment childFragment : childFragments) {
                    if ((childFragment instanceof UserVisibleCallback)) {
                        UserVisibleCallback childCallback = (UserVisibleCallback) childFragment;

                        if (childFragment.getUserVisibleHint()) {
                            childCallback.setHiddenByParent(true);

                            // If the child forwards the hint to its own controller, as
                            // AbstractViewFragment does, the change goes on down to its own
                            // children.
                            childFragment.setUserVisibleHint(false);
                        }
                    }
                }
            }
        }
    }

    public void setHiddenByParent(boolean flag) {
        hiddenByParent = flag;
    }

    public interface UserVisibleCallback {

        void superSetUserVisibleHint(boolean visible);

        void onVisibilityChanged(boolean isVisibleToUser, boolean isParentVisible);

        boolean isHiddenByParent();

        void setHiddenByParent(boolean flag);
    }
}
