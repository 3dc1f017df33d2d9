/*
 * Builds a permission request step by step (callback, then permission set) and runs it with
 * request(). When every permission is already held, request() goes straight to the callback.
 * Otherwise a RequestFragment without a view is attached at once and asks the system; on the
 * answer it removes itself and hands the results to deliver, the one place that maps a result list
 * onto the callback. The activity is held weakly, so a pending request does not keep a closed
 * screen alive.
 */
package com.garretra.allsale.grant.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garretra.allsale.grant.OnPermissionCallback;
import com.garretra.allsale.grant.PermissionResult;
import com.garretra.allsale.grant.PermissionUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the user for runtime permissions. Permissions already held are reported at once; the others
 * are requested through a fragment without a view added to the activity, whose result is turned
 * into granted / denied / never-ask results for the callback.
 */
public class PermissionRequestImpl implements IPermissionRequest {

    /**
     * Each request adds a new fragment under this tag without removing an earlier one.
     */
    private static final String FRAGMENT_TAG = "PermissionRequestImpl";
    /**
     * Lets the fragment ignore answers to requests it did not make.
     */
    private static final int REQUEST_CODE = 0x51;

    private final WeakReference<Activity> activityRef;
    /**
     * Insertion-ordered set: duplicates are dropped and the system is asked in the order given.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    private OnPermissionCallback callback;

    public PermissionRequestImpl(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public IPermissionRequest setCallback(OnPermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public IPermissionRequest setPermissions(String... permissions) {
        // Replaces the earlier set instead of adding to it.
        this.permissions.clear();
        for (String permission : permissions) {
            this.permissions.add(permission);
        }
        return this;
    }

    @Override
    public IPermissionRequest addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    @Override
    public void request() {
        Activity activity = activityRef.get();
        // A gone or finishing activity, or an empty set, returns silently and never calls the
        // callback.
        if (activity == null || activity.isFinishing() || permissions.isEmpty()) {
            return;
        }
        // The whole set is requested, not only the missing ones, so the callback sees held and new
        // permissions together. The missing list only decides whether to ask at all.
        String[] requested = permissions.toArray(new String[0]);
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Every permission is held, so a fresh array, whose zero entries equal
            // PERMISSION_GRANTED, makes getResults mark all of them granted without asking the
            // system.
            int[] granted = new int[requested.length];
            deliver(callback, PermissionUtils.getResults(activity, requested, granted));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.requested = requested;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // commitNow attaches the fragment synchronously, because requestPermissions needs it added
        // to the activity. The state-loss form lets this run even after the activity has saved its
        // state.
        fragment.requestPermissions(requested, REQUEST_CODE);
    }

    /**
     * The callback's own result rules (AbstractOnPermissionCallBack takes the whole list) or, for
     * a plain callback, granted when all are granted, else the denied ones, else the never-ask
     * ones.
     */
    @SuppressWarnings("unchecked")
    static void deliver(OnPermissionCallback callback, List<PermissionResult> results) {
        if (callback == null) {
            return;
        }
        // A callback that is also an RxJava Consumer gets the full list and none of the three
        // methods. A checked exception from it is rethrown wrapped.
        if (callback instanceof Consumer) {
            try {
                ((Consumer<List<PermissionResult>>) callback).accept(results);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (PermissionResult result : results) {
            if (result.getType() == PermissionResult.Type.GRANTED) {
                granted.add(result.getPermission());
            } else if (result.getType() == PermissionResult.Type.DENIED) {
                denied.add(result.getPermission());
            } else {
                neverAsk.add(result.getPermission());
            }
        }
        // When results are mixed, one granted, one denied and one never-ask call only
        // onPermissionDenied with the denied one. Granted ones are reported only when every
        // permission is granted.
        if (granted.size() == results.size()) {
            callback.onPermissionGranted(granted.toArray(new String[0]));
        } else if (!denied.isEmpty()) {
            callback.onPermissionDenied(denied.toArray(new String[0]));
        } else {
            callback.onPermissionNeverAsk(neverAsk.toArray(new String[0]));
        }
    }

    /**
     * Receives the system's answer for one request, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request() before the fragment is added and not saved, so a recreated fragment has
         * neither field.
         */
        OnPermissionCallback callback;
        String[] requested;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated after a process death without its callback: nothing to answer to.
            if (requested == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Without an activity the rationale check in getResults cannot run, so the answer is
            // dropped and the callback is never called.
            if (requestCode != REQUEST_CODE || getActivity() == null) {
                return;
            }
            // An interrupted request answers with empty arrays: none of the asked permissions was
            // granted.
            String[] answered = permissions.length == 0 ? requested : permissions;
            List<PermissionResult> results = PermissionUtils.getResults(getActivity(), answered, grantResults);
            // Removal is queued before deliver, so the fragment goes even if the callback throws.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(callback, results);
        }
    }
}
