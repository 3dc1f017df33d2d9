/*
 * Opens the fourth tab of MainActivity, checks the user's name and phone, then clicks each link in
 * turn. opened() checks through nextIntent that each click starts the expected screen. The logout
 * at the end must start LoginActivity, drop the saved token from the server store and finish the
 * shell.
 */
package jcjk.bidding.biz_homepage.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.common.web.view.AsWebViewActivity;
import com.garretra.bidding.AppTestBase;
import com.garretra.rxnetworklib.network.RxSmart;
import com.google.android.material.tabs.TabLayout;
import com.selverio.biz_driver.view.DriverManagerActivity;

import org.junit.Test;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.home.view.MainActivity;
import jcjk.bidding.biz_homepage.my.view.ChangePswActivity;
import jcjk.bidding.biz_homepage.my.view.MyWalletActivity;
import jcjk.bidding.biz_homepage.my.view.PersonInfoActivity;

public class MyTabTest extends AppTestBase {

    @Test
    public void myTabShowsTheUserOpensItsLinksAndLogsOut() {
        loginAs("13800000001", "123456");
        // The token is read before logout so that the store can later be shown to no longer map it
        // to a user.
        String token = RxSmart.getToken();
        MainActivity main = launch(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.b0)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.T0) != null);
        assertEquals("张建国", text(main, R.id.T0));
        assertEquals("13800000001", text(main, R.id.E0));
        // The loop drains the queue of activities started so far, so that each opened() call sees
        // only the screen its own click started.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // screens the home shell itself started
        }

        opened(main, R.id.v0, PersonInfoActivity.class);
        opened(main, R.id.i0, ChangePswActivity.class);
        opened(main, R.id.W0, MyWalletActivity.class);
        // The driver screen must get 0 as its int "arg1"; -1 would mean the extra is missing.
        assertEquals(0, opened(main, R.id.p0, DriverManagerActivity.class).getIntExtra("arg1", -1));
        opened(main, R.id.N0, AsWebViewActivity.class);

        main.findViewById(R.id.x0).performClick();
        nextActivity(LoginActivity.class);
        assertEquals("已退出登录", lastToast());
        assertNull(server.store().userByToken(token));
        assertTrue(main.isFinishing());
    }

    /**
     * Clicks one link and returns the started intent, so that callers can check its extras.
     */
    private Intent opened(MainActivity main, int link, Class<? extends Activity> screen) {
        main.findViewById(link).performClick();
        return nextIntent(screen);
    }
}
