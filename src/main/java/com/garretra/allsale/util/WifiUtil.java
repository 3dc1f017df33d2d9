/*
 * Opens the system Wi-Fi settings from an activity and runs no checks first.
 */
package com.garretra.allsale.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class WifiUtil {

    /**
     * Opens the system Wi-Fi settings on top of the activity.
     */
    public static void openWifiSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
