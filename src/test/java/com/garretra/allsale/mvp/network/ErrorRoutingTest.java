/*
 * Checks how failed requests through the app's network layer turn into what the user sees, using
 * the per-test server from AppTestBase. A stopped server produces a tip dialog whose button opens
 * the Wi-Fi settings. Code 4005 produces a tip dialog with the server's message. Code 5000 only
 * closes the progress dialog. The last test checks that HttpRequestFactory hands a running
 * request's Disposable to the screen's IRequestManager and takes it back once answered. Dialogs
 * are read through ShadowDialog's latest dialog, while waitFor runs the main looper until the
 * RxJava answers arrive from other threads.
 */
package com.garretra.allsale.mvp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import com.garretra.allsale.R;
import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.widget.dialog.CommonTipDialog;
import com.garretra.backend.ApiError;
import com.garretra.bidding.AppTestBase;
import com.garretra.rxnetworklib.network.HttpRequestFactory;
import com.garretra.rxnetworklib.network.bean.ApiException;
import com.garretra.rxnetworklib.network.bean.HttpResult;
import com.garretra.rxnetworklib.network.callback.AbstractCallback;
import com.garretra.rxnetworklib.network.callback.IRequestManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Failed requests reach the screen as their code routes them (401 and plain toasts: LoginTokenTest). */
public class ErrorRoutingTest extends AppTestBase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog shownTipDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null until the latest dialog is a CommonTipDialog and is showing, so waitFor can poll
        // for it before any dialog exists.
        return dialog instanceof CommonTipDialog && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void noConnectionOffersTheWifiSettings() {
        LoginActivity login = launch(LoginActivity.class);
        // Stopping the server after the screen is up makes the login request fail to connect.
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
        // The dialog shown when login starts; after code 5000 it must close and remain the latest
        // dialog, which proves that no tip dialog and no toast followed it.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertNull(lastToast());

        // Routing the same path again replaces the previous handler for the second login.
        server.route("users/appLogin", call -> {
            throw new ApiError(4005, "系统维护中，请稍后再试");
        });
        login.getPresenter().login("13800000001", "123456");
        waitFor(() -> shownTipDialog() != null);
        assertEquals("系统维护中，请稍后再试", text(shownTipDialog(), R.id.x));
        // Here the button reads the cancel text, unlike the settings text shown for a failed
        // connection.
        assertEquals(login.getString(R.string.cancelText), text(shownTipDialog(), R.id.b));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aScreenHoldsItsRequestWhileItRunsAndLetsItGoOnceAnswered() {
        List<Disposable> held = new CopyOnWriteArrayList<>();
        // Thread-safe lists because RxJava may add and remove from its own threads while the test
        // thread reads.
        IRequestManager<Disposable> screen = new IRequestManager<Disposable>() {
            @Override
            public void addDisposable(Disposable disposable) {
                held.add(disposable);
            }

            @Override
            public void removeDisposable(Disposable disposable) {
                held.remove(disposable);
            }
        };
        CountDownLatch answer = new CountDownLatch(1);
        // The handler blocks on the latch for up to 10 s, so the request is still running when
        // held is counted.
        server.route("users/appLogin", call -> answer.await(10, TimeUnit.SECONDS));
        List<Object> results = new CopyOnWriteArrayList<>();
        HttpRequestFactory.postRequest("users/appLogin", new HashMap<String, Object>(), screen, new AbstractCallback<Object>() {
            @Override
            public void onSuccess(String tag, Object data) {
                results.add(data);
            }

            @Override
            public void onError(String tag, ApiException e) {
                results.add(e);
            }
        });
        // Counted before the latch is released: one Disposable is held while the call is in
        // flight.
        int whileRunning = held.size();
        answer.countDown();
        waitFor(() -> !results.isEmpty());
        assertEquals("held while it runs", 1, whileRunning);
        // A successful call passes the whole HttpResult to onSuccess, and by then its Disposable
        // has been removed.
        assertTrue(results.get(0) instanceof HttpResult);
        assertEquals("let go once answered", 0, held.size());
    }
}
