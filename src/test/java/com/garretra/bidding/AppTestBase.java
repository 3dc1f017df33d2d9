/*
 * Gives each test a new BackendServer and points the app's network client at it. Before that, it
 * clears the static login state, the cached SharedManager instances and ARouter's stored context,
 * which would otherwise carry over from the previous test in the same run. Screens are started
 * through ActivityControllers that are kept and torn down after the test, before the server stops.
 * Because RxJava answers arrive on real threads, waitFor alternates running the main looper with
 * short sleeps. loginAs logs in over a plain HttpURLConnection, outside the app's client, and then
 * stores the token and user where the app keeps them.
 */
package com.garretra.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garretra.allsale.sharedpreferences.Shared;
import com.garretra.allsale.sharedpreferences.SharedManager;
import com.garretra.backend.BackendServer;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.bean.LoginBean;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.garretra.rxnetworklib.network.RxSmart;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh backend stand-in per test with the app pointed at it, waiting for
 * answers that RxJava delivers from real threads, and starting screens as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    /**
     * Holds every controller that launch creates, so stopServer can pause, stop and destroy the
     * screens a test leaves open.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = BackendServer.start();
        // the app's statics live on between tests of one run: start each test logged out
        RxSmart.setToken("");
        RxSmart.setRefreshToken("");
        GlobalUserInfo.getInstance().setLoginBean(null);
        GlobalUserInfo.getInstance().setUserInfoBean(null);
        // cached per process, they would still hold the previous test's application
        reflect(SharedManager.class.getName(), "managers", null, Map.class).clear();
        // ARouter's two static context fields are overwritten with the new application rather than
        // cleared.
        reflect("com.alibaba.android.arouter.launcher._ARouter", "mContext", app(), Context.class);
        reflect("com.alibaba.android.arouter.core.LogisticsCenter", "mContext", app(), Context.class);
        // Each test's server comes from a new start, so the base URL is taken from it every time.
        RxSmart.updateBaseUrl(server.baseUrl());
    }

    /** Reads a static field, or sets it when value is not null. */
    private static <T> T reflect(String owner, String name, T value, Class<T> type) {
        // Works on static fields only, since get and set pass null as the instance; lookup or
        // access failures become IllegalStateException, and type.cast throws ClassCastException if
        // the field holds something else.
        try {
            Field field = Class.forName(owner).getDeclaredField(name);
            field.setAccessible(true);
            if (value != null) {
                field.set(null, value);
            }
            return type.cast(field.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        // Exceptions from one controller are ignored so the remaining screens are still torn down
        // and server.stop always runs.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        server.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s. The looper's clock moves on
     * with the waiting, so delayed work (countdowns, postDelayed) comes due as it would on a device.
     */
    protected void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock. Each round advances the
        // looper 20 ms and then sleeps 20 ms of real time so background threads can post. The
        // condition is checked after each idle, so even a condition that is already true runs the
        // looper once. With at least 20 ms real per round, 10 000 ms allows at most about 500
        // rounds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which is the only way out of the loop besides a
                // met condition.
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(app(), activity));
    }

    protected <T extends Activity> T launch(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        // Recorded before setup, so a screen whose setup throws is still torn down after the test.
        controllers.add(controller);
        controller.setup();
        // Idling after setup lets work posted during creation and resume run before the caller
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the next activity the app starts, checks its class and starts it from its intent. */
    protected <T extends Activity> T nextActivity(Class<T> activity) {
        return launch(activity, nextIntent(activity));
    }

    /** Waits for the next activity the app starts, checks its class and returns the intent that starts it. */
    protected Intent nextIntent(Class<? extends Activity> activity) {
        Intent next = nextIntent();
        // An intent with no component, such as an implicit one, fails here before the class name
        // is compared.
        assertNotNull(next.getComponent());
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the next intent the app starts an activity with. */
    protected Intent nextIntent() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it polled;
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next started activity only once.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in through the server and keeps the token and user as the app's login does. */
    protected UserInfoBean loginAs(String phone, String password) {
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("password", password);
        // call asserts a code of 200, so a failed login fails the test before any login state is
        // stored.
        LoginBean login = call("users/appLogin", body.toJSONString(), "").getObject("data", LoginBean.class);
        // Set on RxSmart before the user-info request, which also sends the token explicitly in
        // its header.
        RxSmart.setToken(login.getToken());
        UserInfoBean user = call("users/getUserInfo", null, login.getToken()).getObject("data", UserInfoBean.class);
        // The global user state and the saved preferences are written only after both calls have
        // succeeded.
        GlobalUserInfo.getInstance().setLoginBean(login);
        GlobalUserInfo.getInstance().setUserInfoBean(user);
        Shared.getDefaultManager(app()).putString("TOKEN_VALUE", login.getToken());
        Shared.getDefaultManager(app()).putString("LOGIN_USERNAME_VALUE", phone);
        return user;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A null json sends a request with no body; otherwise setDoOutput makes HttpURLConnection POST
     * the UTF-8 JSON. The token header is set in both cases. An HTTP error status makes
     * getInputStream throw an IOException, which is rethrown as IllegalStateException. A reply
     * whose JSON code is not 200 fails the assertion, with its msg as the failure text.
     */
    private JSONObject call(String path, String json, String token) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setRequestProperty("token", token);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(bytes);
            }
            JSONObject reply = JSON.parseObject(bytes.toString(StandardCharsets.UTF_8));
            assertEquals(reply.getString("msg"), 200, reply.getIntValue("code"));
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
