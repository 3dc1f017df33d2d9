/*
 * Exercises ClockInActivity and the transfer-driver picker against the in-process test server,
 * using the shared helpers to log in, feed GPS fixes and answer the photo picker. Intents come
 * from clockIn(type, leg): type 0 with leg 0 creates a new logistics row, and type 1 with a leg id
 * closes that row. Each test then checks the server's logistics table, the tracking flag in
 * preferences, or map overlays. Fixes reach the app asynchronously through the CurrentLocation
 * statics, so every move is followed by a wait before the next tap. Results between the clock-out
 * screen and the picker are relayed by hand with receiveResult.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.selverio.biz_driver.modle.bean.CurrentLocation;
import com.selverio.biz_driver.view.ClockInActivity;
import com.selverio.biz_driver.view.DeliverDetailActivity;
import com.selverio.biz_driver.view.TransportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Clocking in, out and handing over (ClockInActivity with the transfer driver picker), the
 * tracking between, and the track of the leg read back on the delivery detail.
 */
public class ClockInTest extends DriverTestBase {

    @Test
    public void clockingNeedsAFixAndAPhoto() {
        loginAs(DRIVER, PASSWORD);
        // The row count before any tap, so the last assertion proves no leg was inserted.
        int seeded = server.store().table("logistics").size();
        // The @Before hook zeroed CurrentLocation, so no fix exists yet when the screen opens.
        ClockInActivity screen = launch(ClockInActivity.class, clockIn(0, 0));
        screen.findViewById(R.id.u).performClick();
        // No toast at all, so the tap is dropped before the photo check is even reached.
        assertEquals("no fix yet: the tap is ignored", null, lastToast());

        moveTo(30.0, 120.0);
        // The fix lands asynchronously; without this wait the next tap could still see no fix.
        waitFor(() -> CurrentLocation.longitude == 120.0);
        screen.findViewById(R.id.u).performClick();
        assertEquals("打卡前请先上传打卡照片", lastToast());
        // With a photo this tap opens the driver picker, as the hand-over test shows; here,
        // without one, nothing is started.
        screen.findViewById(R.id.z0).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(seeded, server.store().table("logistics").size());
    }

    @Test
    public void theMarkerFollowsEachFix() {
        loginAs(DRIVER, PASSWORD);
        ClockInActivity screen = launch(ClockInActivity.class, clockIn(0, 0));
        MapView map = screen.findViewById(R.id.J);
        // Two steps north along longitude 120.0, then one step east at latitude 30.02.
        double[][] fixes = {{30.0, 120.0}, {30.01, 120.0}, {30.02, 120.0}, {30.02, 120.01}};
        for (double[] fix : fixes) {
            moveTo(fix[0], fix[1]);
            // Each fix is awaited before the next so none is overwritten before the app handles
            // it.
            waitFor(() -> CurrentLocation.latitude == fix[0] && CurrentLocation.longitude == fix[1]);
        }
        // The test expects the marker to be the first Marker overlay on the map.
        Marker marker = overlays(map, Marker.class).get(0);
        // The last step changes only longitude, so the bearing is due east and the expected
        // rotation is -90 degrees.
        assertEquals("heading east from the third fix", -90, marker.getRotate(), 1e-6);
        assertEquals(30.02, marker.getPosition().latitude, 1e-9);
        assertEquals(120.01, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void leavingWhileThePhotoIsReadSendsNothing() {
        loginAs(DRIVER, PASSWORD);
        int seeded = server.store().table("logistics").size();
        // A controller, not launch, so the test can pause, stop and destroy the screen itself.
        ActivityController<ClockInActivity> controller = Robolectric.buildActivity(ClockInActivity.class, clockIn(0, 0)).setup();
        ClockInActivity screen = controller.get();
        moveTo(30.0, 120.0);
        waitFor(() -> CurrentLocation.longitude == 120.0);
        pickPhoto(screen, row(screen.findViewById(R.id.F), 0));
        // The picked file is deleted, so reading it for the upload has to fail.
        dropPickedPhotos();
        screen.findViewById(R.id.u).performClick();
        // Tears the screen down at once, then fails if any late callback throws on the main
        // thread.
        leave(controller);
        assertEquals(seeded, server.store().table("logistics").size());
    }

    @Test
    public void signOutStopsTrackingAndTheLegsTrackComesBack() {
        loginAs(DRIVER, PASSWORD);
        // Returns only after the leg row exists and tracking has started.
        int leg = signIn(30.0, 120.0);
        moveTo(30.01, 120.0);
        moveTo(30.02, 120.01);

        // Waits until the server shows the leg in state 1.
        signOut(leg);
        // The tracking flag must be off before the next fix, or that point could join the leg.
        waitFor(() -> !tracking());
        moveTo(31.0, 121.0); // after sign-out: not part of the leg

        DeliverDetailActivity detail = launch(DeliverDetailActivity.class,
                new Intent(app(), DeliverDetailActivity.class).putExtra("arg1", leg));
        MapView map = detail.findViewById(R.id.E);
        waitFor(() -> !overlays(map, Polyline.class).isEmpty());
        List<LatLng> track = overlays(map, Polyline.class).get(0).getPoints();
        // Three points: the sign-in fix and the two moves; the fix after sign-out is not included.
        assertEquals(3, track.size());
        assertEquals(30.0, track.get(0).latitude, 1e-9);
        assertEquals(30.02, track.get(2).latitude, 1e-9);
        assertEquals(120.01, track.get(2).longitude, 1e-9);
        // About 1.11 km from 30.0 to 30.01 plus about 1.47 km on to (30.02, 120.01) gives roughly
        // 2.6 km, hence "2." followed by decimals.
        assertTrue(text(detail, R.id.W), text(detail, R.id.W).matches("2\\.\\d+KM"));
        // Sign-in and sign-out fall within the same test run, so the elapsed time rounds to zero
        // minutes.
        assertEquals("0分钟", text(detail, R.id.y0));
    }

    @Test
    public void pickerConfirmedBeforeItsDriversCameDoesNothing() {
        loginAs(DRIVER, PASSWORD);
        TransportActivity picker;
        // While this thread holds the store's monitor the server cannot answer the driver list, so
        // the confirm tap comes before any driver is shown.
        synchronized (server.store()) { // the server answers only after the tap
            picker = launch(TransportActivity.class, new Intent(app(), TransportActivity.class).putExtra("arg1", 1));
            picker.findViewById(R.id.b).performClick();
        }
        // With no driver chosen, confirming neither finishes the picker nor returns a result.
        assertFalse(picker.isFinishing());
        RecyclerView drivers = picker.findViewById(R.id.G);
        // Once the lock is released the list still fills, so the picker stays usable.
        waitFor(() -> drivers.getAdapter().getItemCount() == 1);
    }

    @Test
    public void handOverPicksAnotherDriverOfTheSupplierAndStopsTracking() {
        loginAs(DRIVER, PASSWORD);
        int leg = signIn(30.0, 120.0);

        ClockInActivity out = launch(ClockInActivity.class, clockIn(1, leg));
        pickPhoto(out, row(out.findViewById(R.id.F), 0));
        // With a photo picked, this tap starts the picker for a result instead of clocking out.
        out.findViewById(R.id.z0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(out).getNextStartedActivityForResult();
        // The result must come back under this request code and intent, as passed to receiveResult
        // below.
        assertEquals(80, pick.requestCode);
        TransportActivity picker = launch(TransportActivity.class, pick.intent);
        RecyclerView drivers = picker.findViewById(R.id.G);
        waitFor(() -> drivers.getAdapter().getItemCount() == 1);
        assertTrue("the driver himself is left out", shows(row(drivers, 0), "王师傅"));
        row(drivers, 0).performClick();
        picker.findViewById(R.id.b).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The returned id is the user id of the supplier's other seeded driver.
        assertEquals("3", shadowOf(picker).getResultIntent().getStringExtra("transport_driver_id"));

        // Hands the picker's result intent to the clock-out screen, as the framework would when
        // the picker finishes.
        shadowOf(out).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // A hand-over leaves the old leg in state 2, where a plain sign-out leaves it in state 1.
        waitFor(() -> server.store().byId("logistics", leg).getIntValue("state") == 2);
        JSONObject next = server.store().first("logistics", l -> "3".equals(l.getString("driverId")));
        assertEquals(1, next.getIntValue("isHalfWay"));
        // The new leg for the chosen driver is flagged as half-way and points back to the leg
        // handed over.
        assertEquals(leg, next.getIntValue("parentLogisticsId"));
        waitFor(() -> !tracking());
    }
}
