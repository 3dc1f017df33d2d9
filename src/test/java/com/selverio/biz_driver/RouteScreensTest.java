/*
 * Drives the driver module's screens under Robolectric against the test server's store, from both
 * sides of a delivered leg. A driver session signs a leg in, moves once and signs it out, which
 * leaves a two-point track. A supplier session then finds that leg in the freight records, uploads
 * a voucher for it, sees the voucher with the leg's route, and hands it in again once it is
 * refused. The hand-over test builds a three-leg chain in the store and checks that each map
 * screen draws one line per tracked leg, in chain order. loginAs switches the single session, so
 * each part must run after the part that produced its data.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.garretra.backend.BackendServer;
import com.selverio.biz_driver.view.DeliverDetailActivity;
import com.selverio.biz_driver.view.LogisticsRecordActivity;
import com.selverio.biz_driver.view.UploadVoucherWithLogisticsActivity;
import com.selverio.biz_driver.view.VoucherDetailWithLogisticsActivity;

import jcjk.bidding.biz_homepage.bidding.view.Rows;
import jcjk.bidding.biz_homepage.bidding.view.SupplyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The supplier's side of a delivered leg: freight records, a voucher uploaded with its route, the voucher with its route,
 * handed in again when refused; and the route of a hand-over chain on each screen that draws it.
 */
public class RouteScreensTest extends DriverTestBase {
    /**
     * Ids on the common upload form, taken from the common module's R rather than this module's:
     * the quantity field, the image list whose first row picks a photo, and the submit button.
     */
    private static final int FORM_QUANTITY = com.garretra.allsale.ps_commom.R.id.g;
    private static final int FORM_IMAGES = com.garretra.allsale.ps_commom.R.id.u;
    private static final int FORM_SUBMIT = com.garretra.allsale.ps_commom.R.id.a;
    /**
     * Id of the voucher list on the homepage module's supply detail screen; Rows.rows reaches the
     * RecyclerView it holds.
     */
    private static final int SUPPLY_VOUCHERS = beautystudiocn.allsale.merchant.biz_homepage.R.id.V;

    @Test
    public void voucherIsUploadedAndShownWithTheLegsRoute() {
        loginAs(DRIVER, PASSWORD);
        // signIn returns the new leg's id. With the single move to 30.01, the leg's track holds
        // exactly two points, which the maps below count.
        int leg = signIn(30.0, 120.0);
        moveTo(30.01, 120.0);
        signOut(leg);

        loginAs(SUPPLIER, PASSWORD);
        // An arg2 of 10 matches what the supply detail screen sends when it opens this screen in
        // SupplyTest.
        LogisticsRecordActivity records = launch(LogisticsRecordActivity.class,
                new Intent(app(), LogisticsRecordActivity.class).putExtra("arg1", TENDER).putExtra("arg2", 10).putExtra("arg3", "车"));
        RecyclerView rows = records.findViewById(R.id.G);
        waitFor(() -> rows.getAdapter().getItemCount() == 2); // the seeded leg of voucher 9003 first
        // Row 1 is the leg just signed out, recognised by the sign-out time the server stored for
        // it.
        assertTrue(shows(row(rows, 1), server.store().byId("logistics", leg).getString("signOutTime")));
        // Choosing a record hands its leg id to the upload screen as arg4 and finishes the records
        // screen.
        row(rows, 1).performClick();
        UploadVoucherWithLogisticsActivity upload = nextActivity(UploadVoucherWithLogisticsActivity.class);
        assertEquals(leg, upload.getIntent().getIntExtra("arg4", 0));
        waitFor(records::isFinishing);

        MapView map = upload.findViewById(R.id.E);
        // The route is drawn after an asynchronous load, so the test waits for the first polyline
        // before counting its points: one for the sign-in and one for the move.
        waitFor(() -> !overlays(map, Polyline.class).isEmpty());
        assertEquals(2, overlays(map, Polyline.class).get(0).getPoints().size());
        // Only the KM suffix of the distance label is checked, not its number.
        assertTrue(text(upload, R.id.W).endsWith("KM"));
        // The first row of the driver list names the driver who drove the leg.
        assertTrue(shows(row(upload.findViewById(R.id.F), 0), "李师傅"));

        ((EditText) upload.findViewById(FORM_QUANTITY)).setText("11");
        pickPhoto(upload, row(upload.findViewById(FORM_IMAGES), 0));
        // With 11, submit is turned down by the quantity check and only the toast appears.
        // Submitting again with 5 is accepted.
        upload.findViewById(FORM_SUBMIT).performClick();
        assertEquals("more than remains", "交付数量大于剩余数量！", lastToast());
        ((EditText) upload.findViewById(FORM_QUANTITY)).setText("5");
        upload.findViewById(FORM_SUBMIT).performClick();
        waitFor(() -> "上传凭证成功！".equals(lastToast()));
        // The stored voucher is found by its leg id. Its num is the typed 5, and its imgUrl holds
        // the uploaded photo's http address rather than a local path.
        JSONObject voucher = server.store().first("vouchers", v -> v.getIntValue("logisticsId") == leg);
        assertEquals(5, voucher.getIntValue("num"));
        assertTrue(voucher.getString("imgUrl").startsWith("http"));

        VoucherDetailWithLogisticsActivity detail = launch(VoucherDetailWithLogisticsActivity.class,
                new Intent(app(), VoucherDetailWithLogisticsActivity.class).putExtra("arg1", voucher.getString("id")));
        // A new voucher is shown as under review. Its amount text joins the quantity 5 with the
        // unit.
        waitFor(() -> "审核中".equals(text(detail, R.id.x0)));
        assertEquals("5车", text(detail, R.id.g));
        MapView detailMap = detail.findViewById(R.id.E);
        // The detail draws the same two-point route as the upload screen.
        waitFor(() -> !overlays(detailMap, Polyline.class).isEmpty());
        assertEquals(2, overlays(detailMap, Polyline.class).get(0).getPoints().size());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.H)).getAdapter().getItemCount());

        // refused, it is opened from its supply with its quantity and photo, and handed in again as itself
        voucher.put("checkState", 2);
        // Setting checkState to 2 marks the voucher refused. The row count taken here later shows
        // that handing it in again adds no record.
        int vouchers = server.store().table("vouchers").size();
        SupplyDetailActivity supply = launch(SupplyDetailActivity.class,
                new Intent(app(), SupplyDetailActivity.class).putExtra("arg1", TENDER));
        // The two rows are the seeded voucher and the new one.
        RecyclerView voucherRows = Rows.rows(supply.findViewById(SUPPLY_VOUCHERS));
        waitFor(() -> voucherRows.getChildCount() == 2);
        voucherRows.getChildAt(0).performClick(); // newest first
        UploadVoucherWithLogisticsActivity again = nextActivity(UploadVoucherWithLogisticsActivity.class);
        // The reopened form carries the voucher's saved quantity and its photo, in an image list
        // of two rows.
        assertEquals("5", text(again, FORM_QUANTITY));
        assertEquals(2, ((RecyclerView) again.findViewById(FORM_IMAGES)).getAdapter().getItemCount());
        ((EditText) again.findViewById(FORM_QUANTITY)).setText("6");
        again.findViewById(FORM_SUBMIT).performClick();
        // Handing it in again puts this same record back to checkState 0 with num 6, and the table
        // keeps its size.
        waitFor(() -> voucher.getIntValue("checkState") == 0);
        assertEquals(6, voucher.getIntValue("num"));
        assertEquals(vouchers, server.store().table("vouchers").size());
    }

    @Test
    public void freightRecordsFollowAReloadThatFindsNone() {
        loginAs(SUPPLIER, PASSWORD);
        LogisticsRecordActivity records = launch(LogisticsRecordActivity.class,
                new Intent(app(), LogisticsRecordActivity.class).putExtra("arg1", TENDER).putExtra("arg2", 10).putExtra("arg3", "车"));
        RecyclerView rows = records.findViewById(R.id.G);
        // The seeded leg 801 is the tender's only freight record here.
        waitFor(() -> rows.getChildCount() == 1);
        server.store().table("logistics").removeIf(l -> l.getIntValue("id") == 801);
        // Coming back reloads the records. The empty result must clear the old row rather than
        // leave it on screen.
        comeBackTo(records);
        waitFor(() -> rows.getChildCount() == 0);
    }

    /** 李师傅 hands the load to 王师傅, who has no track, and takes it back: each leg shows its own track. */
    @Test
    public void aHandOverChainShowsTheTrackOfEachLeg() throws InterruptedException {
        loginAs(DRIVER, PASSWORD);
        int first = signIn(30.0, 120.0);
        moveTo(30.01, 120.0);
        signOut(first);
        // The first leg's tracking must stop before the second sign-in starts a new track.
        waitFor(() -> !tracking());
        Thread.sleep(1000); // the next leg starts in a later second
        int last = signIn(31.0, 121.0);
        moveTo(31.01, 121.0);
        signOut(last);
        JSONObject firstLeg = server.store().byId("logistics", first);
        JSONObject lastLeg = server.store().byId("logistics", last);
        // A middle leg for a second driver is inserted by hand. It has no track points and its
        // parent is the first leg. Its times run from the first leg's sign-out to the last leg's
        // sign-in, so the chain reads first, middle, last.
        int middle = server.store().insert("logistics", BackendServer.record("tenderId", TENDER, "driverId", "3",
                "driverName", "王师傅", "driverPhone", "13900000002", "state", 1, "isHalfWay", 1, "parentLogisticsId", first,
                "signInTime", firstLeg.getString("signOutTime"), "signOutTime", lastLeg.getString("signInTime"),
                "signInImageUrls", "", "signOutImageUrls", "")).getIntValue("id");
        // Re-parenting the last leg onto the middle one and marking it half-way closes the chain.
        lastLeg.put("parentLogisticsId", middle);
        lastLeg.put("isHalfWay", 1);

        DeliverDetailActivity deliver = launch(DeliverDetailActivity.class,
                new Intent(app(), DeliverDetailActivity.class).putExtra("arg1", first));
        // Opened on the first leg, the delivery detail draws both tracked legs. The middle leg has
        // no points, so it adds no line.
        showsBothTracks(deliver.findViewById(R.id.E));

        loginAs(SUPPLIER, PASSWORD);
        // The supplier's upload screen, opened on the first leg, draws the same whole chain.
        UploadVoucherWithLogisticsActivity upload = launch(UploadVoucherWithLogisticsActivity.class,
                new Intent(app(), UploadVoucherWithLogisticsActivity.class).putExtra("arg4", first));
        showsBothTracks(upload.findViewById(R.id.E));

        // The voucher is tied to the last leg, yet its detail still draws the chain from the first
        // leg.
        String voucher = server.store().insert("vouchers", BackendServer.record("tenderId", TENDER, "type", 1, "num", 1,
                "des", "", "imgUrl", "voucher.png", "logisticsId", last, "checkState", 0,
                "createTime", lastLeg.getString("signOutTime"))).getString("id");
        VoucherDetailWithLogisticsActivity detail = launch(VoucherDetailWithLogisticsActivity.class,
                new Intent(app(), VoucherDetailWithLogisticsActivity.class).putExtra("arg1", voucher));
        showsBothTracks(detail.findViewById(R.id.E));
    }

    /** The first leg's line from 30.0 to 30.01 and the last leg's from 31.0 to 31.01, in that order. */
    private void showsBothTracks(MapView map) {
        // Exactly two lines, first leg then last, each with its sign-in and moved-to latitudes.
        // The 1e-9 tolerance absorbs floating-point rounding.
        waitFor(() -> overlays(map, Polyline.class).size() == 2);
        List<Polyline> lines = overlays(map, Polyline.class);
        assertEquals(2, lines.get(0).getPoints().size());
        assertEquals(30.0, lines.get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(30.01, lines.get(0).getPoints().get(1).latitude, 1e-9);
        assertEquals(2, lines.get(1).getPoints().size());
        assertEquals(31.0, lines.get(1).getPoints().get(0).latitude, 1e-9);
        assertEquals(31.01, lines.get(1).getPoints().get(1).latitude, 1e-9);
    }

    @Test
    public void leavingWhileTheVoucherPhotoIsReadSendsNothing() {
        loginAs(SUPPLIER, PASSWORD);
        int vouchers = server.store().table("vouchers").size();
        // Built through a controller rather than launch, so that the test can take the activity
        // away itself. The arg4 of 801 is the seeded leg.
        ActivityController<UploadVoucherWithLogisticsActivity> controller = Robolectric.buildActivity(UploadVoucherWithLogisticsActivity.class,
                new Intent(app(), UploadVoucherWithLogisticsActivity.class).putExtra("arg1", TENDER).putExtra("arg2", 10).putExtra("arg4", 801)).setup();
        UploadVoucherWithLogisticsActivity upload = controller.get();
        ((EditText) upload.findViewById(FORM_QUANTITY)).setText("5");
        pickPhoto(upload, row(upload.findViewById(FORM_IMAGES), 0));
        // dropPickedPhotos runs before submit and leaving, and afterwards the vouchers table must
        // keep its size.
        dropPickedPhotos();
        upload.findViewById(FORM_SUBMIT).performClick();
        leave(controller);
        assertEquals(vouchers, server.store().table("vouchers").size());
    }
}
