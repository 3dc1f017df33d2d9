/*
 * Tests password recovery. A code sent to a registered phone must match before ResetPswActivity
 * opens. The reset screen refuses an empty or unmatched pair of passwords, and after a matching
 * pair the user logs in with the new one. A malformed phone is refused before any code is sent.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garretra.allsale.biz_operate.R;

import org.junit.Test;

public class FindPswActivityTest extends AccountTestBase {

    @Test
    public void codeCheckedThenNewPasswordSetTwiceThenLoginWorksWithIt() {
        FindPswActivity find = launch(FindPswActivity.class);
        type(find, R.id.k, SUPPLIER);
        click(find, R.id.H);
        waitFor(() -> find.getString(R.string.l).equals(lastToast()));
        String code = smsCode(SUPPLIER);

        // The wrong code always differs from the real one: it is 000000 unless that was sent, and
        // 111111 in that case.
        type(find, R.id.l, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.a);
        waitFor(() -> "验证码错误".equals(lastToast()));

        type(find, R.id.l, code);
        click(find, R.id.a);
        ResetPswActivity reset = nextActivity(ResetPswActivity.class);
        assertTrue(find.isFinishing());

        click(reset, R.id.a);
        assertEquals(reset.getString(R.string.h), lastToast());
        type(reset, R.id.j, "newpass1");
        type(reset, R.id.g, "newpass2");
        click(reset, R.id.a);
        assertEquals(reset.getString(R.string.i), lastToast());

        type(reset, R.id.g, "newpass1");
        click(reset, R.id.a);
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.c), lastToast());
        loginAs(SUPPLIER, "newpass1");
    }

    @Test
    public void refusesAWrongPhone() {
        FindPswActivity find = launch(FindPswActivity.class);
        type(find, R.id.k, "12345");
        click(find, R.id.H);
        // The toast is checked at once, without waiting, so this refusal happens without a server
        // reply.
        assertEquals(find.getString(R.string.e), lastToast());
    }
}
