/*
 * Drives DriverMainActivity as the seeded driver: the version dialog, the tender list on the first
 * page, exiting with two back presses, and the second page's profile and logout. Each test logs in
 * through DriverTestBase, launches the home screen and waits for the asynchronous server replies
 * before asserting. Screens opened from the home are read from Robolectric's queue of started
 * activities, which is cleared first when a test needs to prove that nothing was started. findList
 * searches the view tree depth first, because the list is somewhere under the looked-up view
 * rather than being that view itself.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.garretra.bidding.ps_commom.bean.UserInfoBean;
import com.google.android.material.tabs.TabLayout;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.view.DriverInfoActivity;
import com.selverio.biz_driver.view.DriverMainActivity;
import com.selverio.biz_driver.view.DriverSupplyDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The driver's home: its two tabs, the supply list, the driver's "my" tab, leaving with back twice. */
public class DriverHomeTest extends DriverTestBase {

    @Test
    public void homeChecksTheVersionListsAssignedTendersAndBackTwiceExits() {
        loginAs(DRIVER, PASSWORD);
        DriverMainActivity home = launch(DriverMainActivity.class);
        assertEquals(2, ((TabLayout) home.findViewById(R.id.M)).getTabCount());
        // The version check answers asynchronously, so the dialog appears only after a wait.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue("the newer release is offered", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("新增指纹解锁"));

        // Waits until the tender's text appears anywhere in the window, so the list is filled
        // before it is counted.
        waitFor(() -> shows(home.getWindow().getDecorView(), "砂石(中粗砂)"));
        RecyclerView list = findList(home.findViewById(R.id.G));
        assertEquals("only the tender in progress he is assigned to", 1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // Tapping the row opens the detail screen with the tender id as "arg1".
        DriverSupplyDetailActivity detail = nextActivity(DriverSupplyDetailActivity.class);
        assertEquals(TENDER, detail.getIntent().getStringExtra("arg1"));

        home.onBackPressed();
        // The first back press only shows a toast and leaves the screen open.
        assertEquals(home.getString(R.string.e), lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myTabShowsTheDriverOpensHisInfoAndLogsOut() {
        loginAs(DRIVER, PASSWORD);
        // Kept before logout so the server session can be checked afterwards.
        String token = GlobalUserInfo.getInstance().getLoginBean().getToken();
        DriverMainActivity home = launch(DriverMainActivity.class);
        ((ViewPager) home.findViewById(R.id.F0)).setCurrentItem(1);
        // The view exists only once the page has been built, hence the null check inside the wait.
        waitFor(() -> home.findViewById(R.id.A0) != null && "李师傅".equals(((TextView) home.findViewById(R.id.A0)).getText().toString()));
        assertEquals(DRIVER, text(home, R.id.l0));

        UserInfoBean user = GlobalUserInfo.getInstance().getUserInfoBean();
        GlobalUserInfo.getInstance().setUserInfoBean(null); // held in memory only, gone with the process
        // Cleared so the next assertion sees only what the tap itself starts.
        shadowOf(app()).clearNextStartedActivities();
        home.findViewById(R.id.c0).performClick();
        assertNull("no stored user, no profile to open", shadowOf(app()).getNextStartedActivity());
        GlobalUserInfo.getInstance().setUserInfoBean(user);
        home.findViewById(R.id.c0).performClick();
        Intent info = shadowOf(app()).getNextStartedActivity();
        assertEquals(DriverInfoActivity.class.getName(), info.getComponent().getClassName());
        DriverBaseInfo self = info.getParcelableExtra("arg1");
        // The parcel carries the logged-in driver, user id "2".
        assertEquals("2", self.getId());
        // The same true "arg2" that DriverManagementTest passes when the driver opens his own info
        // for editing.
        assertTrue(info.getBooleanExtra("arg2", false));

        home.findViewById(R.id.f0).performClick();
        // The logout toast arrives only after the server replies.
        waitFor(() -> home.getString(R.string.m).equals(lastToast()));
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.garretra.allsale.biz_operate.view.LoginActivity", login.getComponent().getClassName());
        // The old token no longer resolves to a user.
        assertNull("session ended on the server", server.store().userByToken(token));
    }

    /**
     * Pre-order depth-first search: returns the view itself if it is a RecyclerView, otherwise the
     * first one found among its children in order; null when the subtree has none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
