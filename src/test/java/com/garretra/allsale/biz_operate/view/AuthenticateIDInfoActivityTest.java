/*
 * Tests the identity form a newly registered supplier fills in. Every field, the place and bank
 * pickers, two ID photos and an SMS code lead to MainActivity and a user record holding what was
 * entered. Sending the code stops at the first empty or malformed field. The pickers are driven
 * through their real dialogs and activities, and their results are fed back with receiveResult as
 * the system would.
 */
package com.garretra.allsale.biz_operate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.garretra.allsale.biz_operate.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

public class AuthenticateIDInfoActivityTest extends AccountTestBase {
    private static final String PHONE = "13700000005";
    private AuthenticateIDInfoActivity form;

    @Before
    public void newSupplierOpensTheForm() {
        // Each test inserts a fresh supplier under its own phone, so the seeded accounts are left
        // untouched.
        newSupplier(PHONE);
        loginAs(PHONE, PASSWORD);
        form = launch(AuthenticateIDInfoActivity.class);
    }

    private void fillText() {
        type(form, R.id.m, "张三");
        type(form, R.id.h, "44030019900101123X");
        type(form, R.id.n, "深圳市南山区科技园支行");
        type(form, R.id.f, "6222021234567890123");
    }

    /** Picks an entry of the city picker's list at each level. */
    private void pickPlace(String... names) {
        click(form, R.id.E);
        for (String name : names) {
            // Each pick opens the next level's list in a new dialog, so the latest dialog is read
            // on every pass; the search compares item text and has no bound of its own, so the
            // name must be present.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ListView list = dialog.getListView();
            int at = 0;
            while (!name.equals(list.getAdapter().getItem(at).toString())) {
                at++;
            }
            shadowOf(dialog).clickOnItem(at);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps an ID photo and answers as PictureSelector does, with one image file. */
    private void pickPhoto(int id) throws IOException, InterruptedException {
        Thread.sleep(850); // the picker ignores a second opening within 800 ms
        File photo = File.createTempFile("idcard", ".jpg", app().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Three bytes are written; the last assertion of the main test checks that the file
            // stored on the server has exactly this length.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 7});
        }
        click(form, id);
        ShadowActivity.IntentForResult picker = startedForResult(form);
        assertEquals(188, picker.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        // The result intent is built with PictureSelector's own helper and holds one LocalMedia
        // that points at the temporary file.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    @Test
    public void areaBankPhotosAndCodeAuthenticateTheUser() throws Exception {
        fillText();
        pickPlace("广东省", "深圳市", "南山区");
        assertEquals("广东省-深圳市-南山区", text(form, R.id.E));

        click(form, R.id.D);
        ShadowActivity.IntentForResult bankRequest = startedForResult(form);
        // The real bank screen is started with the form's request intent, and its result code and
        // intent are handed back to the form unchanged.
        SelectBankActivity banks = launch(SelectBankActivity.class, bankRequest.intent);
        waitFor(() -> SelectBankActivityTest.rows(banks).size() == 10);
        SelectBankActivityTest.pick(banks, "招商银行");
        shadowOf(form).receiveResult(bankRequest.intent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("招商银行", text(form, R.id.D));
        // With the bank chosen and the text fields filled, R.id.a is already enabled, before any
        // photo or code.
        assertTrue(form.findViewById(R.id.a).isEnabled());

        pickPhoto(R.id.u);
        pickPhoto(R.id.t);
        click(form, R.id.H);
        waitFor(() -> form.getString(R.string.l).equals(lastToast()));
        type(form, R.id.l, smsCode(PHONE));
        click(form, R.id.a);
        nextIntent(MainActivity.class);
        assertEquals(form.getString(R.string.a), lastToast());

        JSONObject user = user(PHONE);
        assertEquals("张三", user.getString("name"));
        assertEquals("招商银行", user.getString("bankName"));
        assertEquals("广东省-深圳市-南山区", user.getString("area"));
        // The two photo addresses are stored joined by a comma, one for each picked photo.
        String[] photos = user.getString("idCardImgUrl").split(",");
        assertEquals(2, photos.length);
        assertEquals(3, server.file(photos[0]).length);
    }

    @Test
    public void theCodeIsSentOnlyForACompleteForm() {
        // Each click stops at the first invalid field, in the order phone, name, ID number, bank
        // number, so fixing one field reveals the next message.
        type(form, R.id.p, "123");
        click(form, R.id.H);
        assertEquals(form.getString(R.string.e), lastToast());
        type(form, R.id.p, PHONE);
        click(form, R.id.H);
        assertEquals("姓名不能为空", lastToast());
        type(form, R.id.m, "张三");
        click(form, R.id.H);
        assertEquals("身份证号不能为空", lastToast());
        type(form, R.id.h, "44030019900101123X");
        click(form, R.id.H);
        assertEquals("银行卡号不能为空", lastToast());
        // Even after three fields pass, R.id.a stays disabled.
        assertFalse(form.findViewById(R.id.a).isEnabled());
    }
}
