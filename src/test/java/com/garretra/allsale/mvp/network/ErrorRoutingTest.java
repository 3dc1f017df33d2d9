package com.garretra.allsale.mvp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import com.garretra.allsale.R;
import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.widget.dialog.CommonTipDialog;
import com.garretra.backend.ApiError;
import com.garretra.bidding.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Failed requests reach the screen as their code routes them (401 and plain toasts: LoginTokenTest). */
public class ErrorRoutingTest extends AppTestBase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog shownTipDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CommonTipDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void noConnectionOffersTheWifiSettings() {
        LoginActivity login = launch(LoginActivity.class);
        server.stop();
        login.getPresenter().login("13800000001", "123456");

        waitFor(() -> shownTipDialog() != null);
        Dialog dialog = shownTipDialog();
        assertEquals("网络连接失败，请检查网络设置", text(dialog, R.id.x));
        assertEquals(login.getString(R.string.settingsText), text(dialog, R.id.b));
        dialog.findViewById(R.id.b).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(login).getNextStartedActivity().getAction());
    }

    @Test
    public void dialogCodesShowTheMessageAndCode5000NothingAtAll() {
        LoginActivity login = launch(LoginActivity.class);
        server.route("users/appLogin", call -> {
            throw new ApiError(5000, "静默处理");
        });
        login.getPresenter().login("13800000001", "123456");
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertNull(lastToast());

        server.route("users/appLogin", call -> {
            throw new ApiError(4005, "系统维护中，请稍后再试");
        });
        login.getPresenter().login("13800000001", "123456");
        waitFor(() -> shownTipDialog() != null);
        assertEquals("系统维护中，请稍后再试", text(shownTipDialog(), R.id.x));
        assertEquals(login.getString(R.string.cancelText), text(shownTipDialog(), R.id.b));
        assertFalse(progress.isShowing());
    }
}
