/*
 * Walks ChangePswActivity from a disabled submit button to a successful change, then logs in with
 * the new password. type() sets text on a PasswordEditText, and the button's enabled state follows
 * the text in the three fields. The wrong-old-password case and the success case both wait on
 * asynchronous results before they assert.
 */
package jcjk.bidding.biz_homepage.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.garretra.bidding.AppTestBase;
import com.garretra.bidding.ps_commom.widget.PasswordEditText;

import org.junit.Test;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.my.view.ChangePswActivity;

public class ChangePasswordTest extends AppTestBase {

    @Test
    public void passwordChangesOnlyWithTheOldOneAndARepeatedNewOne_thenLoginTakesTheNewOne() {
        loginAs("13800000001", "123456");
        ChangePswActivity screen = launch(ChangePswActivity.class);
        assertEquals("当前账号：13800000001", text(screen, R.id.E0));
        Button submit = screen.findViewById(R.id.g);

        type(screen, R.id.o, "123456");
        type(screen, R.id.m, "abc123");
        // A new-password field of only spaces keeps submit disabled, so blank text counts as
        // empty. Typing "abc124" enables it although it differs from "abc123", which leaves the
        // mismatch to be reported on click.
        type(screen, R.id.n, "   ");
        assertFalse(submit.isEnabled());
        type(screen, R.id.n, "abc124");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("两次输入的新密码不一致", lastToast());

        // The server rejects the wrong old password. The toast is awaited because the request runs
        // asynchronously, and the screen must stay open afterwards.
        type(screen, R.id.o, "654321");
        type(screen, R.id.n, "abc123");
        submit.performClick();
        waitFor(() -> "原密码错误".equals(lastToast()));
        assertFalse(screen.isFinishing());

        type(screen, R.id.o, "123456");
        submit.performClick();
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // The last login uses "abc123", which the server must now take as the password.
        loginAs("13800000001", "abc123");
    }

    private static void type(ChangePswActivity screen, int id, String text) {
        ((PasswordEditText) screen.findViewById(id)).setText(text);
    }
}
