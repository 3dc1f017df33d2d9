/*
 * Tests registration. A code is sent to a new phone while the send button counts down, and
 * registering stores the typed password and shows the success section. Logging in from there goes
 * to the agreement page because the user has no real name. A short phone is refused at once, and a
 * taken one by the server.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garretra.allsale.biz_operate.R;
import com.garretra.allsale.common.web.view.AsWebViewActivity;

import org.junit.Test;

public class RegisterActivityTest extends AccountTestBase {
    private static final String PHONE = "13700000001";

    private RegisterActivity sendCode(String phone) {
        RegisterActivity register = launch(RegisterActivity.class);
        // R.id.d is clicked once here, before the phone is typed; the test later clicks it twice
        // more and sees R.id.a disabled and then enabled again.
        click(register, R.id.d);
        type(register, R.id.k, phone);
        click(register, R.id.H);
        return register;
    }

    @Test
    public void codeThenRegisterThenTheUserLogsIn() {
        RegisterActivity register = sendCode(PHONE);
        waitFor(() -> register.getString(R.string.l).equals(lastToast()));
        TextView send = register.findViewById(R.id.H);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("重新发送("));

        type(register, R.id.l, smsCode(PHONE));
        type(register, R.id.o, "pass5678");
        assertTrue(register.findViewById(R.id.a).isEnabled());
        click(register, R.id.d);
        assertFalse(register.findViewById(R.id.a).isEnabled());
        click(register, R.id.d);
        assertTrue(register.findViewById(R.id.a).isEnabled());
        click(register, R.id.a);
        waitFor(() -> register.findViewById(R.id.z).getVisibility() == View.VISIBLE);
        assertEquals(register.getString(R.string.j), lastToast());
        assertEquals("pass5678", user(PHONE).getString("password"));

        // "log in" on the success section: the new user has no real name yet
        click(register, R.id.b);
        LoginActivity login = nextActivity(LoginActivity.class);
        type(login, R.id.i, PHONE);
        type(login, R.id.o, "pass5678");
        click(login, R.id.y);
        click(login, R.id.b);
        nextIntent(AsWebViewActivity.class);
    }

    @Test
    public void refusesWrongPhoneAndTakenPhone() {
        // Seven digits fail locally, so the toast is there without waiting; the taken number needs
        // the server's reply.
        sendCode("1370000");
        assertEquals(app().getString(R.string.e), lastToast());

        sendCode(SUPPLIER);
        waitFor(() -> "该手机号已注册".equals(lastToast()));
    }
}
