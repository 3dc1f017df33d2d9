/*
 * Builds permission requests for an activity by wrapping the activity in a WeakReference and
 * passing it to PermissionRequestImpl.
 */
package com.garretra.allsale.grant.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PermissionRequestFactory {

    public static IPermissionRequest from(Activity activity) {

        // from is a shortcut for callers that hold the activity itself rather than a reference.
        return create(new WeakReference<Activity>(activity));
    }

    public static IPermissionRequest create(WeakReference<Activity> activityRef) {

        return new PermissionRequestImpl(activityRef);
    }
}
