/*
 * Drives the driver-management screens as either the seeded supplier or the seeded driver:
 * listing, adding, editing and unlinking drivers, assigning drivers to a tender, and linking a
 * driver to suppliers. Each test logs in, launches a screen, changes the server store directly
 * where it needs a particular starting state, and waits for toasts or adapter counts, because
 * every reply arrives asynchronously. Outcomes are checked in the server's users and tenders
 * tables and, for the driver, in the in-memory GlobalUserInfo user as well. Screens opened for a
 * result are captured from the shadow activity and launched by hand with the captured intent.
 */
package com.selverio.biz_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garretra.backend.BackendServer;
import com.garretra.bidding.ps_commom.GlobalUserInfo;
import com.selverio.biz_driver.modle.bean.DriverBaseInfo;
import com.selverio.biz_driver.view.AddDriverInfoActivity;
import com.selverio.biz_driver.view.AssignDriverActivity;
import com.selverio.biz_driver.view.ConnectSupplierActivity;
import com.selverio.biz_driver.view.DriverInfoActivity;
import com.selverio.biz_driver.view.DriverManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The supplier's drivers (list, add, info and unlink, assign to a tender) and the driver's own info and suppliers. */
public class DriverManagementTest extends DriverTestBase {
    /** The button at the right of every screen's title bar. */
    private static final int TITLE_BUTTON = com.garretra.allsale.R.id.c;

    @Test
    public void supplierListsHisDriversAndAddsOneWithItsPhotos() {
        loginAs(SUPPLIER, PASSWORD);
        DriverManagerActivity drivers = launch(DriverManagerActivity.class);
        RecyclerView list = drivers.findViewById(R.id.G);
        // The seed data links two drivers to this supplier.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(list, 1), "王师傅"));
        row(list, 1).performClick();
        // The row opens the info screen with that driver, user id "3", as the parcelable "arg1".
        assertEquals("3", nextActivity(DriverInfoActivity.class).getIntent().<DriverBaseInfo>getParcelableExtra("arg1").getId());

        drivers.findViewById(TITLE_BUTTON).performClick();
        AddDriverInfoActivity add = nextActivity(AddDriverInfoActivity.class);
        View submit = add.findViewById(R.id.b);
        ((EditText) add.findViewById(R.id.h)).setText("赵师傅");
        ((EditText) add.findViewById(R.id.i)).setText("13900000009");
        // The first two picks supply the two images that later arrive in idCardImgUrl joined by a
        // comma.
        pickPhoto(add, add.findViewById(R.id.o));
        pickPhoto(add, add.findViewById(R.id.j));
        assertFalse("the driving licence is required too", submit.isEnabled());
        pickPhoto(add, add.findViewById(R.id.l));
        // All three photos and both fields are filled, so submit is enabled.
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> "新增司机成功".equals(lastToast()));
        assertTrue(add.isFinishing());
        JSONObject added = server.store().first("users", u -> "13900000009".equals(u.getString("phone")));
        // The new driver is linked to the supplier who added him, user id "1".
        assertEquals("1", added.getString("connectSupplier"));
        // Both images were uploaded and stored as a comma-separated pair of URLs.
        assertEquals(2, added.getString("idCardImgUrl").split(",").length);
        assertTrue(added.getString("idCardImgUrl").startsWith("http"));
        assertTrue(added.getString("driverLicense").startsWith("http"));
    }

    @Test
    public void photosThatCannotBeReadAreReported() {
        loginAs(SUPPLIER, PASSWORD);
        AddDriverInfoActivity add = launch(AddDriverInfoActivity.class);
        ((EditText) add.findViewById(R.id.h)).setText("赵师傅");
        ((EditText) add.findViewById(R.id.i)).setText("13900000009");
        pickPhoto(add, add.findViewById(R.id.o));
        pickPhoto(add, add.findViewById(R.id.j));
        pickPhoto(add, add.findViewById(R.id.l));
        // All three picked files are removed before submit, so reading them fails.
        dropPickedPhotos();
        add.findViewById(R.id.b).performClick();
        // The failure shows up as the error dialog with the network message, not as a crash or a
        // toast.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "网络异常，请稍后重试"));
        assertFalse(add.isFinishing());
        // Nothing reached the server: no user with that phone number exists.
        assertEquals(null, server.store().first("users", u -> "13900000009".equals(u.getString("phone"))));
    }

    @Test
    public void supplierUnlinksADriverFromHisInfo() {
        loginAs(SUPPLIER, PASSWORD);
        // Only id and name are set; the info screen is given nothing more.
        DriverBaseInfo driver = new DriverBaseInfo();
        driver.setId("3");
        driver.setName("王师傅");
        DriverInfoActivity info = launch(DriverInfoActivity.class,
                new Intent(app(), DriverInfoActivity.class).putExtra("arg1", driver));
        assertEquals("王师傅", text(info, R.id.h));
        // This label is what a supplier sees; the driver's own info shows a different one.
        assertEquals("解除关联", text(info, R.id.d));
        info.findViewById(R.id.d).performClick();
        waitFor(() -> "解除关联成功！".equals(lastToast()));
        assertTrue(info.isFinishing());
        // Unlinking clears connectSupplier to an empty string rather than removing the field.
        assertEquals("", server.store().byId("users", 3).getString("connectSupplier"));
    }

    @Test
    public void supplierAssignsChosenDriversToATender() {
        loginAs(SUPPLIER, PASSWORD);
        // Opens the screen for tender "2004", so it lists only the drivers already on that tender.
        DriverManagerActivity assigned = launch(DriverManagerActivity.class, new Intent(app(), DriverManagerActivity.class)
                .putExtra("arg1", 1).putExtra("arg2", "2004").putExtra("arg3", "2"));
        RecyclerView shown = assigned.findViewById(R.id.G);
        // One driver is already assigned to the tender.
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assigned.findViewById(TITLE_BUTTON).performClick();
        ShadowActivity.IntentForResult open = shadowOf(assigned).getNextStartedActivityForResult();
        // The assign screen must be started under request code 10.
        assertEquals(10, open.requestCode);

        AssignDriverActivity assign = launch(AssignDriverActivity.class, open.intent);
        RecyclerView list = assign.findViewById(R.id.G);
        // Both of the supplier's drivers are offered.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assign.findViewById(R.id.a).performClick();
        // Confirming with nothing chosen sends no request and keeps the screen open.
        assertFalse("nothing chosen, nothing sent", assign.isFinishing());
        // Row 1 is the driver with id "3".
        row(list, 1).performClick();
        assign.findViewById(R.id.a).performClick();
        waitFor(() -> "指派成功！".equals(lastToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());
        // Afterwards the tender's driverIds holds exactly "3".
        assertEquals("3", server.store().byId("tenders", "2004").getString("driverIds"));
    }

    @Test
    public void assignListEmptiesWhenAReloadFindsNoDrivers() {
        loginAs(SUPPLIER, PASSWORD);
        AssignDriverActivity assign = launch(AssignDriverActivity.class,
                new Intent(app(), AssignDriverActivity.class).putExtra("arg1", "2004"));
        RecyclerView list = assign.findViewById(R.id.G);
        // Counts laid-out child views rather than adapter items, so the check covers what is
        // actually drawn.
        waitFor(() -> list.getChildCount() == 2);
        server.store().byId("users", 2).put("connectSupplier", "");
        // Both drivers are unlinked directly in the store, so the next reload finds none.
        server.store().byId("users", 3).put("connectSupplier", "");
        // Pausing and resuming makes the screen load its list again.
        comeBackTo(assign);
        // The rows must disappear, so an empty reply clears the list instead of leaving the old
        // rows.
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void driverKeepsTheSuppliersHeIsLinkedToWhileScrollingTheirList() {
        loginAs(DRIVER, PASSWORD);
        // Twelve extra suppliers, ids 11 to 22; with the seeded supplier that makes the 13 rows of
        // the full list.
        for (int id = 11; id <= 22; id++) {
            server.store().insert("users", BackendServer.record("id", id, "phone", "138000000" + id, "password", PASSWORD,
                    "roleId", 1, "state", 1, "name", "供应商" + id, "companyName", "供应商" + id, "connectSupplier", ""));
        }
        server.store().byId("users", 2).put("connectSupplier", "11");
        // Server and session are kept in step, so both say the driver is linked to supplier 11.
        GlobalUserInfo.getInstance().getUserInfoBean().setConnectSupplier("11");
        ConnectSupplierActivity suppliers = launch(ConnectSupplierActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.G);
        // At first only the linked supplier is listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        suppliers.findViewById(TITLE_BUTTON).performClick();
        // The title button switches to every supplier.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(shows(row(list, 0), "建国建材有限公司"));
        assertFalse("supplier 1 is not linked", ((CheckBox) row(list, 0).findViewById(R.id.f)).isChecked());
        // Row 1 is supplier 11, the one already linked.
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.f)).isChecked());

        // Twenty small scrolls, idling after each, so rows are recycled and rebound; the checked
        // state has to survive the rebinding.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 60);
            shadowOf(Looper.getMainLooper()).idle();
        }
        suppliers.findViewById(R.id.c).performClick();
        waitFor(() -> "关联成功！".equals(lastToast()));
        // Confirming after scrolling keeps exactly supplier 11, with none gained or lost.
        assertEquals("11", server.store().byId("users", 2).getString("connectSupplier"));
    }

    @Test
    public void driverEditsHisInfoAndLinksASupplier() {
        loginAs(DRIVER, PASSWORD);
        DriverBaseInfo self = new DriverBaseInfo();
        self.setId("2");
        self.setName("李师傅");
        self.setPhone(DRIVER);
        // Uploaded first so the URLs resolve, and joined with a comma like idCardImgUrl.
        String idCard = server.putFile("front.jpg", new byte[]{1}) + "," + server.putFile("back.jpg", new byte[]{2});
        self.setIdCardImgUrl(idCard);
        self.setDriverLicense(server.putFile("licence.jpg", new byte[]{3}));
        DriverInfoActivity info = launch(DriverInfoActivity.class,
                new Intent(app(), DriverInfoActivity.class).putExtra("arg1", self).putExtra("arg2", true));
        assertEquals(info.getString(R.string.l), text(info, R.id.d));
        info.findViewById(R.id.d).performClick();
        AddDriverInfoActivity edit = nextActivity(AddDriverInfoActivity.class);
        // The form is filled from the parcel, so it can be sent without changes.
        assertTrue("filled in, it can be sent as it is", edit.findViewById(R.id.b).isEnabled());
        ((EditText) edit.findViewById(R.id.h)).setText("李建军"); // no new photo: nothing to upload
        edit.findViewById(R.id.b).performClick();
        waitFor(() -> "编辑信息成功".equals(lastToast()));
        assertEquals("李建军", GlobalUserInfo.getInstance().getUserInfoBean().getName());
        assertEquals("李建军", server.store().byId("users", 2).getString("name"));
        // With no new photo the stored images stay as they were.
        assertEquals(idCard, server.store().byId("users", 2).getString("idCardImgUrl"));

        server.store().byId("users", 2).put("connectSupplier", "");
        // The driver is unlinked on both sides, so the linked list starts empty.
        GlobalUserInfo.getInstance().getUserInfoBean().setConnectSupplier("");
        ConnectSupplierActivity suppliers = launch(ConnectSupplierActivity.class);
        RecyclerView list = suppliers.findViewById(R.id.G);
        // Asserted without a wait: the list is empty right away.
        assertEquals(0, list.getAdapter().getItemCount());
        suppliers.findViewById(TITLE_BUTTON).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(list, 0), "建国建材有限公司"));
        row(list, 0).performClick();
        suppliers.findViewById(R.id.c).performClick();
        waitFor(() -> "关联成功！".equals(lastToast()));
        assertEquals("1", server.store().byId("users", 2).getString("connectSupplier"));
        // Linking updates the session user as well as the server row.
        assertEquals("1", GlobalUserInfo.getInstance().getUserInfoBean().getConnectSupplier());
    }
}
