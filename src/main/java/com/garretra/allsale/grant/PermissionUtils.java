/*
 * Turns the system's answer to a permission request into typed results and into text for the user,
 * and opens the app's settings page. getResults classifies each permission from its grant code and
 * the rationale flag. The name and settings helpers build what a caller can show after a refusal.
 */
package com.garretra.allsale.grant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PermissionUtils {

    /**
     * The outcome of each requested permission: granted; denied; or denied with "never ask again"
     * (the system then no longer offers the rationale, so only the settings screen can grant it).
     */
    public static List<PermissionResult> getResults(Activity activity, String[] permissions, int[] grantResults) {
        List<PermissionResult> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            PermissionResult.Type type;
            // A missing grant entry, as when grantResults is shorter than permissions, counts as a
            // refusal instead of being read past the array's end.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                type = PermissionResult.Type.GRANTED;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                type = PermissionResult.Type.DENIED;
            } else {
                type = PermissionResult.Type.NO_ASK;
            }
            results.add(new PermissionResult(permissions[i], type));
        }
        return results;
    }

    /**
     * What the user sees for a set of permissions, e.g. "存储、相机" (each name once).
     */
    public static String getPermissionNames(List<String> permissions) {
        // Keeps the order of first appearance and merges duplicates: READ_EXTERNAL_STORAGE,
        // CAMERA, WRITE_EXTERNAL_STORAGE gives "存储、相机".
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(getPermissionName(permission));
        }
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(name);
        }
        return text.toString();
    }

    private static String getPermissionName(String permission) {
        switch (permission) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.USE_FINGERPRINT:
                return "指纹";
            default:
                // Any other permission shows its last dotted segment:
                // "android.permission.RECORD_AUDIO" gives "RECORD_AUDIO".
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    /**
     * Opens the system page of the app, where its permissions are switched on.
     */
    public static void openAppSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI chooses whose details page opens, so any installed package name can be
        // passed.
        intent.setData(Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }
}
