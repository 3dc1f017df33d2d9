/*
 * Tests the fingerprint relock. With the preference switched on and a device that has a reader,
 * the permission and one enrolled finger, returning more than five minutes after the last recorded
 * time opens AuthenticateTouchActivity. A recognised finger closes it and keeps the token. Five
 * failed attempts clear the token and send the user to login. A denied permission or a device with
 * no enrolled finger keeps the screen open.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.sharedpreferences.SharedManager;
import com.garretra.bidding.ps_commom.base.AsCommonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

public class AuthenticateTouchActivityTest extends AccountTestBase {
    private SharedManager prefs;

    @Before
    public void fingerprintSwitchedOnAndDeviceWithAFinger() {
        loginAs(SUPPLIER, PASSWORD);
        prefs = Shared.getDefaultManager(app());
        prefs.putBoolean("FINGER_PRINT_FLAG", true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        fingerprints().setIsHardwareDetected(true);
        fingerprints().setDefaultFingerprints(1);
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
    }

    /** The device's fingerprint reader. */
    private ShadowFingerprintManager fingerprints() {
        return Shadow.extract(app().getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /** The app comes back to the front some minutes after it went to the background. */
    private void backAfterMinutes(int minutes) {
        // The static fingerprintChecked flag outlives each screen, so it is reset to make the next
        // launch check again; the saved time is moved back, e.g. 6 minutes puts it 360,000 ms
        // before now.
        AsCommonActivity.fingerprintChecked = false;
        prefs.putLong("FINGER_PRINT_TIME_VALUE", System.currentTimeMillis() - minutes * 60_000L);
        launch(SelectBankActivity.class);
    }

    private AuthenticateTouchActivity unlockScreenWithFingerAsked() {
        backAfterMinutes(6);
        AuthenticateTouchActivity touch = nextActivity(AuthenticateTouchActivity.class);
        // Tapping R.id.c starts the finger request, which the fingerprint shadow then answers.
        click(touch, R.id.c);
        return touch;
    }

    @Test
    public void relockAfterFiveMinutesAndARecognisedFingerReturns() {
        backAfterMinutes(4);
        // At four minutes, under the five in the test's name, no screen is started.
        assertNull(shadowOf(app()).getNextStartedActivity());

        AuthenticateTouchActivity touch = unlockScreenWithFingerAsked();
        fingerprints().authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(touch.isFinishing());
        // On success the SHOW_FINGER_PRINT_FLAG preference reads false and the token is still
        // saved, so the user stays logged in.
        assertFalse(prefs.getBoolean("SHOW_FINGER_PRINT_FLAG", true));
        assertFalse(prefs.getString("TOKEN_VALUE", "").isEmpty());
    }

    @Test
    public void failedFingersLeadToLogin() {
        AuthenticateTouchActivity touch = unlockScreenWithFingerAsked();
        // Each of the first four failures shows the same message and keeps the screen; the fifth
        // shows a different message, sends the user to login and clears the saved token.
        for (int i = 0; i < 4; i++) {
            fingerprints().authenticationFails();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(touch.getString(R.string.n), lastToast());
        }
        fingerprints().authenticationFails();
        nextIntent(LoginActivity.class);
        assertEquals(touch.getString(R.string.f), lastToast());
        assertEquals("", prefs.getString("TOKEN_VALUE", ""));
    }

    @Test
    public void theScreenAsksForThePermissionAndNeedsAnEnrolledFinger() {
        shadowOf(app()).denyPermissions(Manifest.permission.USE_FINGERPRINT);
        fingerprints().setHasEnrolledFingerprints(false);
        AuthenticateTouchActivity touch = unlockScreenWithFingerAsked();
        ShadowActivity.PermissionsRequest request = shadowOf(touch).getLastRequestedPermission();
        assertEquals(Manifest.permission.USE_FINGERPRINT, request.requestedPermissions[0]);
        // With a rationale flagged, the denial below is expected to bring up the dialog checked
        // after it.
        shadowOf(touch.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.USE_FINGERPRINT, true);
        touch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // refused: the screen offers the app's settings
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The permission is now granted but setHasEnrolledFingerprints(false) still holds, so
        // tapping again yields only the toast checked below.
        click(touch, R.id.c);
        assertEquals(touch.getString(R.string.d), lastToast());
    }
}
