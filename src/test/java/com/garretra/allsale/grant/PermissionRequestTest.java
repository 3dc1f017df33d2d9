/*
 * Checks how requests built with PermissionRequestFactory reach an OnPermissionCallback. A
 * permission already held is reported at once without asking. An answered system request is sorted
 * into granted, denied or never-ask, depending on whether the system would still show a rationale.
 * Each test starts from a bare AppCompatActivity, builds a request with the factory's fluent chain
 * and plays the user's answer by passing the last recorded system request back into
 * onRequestPermissionsResult. The recorder turns each callback into one line in events, so a
 * single list comparison checks both which callbacks ran and in what order.
 */
package com.garretra.allsale.grant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.garretra.allsale.R;
import com.garretra.allsale.grant.core.PermissionRequestFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private AppCompatActivity activity;
    /**
     * JUnit builds a new test instance for each method, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final OnPermissionCallback recorder = new OnPermissionCallback() {
        @Override
        public void onPermissionGranted(String... permission) {
            // The varargs are joined with commas, so a single CAMERA request records granted
            // android.permission.CAMERA.
            events.add("granted " + String.join(",", permission));
        }

        @Override
        public void onPermissionDenied(String... permission) {
            events.add("denied " + String.join(",", permission));
        }

        @Override
        public void onPermissionNeverAsk(String... permission) {
            events.add("neverAsk " + String.join(",", permission));
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The user answers the pending system request. */
    private void answer(int... grantResults) {
        // Reuses the request code and permissions Robolectric recorded, so the answer matches what
        // the factory asked for; idling the main looper afterwards lets any work the result posts
        // run before events is checked.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantResults);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void heldPermissionIsGrantedWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequestFactory.from(activity).addPermission(Manifest.permission.CAMERA).setCallback(recorder).request();
        assertEquals(List.of("granted android.permission.CAMERA"), events);
        // No system request was recorded, so the factory checked the granted state and skipped
        // asking.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void answersAreGrantedDeniedOrNeverAsk() {
        PermissionRequestFactory.from(activity).permissions(Manifest.permission.CAMERA).setCallback(recorder).request();
        answer(PackageManager.PERMISSION_GRANTED);

        // Refused once: the system still offers to ask again.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        PermissionRequestFactory.from(activity).permissions(Manifest.permission.CAMERA).setCallback(recorder).request();
        answer(PackageManager.PERMISSION_DENIED);

        // Refused with "don't ask again".
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        PermissionRequestFactory.from(activity).permissions(Manifest.permission.CAMERA).setCallback(recorder).request();
        answer(PackageManager.PERMISSION_DENIED);

        assertEquals(List.of("granted android.permission.CAMERA", "denied android.permission.CAMERA",
                "neverAsk android.permission.CAMERA"), events);
    }

    @Test
    public void neverAskOffersTheAppSettings() {
        // The rationale flag is false by default here, so the denial is a never-ask; the callback
        // built with true answers it by showing the dialog.
        PermissionRequestFactory.from(activity).addPermission(Manifest.permission.CAMERA)
                .setCallback(new AbstractOnPermissionCallBack(activity, true) {
                    @Override
                    public void onPermissionGranted(String... permissions) {
                        events.add("granted");
                    }

                    @Override
                    protected void onSettingsDeclined() {
                        events.add("declined");
                    }
                }).request();
        answer(PackageManager.PERMISSION_DENIED);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Its primary button opens the app's system page.
        dialog.findViewById(R.id.a).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Neither overridden method ran: opening the settings page is not a decline, and a denial
        // never reaches onPermissionGranted.
        assertEquals(List.of(), events);
    }
}
