/*
 * Drives the supply-detail and voucher screens by clicks and checks both the toasts and the
 * records that end up in server.store(). openLeasingSupply logs in, opens SupplyDetailActivity for
 * id "2001" and waits until rows(...) of R.id.V has three children. pickPhoto clicks the last
 * photo cell and answers the activity-for-result it starts with a cache file wrapped as
 * LocalMedia. It returns that file's bytes so a test can compare them with what the server keeps.
 * The tests then submit UploadCertificateActivity or open LeasingVoucherDetailActivity for the
 * vouchers "9101" and "9001".
 */
package jcjk.bidding.biz_homepage.bidding.view;

import static jcjk.bidding.biz_homepage.bidding.view.Rows.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.fastjson.JSONObject;
import com.garretra.bidding.AppTestBase;
import com.garretra.bidding.ps_commom.widget.imageselector.view.ImageDetailPreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VoucherTest extends AppTestBase {
    /**
     * The form's ids come from com.garretra.allsale.ps_commom.R, not from this module's R.
     * QUANTITY and LEASE_TIME receive typed text, PHOTOS is the view whose rows pickPhoto clicks,
     * and SUBMIT is clicked.
     */
    private static final int QUANTITY = com.garretra.allsale.ps_commom.R.id.g;
    private static final int LEASE_TIME = com.garretra.allsale.ps_commom.R.id.h;
    private static final int PHOTOS = com.garretra.allsale.ps_commom.R.id.u;
    private static final int SUBMIT = com.garretra.allsale.ps_commom.R.id.a;

    /** Opens the supply of tender 2001 (leasing) and its vouchers. */
    private SupplyDetailActivity openLeasingSupply() {
        loginAs("13800000001", "123456");
        // The id is passed as a String extra under "arg1", the key every screen in these tests
        // reads its id from.
        SupplyDetailActivity detail = launch(SupplyDetailActivity.class,
                new Intent(app(), SupplyDetailActivity.class).putExtra("arg1", "2001"));
        // Waiting for exactly three rows means the list has loaded, so a later getChildAt(0) finds
        // a real row.
        waitFor(() -> rows(detail.findViewById(R.id.V)).getChildCount() == 3);
        return detail;
    }

    /** Picks a photo: the add cell opens the picture selector, whose result comes back. */
    private byte[] pickPhoto(UploadCertificateActivity upload, String name) throws Exception {
        View photos = upload.findViewById(PHOTOS);
        // the selector ignores an opening within 800 ms of the last one (an earlier test's too)
        Thread.sleep(800);
        // The add cell is taken to be the last child, so this still finds it after earlier photos
        // were added in front of it.
        rows(photos).getChildAt(rows(photos).getChildCount() - 1).performClick();
        // If the click opened nothing, for example because it came within 800 ms of the last
        // opening, picker is null and picker.intent throws a NullPointerException.
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        File file = new File(app().getCacheDir(), name);
        // The content depends on the name: "site.jpg" gives the 14 bytes of "photo site.jpg", so
        // every picked file can be told apart on the server.
        byte[] content = ("photo " + name).getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The result is delivered with the request's own intent and RESULT_OK, so the screen
        // handles it as a returning picture selection.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return content;
    }

    @Test
    public void uploadALeasingVoucherWithPhotos() throws Exception {
        SupplyDetailActivity detail = openLeasingSupply();
        detail.findViewById(R.id.X0).performClick();
        UploadCertificateActivity upload = nextActivity(UploadCertificateActivity.class);
        View submit = upload.findViewById(SUBMIT);
        submit.performClick();
        assertEquals("请输入交付数量", lastToast());
        ((EditText) upload.findViewById(QUANTITY)).setText("2");
        submit.performClick();
        assertEquals("请输入租赁时长！", lastToast());
        ((EditText) upload.findViewById(LEASE_TIME)).setText("7");
        submit.performClick();
        assertEquals("请上传凭证图片！", lastToast());

        byte[] photo = pickPhoto(upload, "site.jpg");
        submit.performClick();
        // The upload runs asynchronously, so the test waits for the screen to finish before it
        // reads the success toast.
        waitFor(upload::isFinishing);
        assertEquals("上传凭证成功！", lastToast());
        // The query uses leaseTime 7, the value typed above. Exactly one match means one submit
        // made exactly one record.
        List<JSONObject> saved = server.store().find("vouchers", v -> v.getIntValue("leaseTime") == 7);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getIntValue("num"));
        // A newly uploaded voucher is stored with checkState 0, the same state a resubmitted one
        // returns to in the next test.
        assertEquals(0, saved.get(0).getIntValue("checkState"));
        // With a single photo, imgUrl is used whole as a key to server.file, and the bytes stored
        // there must equal the bytes pickPhoto wrote.
        assertArrayEquals(photo, server.file(saved.get(0).getString("imgUrl")));
    }

    @Test
    public void aRefusedVoucherIsEditedAndHandedInAgain() throws Exception {
        SupplyDetailActivity detail = openLeasingSupply();
        // The first row is expected to open voucher "9101", the record the assertions below read.
        rows(detail.findViewById(R.id.V)).getChildAt(0).performClick();
        UploadCertificateActivity upload = nextActivity(UploadCertificateActivity.class);
        EditText quantity = upload.findViewById(QUANTITY);
        assertEquals("5", quantity.getText().toString());
        assertEquals("4", ((EditText) upload.findViewById(LEASE_TIME)).getText().toString());
        quantity.setText("3");
        pickPhoto(upload, "again.jpg");
        upload.findViewById(SUBMIT).performClick();
        waitFor(upload::isFinishing);

        JSONObject voucher = server.store().byId("vouchers", "9101");
        assertEquals(0, voucher.getIntValue("checkState"));
        assertEquals(3, voucher.getIntValue("num"));
        assertEquals(2, voucher.getString("imgUrl").split(",").length);
    }

    @Test
    public void leasingVoucherDetailShowsItsPhotosAndOpensThePreview() {
        loginAs("13800000001", "123456");
        LeasingVoucherDetailActivity refused = launch(LeasingVoucherDetailActivity.class,
                new Intent(app(), LeasingVoucherDetailActivity.class).putExtra("arg1", "9101"));
        // The details load asynchronously, so the test waits until the state text is not empty
        // before it compares it.
        waitFor(() -> !text(refused, R.id.Q0).isEmpty());
        assertEquals("不通过", text(refused, R.id.Q0));
        assertEquals("凭证照片不清晰", text(refused, R.id.I0));

        LeasingVoucherDetailActivity passed = launch(LeasingVoucherDetailActivity.class,
                new Intent(app(), LeasingVoucherDetailActivity.class).putExtra("arg1", "9001"));
        View photos = passed.findViewById(R.id.V);
        // For the second screen the test waits for two photo rows instead, because its later
        // checks need them.
        waitFor(() -> rows(photos).getChildCount() == 2);
        assertEquals("通过", text(passed, R.id.Q0));
        assertEquals("3天", text(passed, R.id.E));
        assertEquals("2吨", text(passed, R.id.j));
        assertEquals(View.GONE, passed.findViewById(R.id.I0).getVisibility());

        // Clicking the second photo sends position 1 as "arg1" and, as "arg2", every entry of the
        // stored imgUrl split on commas, in stored order.
        rows(photos).getChildAt(1).performClick();
        ImageDetailPreviewActivity preview = nextActivity(ImageDetailPreviewActivity.class);
        assertEquals(1, preview.getIntent().getIntExtra("arg1", -1));
        assertEquals(Arrays.asList(server.store().byId("vouchers", "9001").getString("imgUrl").split(",")),
                preview.getIntent().getStringArrayListExtra("arg2"));
    }
}
