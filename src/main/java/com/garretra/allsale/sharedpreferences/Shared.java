/*
 * Static entry points that return a SharedManager, built either from the default configuration or
 * from one the caller supplies.
 */
package com.garretra.allsale.sharedpreferences;

import android.content.Context;

public class Shared {

    public static SharedManager getDefaultManager(Context context) {
        return getManager(context, SharedConfig.builder().build());
    }

    public static SharedManager getManager(Context context, SharedConfig config) {
        return SharedManager.getInstance(context, config);
    }
}
