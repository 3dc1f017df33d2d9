/*
 * Drives DriverSupplyDetailActivity for the seeded tender: the tender's fields, the driver's legs
 * on it, and which screen each leg row or the check-in tap opens. The leg helper inserts logistics
 * rows straight into the server store before the screen loads, so each test controls which legs
 * are open and which are finished. Started screens are read back and their intent extras checked
 * against the ids the helper returned. The second test removes the driver from the tender so that
 * its details are refused, and then checks that neither tap starts anything.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garretra.backend.BackendServer;
import com.selverio.biz_driver.view.ClockInActivity;
import com.selverio.biz_driver.view.DeliverDetailActivity;
import com.selverio.biz_driver.view.DriverSupplyDetailActivity;

import org.junit.Test;

/** A supply the driver delivers: its data, his legs on it, and where each leads. */
public class DriverSupplyDetailTest extends DriverTestBase {

    @Test
    public void detailShowsTheTenderAndTheDriversLegs() {
        loginAs(DRIVER, PASSWORD);
        // An open leg: state 0 and no sign-out time.
        int open = leg(0, "120.0,30.0", null);
        // A finished leg: state 1 with a sign-out time.
        int done = leg(1, "120.0,30.0", "2030-01-01 10:00:00");

        DriverSupplyDetailActivity detail = launch(DriverSupplyDetailActivity.class,
                new Intent(app(), DriverSupplyDetailActivity.class).putExtra("arg1", TENDER));
        // Waits for the tender's data before reading any of its fields.
        waitFor(() -> "砂石".equals(text(detail, R.id.a0)));
        assertEquals("中粗砂", text(detail, R.id.w0));
        assertEquals("进行中", text(detail, R.id.x0));
        assertEquals("20车", text(detail, R.id.i0));
        RecyclerView legs = detail.findViewById(R.id.G);
        waitFor(() -> legs.getAdapter().getItemCount() == 3); // after the seeded delivered leg
        assertEquals(View.VISIBLE, detail.findViewById(R.id.w).getVisibility());
        assertTrue(shows(row(legs, 1), "卸货打卡"));
        // Row 1 is the open leg and row 2 the finished one, after the seeded leg at row 0.
        assertTrue(shows(row(legs, 2), "运货完成"));

        row(legs, 1).performClick();
        ClockInActivity signOut = nextActivity(ClockInActivity.class);
        // The open leg opens the clock-out flavour, type 1, carrying that leg's id and the place
        // name.
        assertEquals(1, signOut.getIntent().getIntExtra("arg1", -1));
        assertEquals(open, signOut.getIntent().getIntExtra("arg4", -1));
        assertEquals("滨河路河堤段", signOut.getIntent().getStringExtra("arg2"));

        row(legs, 2).performClick();
        // The finished leg opens its delivery detail, keyed by the leg id.
        assertEquals(done, nextActivity(DeliverDetailActivity.class).getIntent().getIntExtra("arg1", -1));

        detail.findViewById(R.id.e).performClick();
        ClockInActivity signIn = nextActivity(ClockInActivity.class);
        // The check-in tap starts a new leg: type 0 and no leg id.
        assertEquals(0, signIn.getIntent().getIntExtra("arg1", -1));
        assertEquals(0, signIn.getIntent().getIntExtra("arg4", -1));
    }

    @Test
    public void withoutTheSupplysDetailsCheckInTapsDoNothing() {
        loginAs(DRIVER, PASSWORD);
        leg(0, "120.0,30.0", null);
        server.store().byId("tenders", TENDER).put("driverIds", "3"); // taken off the supply: its details are refused
        DriverSupplyDetailActivity detail = launch(DriverSupplyDetailActivity.class,
                new Intent(app(), DriverSupplyDetailActivity.class).putExtra("arg1", TENDER));
        RecyclerView legs = detail.findViewById(R.id.G);
        // The seeded leg and the open one are still listed, even though the details are refused.
        waitFor(() -> legs.getAdapter().getItemCount() == 2);
        row(legs, 1).performClick();
        detail.findViewById(R.id.e).performClick();
        // Neither the leg row nor the check-in tap starts a screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Inserts a leg of the logged-in driver (id "2") on the seeded tender and returns the id the
     * store assigns; pass null as signOutTime for a leg that is still open.
     */
    private int leg(int state, String signInCoordinate, String signOutTime) {
        return server.store().insert("logistics", BackendServer.record("tenderId", TENDER, "driverId", "2",
                "driverName", "李师傅", "driverPhone", DRIVER, "state", state, "isHalfWay", 0,
                "signInCoordinate", signInCoordinate, "signInTime", "2030-01-01 08:00:00", "signOutTime", signOutTime,
                "signInImageUrls", "", "signOutImageUrls", "")).getIntValue("id");
    }
}
