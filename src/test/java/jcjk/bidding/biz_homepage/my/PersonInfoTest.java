/*
 * Adds two uploaded images to the seeded user's "idCardImgUrl" before login, then checks the texts
 * PersonInfoActivity shows. Clicking the view with id w must open ImageDetailPreviewActivity with
 * only the second image.
 */
package jcjk.bidding.biz_homepage.my;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.garretra.bidding.AppTestBase;
import com.garretra.bidding.ps_commom.widget.imageselector.view.ImageDetailPreviewActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.my.view.PersonInfoActivity;

public class PersonInfoTest extends AppTestBase {

    @Test
    public void showsTheUsersDataAndOpensAnIdPhoto() {
        // The record is changed before loginAs, so the screen's later request reads the seeded
        // images. The test relies on first() returning the stored record itself, since nothing
        // saves it after put.
        JSONObject user = server.store().first("users", u -> "13800000001".equals(u.getString("phone")));
        String front = server.putFile("front.png", "front".getBytes(StandardCharsets.UTF_8));
        String back = server.putFile("back.png", "back".getBytes(StandardCharsets.UTF_8));
        // The value is "front,back" joined by a comma. The preview opened below receives only
        // back, so the screen splits the value and the clicked view opens the second entry alone.
        user.put("idCardImgUrl", front + "," + back);
        loginAs("13800000001", "123456");

        PersonInfoActivity screen = launch(PersonInfoActivity.class);
        assertEquals("张建国", text(screen, R.id.p));
        assertEquals("13800000001", text(screen, R.id.s));
        assertEquals("110101198001011234", text(screen, R.id.l));
        assertEquals("中国工商银行", text(screen, R.id.Y));
        assertEquals("6222020200112233445", text(screen, R.id.k));

        screen.findViewById(R.id.w).performClick();
        ImageDetailPreviewActivity preview = nextActivity(ImageDetailPreviewActivity.class);
        assertEquals(Arrays.asList(back), preview.getIntent().getStringArrayListExtra("arg2"));
    }
}
