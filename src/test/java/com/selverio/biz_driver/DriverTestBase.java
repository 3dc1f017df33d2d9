/*
 * Shared base for the driver-screen tests: it holds the seed accounts and tender, resets the
 * device's location before each test, and wraps the simulated device actions that the tests chain
 * together. moveTo feeds a GPS fix through Robolectric's LocationManager shadow, pickPhoto answers
 * the picture picker with a fresh file in the cache directory, and dropPickedPhotos deletes those
 * files again. signIn and signOut run whole clock-in flows through ClockInActivity built from
 * clockIn, and they wait on the server store and the tracking flag. Every helper idles the main
 * looper or waits, because server replies and fixes arrive asynchronously.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.garretra.bidding.AppTestBase;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.selverio.biz_driver.modle.bean.CurrentLocation;
import com.selverio.biz_driver.view.ClockInActivity;

import jcjk.bidding.biz_homepage.bidding.view.Rows;

import org.junit.Before;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Accounts of the seed data, the device's location, photo picks and view lookups for the driver screens. */
public abstract class DriverTestBase extends AppTestBase {
    /**
     * Phone numbers and password of the seeded supplier and driver accounts.
     */
    static final String SUPPLIER = "13800000001";
    static final String DRIVER = "13900000001";
    static final String PASSWORD = "123456";
    /** Tender of the supplier that the driver (id 2) is assigned to. */
    static final String TENDER = "2002";

    @Before
    public void deviceWithoutFix() {
        // the app keeps the last fix in statics, which live on between tests
        CurrentLocation.latitude = 0;
        CurrentLocation.longitude = 0;
        CurrentLocation.address = null;
        // Granted up front so the screens can ask for fixes without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device reports a GPS fix. */
    protected void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        // Delivered as a real provider update, so the app's location listeners receive it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the listeners now, so the fix is handled before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that opens the photo picker and answers the picker with one new image file. */
    protected void pickPhoto(Activity activity, View opener) {
        try {
            Thread.sleep(850); // the picker ignores a second opening within 800 ms
            // The "photo" prefix is what dropPickedPhotos looks for.
            File photo = File.createTempFile("photo", ".jpg", app().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A few bytes, so the picked file exists and is not empty.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            }
            opener.performClick();
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            // A null here means the tap did not start the picker.
            assertNotNull("picker opened", picker);
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(media);
            // Answers under the picker's own intent, with one media item in the
            // "extra_result_media" list.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra("extra_result_media", picked));
            shadowOf(Looper.getMainLooper()).idle();
        } catch (IOException | InterruptedException e) {
            // Checked failures are rethrown unchecked so tests need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A screen opened over this one is closed again: this one pauses and resumes. */
    protected void comeBackTo(Activity screen) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume, as if a screen opened on top had been closed.
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        // Runs whatever the resume posts, such as a reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photos picked so far are gone from the device (deleted in the gallery, say). */
    protected void dropPickedPhotos() {
        // Deletes only the picker files; a failed delete fails the test, and with no such files
        // nothing happens.
        for (File photo : app().getCacheDir().listFiles((dir, name) -> name.startsWith("photo"))) {
            assertTrue(photo.delete());
        }
    }

    /**
     * The user leaves the screen at once, then what was under way comes back to the main thread;
     * an exception that reaches the thread's handler there would end the app.
     */
    protected void leave(ActivityController<?> screen) {
        // The screen is destroyed before any pending reply can come back.
        screen.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Collects exceptions instead of letting them end the run; the previous handler is
        // restored in finally.
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // Gives background work time to finish, and then runs the callbacks it posted.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // Compared with an empty list, so a failure lists the exceptions caught.
        assertEquals("the app crashed", new ArrayList<Throwable>(), crashes);
    }

    /** The row at a position of a list once it is laid out. */
    protected View row(RecyclerView list, int position) {
        // A one-slot array carries the view out of the lambda.
        View[] found = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The holder is null until the row is laid out, so the wait repeats until it is.
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** Whether a view shown in the tree under root has this text. */
    protected static boolean shows(View root, String text) {
        // Delegates to Rows.shown, which returns null when no matching view is found.
        return Rows.shown(root, text) != null;
    }

    /**
     * Keeps only the overlays of the given type, in the map's own order.
     */
    protected static <T extends Overlay> List<T> overlays(MapView map, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (type.isInstance(overlay)) {
                result.add(type.cast(overlay));
            }
        }
        return result;
    }

    /** The driver clocks in on the tender at a place, with a photo; returns the new leg's id. */
    protected int signIn(double latitude, double longitude) {
        // The fix comes first so the screen has one when it opens.
        moveTo(latitude, longitude);
        int seeded = server.store().table("logistics").size();
        ClockInActivity in = launch(ClockInActivity.class, clockIn(0, 0));
        waitFor(() -> CurrentLocation.longitude == longitude);
        pickPhoto(in, row(in.findViewById(R.id.F), 0));
        in.findViewById(R.id.u).performClick();
        waitFor(() -> server.store().table("logistics").size() > seeded);
        // The new leg is taken to be appended after the seeded rows.
        JSONObject leg = server.store().table("logistics").get(seeded);
        // Stored as "longitude,latitude": a fix at 30.0, 120.0 is saved as "120.0,30.0".
        assertEquals(longitude + "," + latitude, leg.getString("signInCoordinate"));
        assertTrue(leg.getString("signInImageUrls").startsWith("http"));
        waitFor(this::tracking);
        waitFor(in::isFinishing); // the result dialog closes the screen after 3 s
        // Exactly one leg was added for the single tap.
        assertFalse(server.store().table("logistics").size() > seeded + 1);
        return leg.getIntValue("id");
    }

    protected boolean tracking() {
        // The app's preference flag; it reads false when it was never set.
        return TrackApplication.getInstance().preferences.getBoolean("is_gather_started", false);
    }

    protected Intent clockIn(int type, int logisticsId) {
        // Type in "arg1", place name in "arg2", tender in "arg3", leg id in "arg4".
        return new Intent(app(), ClockInActivity.class)
                .putExtra("arg1", type)
                .putExtra("arg2", "滨河路河堤段")
                .putExtra("arg3", TENDER)
                .putExtra("arg4", logisticsId)
                .putExtra("arg5", 1);
    }

    /** The driver clocks out of a leg with a photo, at the device's place. */
    protected void signOut(int leg) {
        ClockInActivity out = launch(ClockInActivity.class, clockIn(1, leg));
        RecyclerView legs = out.findViewById(R.id.G);
        // The list is waited on before the photo is picked.
        waitFor(() -> legs.getAdapter().getItemCount() > 0);
        pickPhoto(out, row(out.findViewById(R.id.F), 0));
        out.findViewById(R.id.u).performClick();
        // A plain clock-out leaves the leg in state 1.
        waitFor(() -> server.store().byId("logistics", leg).getIntValue("state") == 1);
    }
}
