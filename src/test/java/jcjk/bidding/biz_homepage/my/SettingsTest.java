/*
 * Opens SettingActivity through its ARouter path. One test covers cache size and clearing, the
 * language-dependent service page, the personal-info link and logout, each confirmed through the
 * latest dialog's DIALOG_CONFIRM button. The other enables fingerprint hardware in Robolectric and
 * checks that FINGER_PRINT_FLAG is saved only after a recognised finger. Main-looper idling is
 * needed so that dialogs and fingerprint callbacks actually run before the asserts.
 */
package jcjk.bidding.biz_homepage.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.Switch;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.common.web.view.AsWebViewActivity;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.util.AppUtil;
import com.garretra.bidding.AppTestBase;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.my.view.PersonInfoActivity;
import jcjk.bidding.biz_homepage.my.view.SettingActivity;

public class SettingsTest extends AppTestBase {
    private static final int DIALOG_CONFIRM = com.garretra.allsale.ps_commom.R.id.c;

    @Test
    public void settingsClearTheCacheOpenTheServicePageAndLogOut() throws IOException {
        loginAs("13800000001", "123456");
        // The language is stored before the screen opens: "zh" is shown as 中文 and is later added
        // to the service link as language=zh.
        Shared.getDefaultManager(app()).putString("LANGUAGE_CODE", "zh");
        // 3072 zero bytes give 3072 / 1024 = 3.00KB, provided the cache holds nothing else.
        try (FileOutputStream out = new FileOutputStream(new File(AppUtil.getContext().getCacheDir(), "img.cache"))) {
            out.write(new byte[3072]);
        }
        SettingActivity screen = open();
        assertEquals("3.00KB", text(screen, R.id.g0));
        assertEquals("中文", text(screen, R.id.w0));

        screen.findViewById(R.id.I).performClick();
        confirm();
        // Clearing runs asynchronously. The label becomes "0KB", without decimals, and the file is
        // deleted.
        waitFor(() -> "0KB".equals(text(screen, R.id.g0)));
        assertEquals("缓存已清理", lastToast());
        assertFalse(new File(AppUtil.getContext().getCacheDir(), "img.cache").exists());

        screen.findViewById(R.id.M0).performClick();
        AsWebViewActivity page = nextActivity(AsWebViewActivity.class);
        AdWebUrlModel model = (AdWebUrlModel) page.getIntent().getSerializableExtra("arg1");
        assertTrue(model.getLink().endsWith("#/service?language=zh"));

        screen.findViewById(R.id.u0).performClick();
        nextActivity(PersonInfoActivity.class);

        // Logout also needs the dialog confirmed. It then starts LoginActivity, and TOKEN_VALUE
        // reads as "", which this assertion accepts whether the key was removed or set to an empty
        // string.
        screen.findViewById(R.id.h).performClick();
        confirm();
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", Shared.getDefaultManager(app()).getString("TOKEN_VALUE", ""));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fingerprintSwitchTurnsOnOnlyOnceAFingerIsRecognised() {
        // The permission is granted first so that the missing fingerprint feature, not a denied
        // permission, is what makes the first screen refuse and leave the switch off.
        shadowOf(app()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        SettingActivity noSensor = open();
        Switch fingerprint = noSensor.findViewById(R.id.a0);
        fingerprint.performClick();
        assertEquals("设备不支持指纹识别", lastToast());
        assertFalse(fingerprint.isChecked());

        // A second screen is opened after the feature, the hardware and one enrolled fingerprint
        // are set. The click alone must not save the flag; it is stored and the switch checked
        // only after authenticationSucceeds and a looper idle.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        SettingActivity screen = open();
        fingerprint = screen.findViewById(R.id.a0);
        fingerprint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Shared.getDefaultManager(app()).getBoolean("FINGER_PRINT_FLAG", false));
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Shared.getDefaultManager(app()).getBoolean("FINGER_PRINT_FLAG", false));
        assertTrue(fingerprint.isChecked());
    }

    /**
     * Idling the main looper first lets the dialog be shown; before that, getLatestDialog could
     * return null or an older dialog.
     */
    private static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(DIALOG_CONFIRM).performClick();
    }

    private SettingActivity open() {
        ARouter.getInstance().build("/allsale/merchant/biz_homepage/my/view/SettingActivity").navigation();
        return nextActivity(SettingActivity.class);
    }
}
