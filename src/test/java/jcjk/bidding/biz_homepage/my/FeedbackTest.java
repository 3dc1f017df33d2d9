/*
 * Opens FeedbackActivity through its ARouter path after logging in. It checks that blank text is
 * refused with no record stored, and that real text reaches the "feedback" table trimmed and
 * tagged with the logged-in phone number.
 */
package jcjk.bidding.biz_homepage.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.garretra.bidding.AppTestBase;

import org.junit.Test;

import java.util.List;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.my.view.FeedbackActivity;

public class FeedbackTest extends AppTestBase {

    @Test
    public void emptyFeedbackIsRefused_textIsStoredOnTheServer() {
        loginAs("13800000001", "123456");
        ARouter.getInstance().build("/allsale/merchant/biz_homepage/my/view/FeedbackActivity").navigation();
        FeedbackActivity screen = nextActivity(FeedbackActivity.class);
        EditText input = screen.findViewById(R.id.t);

        // Two spaces count as empty: the toast appears and the table is checked at once, without
        // waiting, to be still empty.
        input.setText("  ");
        screen.findViewById(R.id.g).performClick();
        assertEquals("请输入反馈内容", lastToast());
        assertTrue(server.store().table("feedback").isEmpty());

        // The trailing space is dropped before storing: the stored content is the text without it.
        input.setText("卸货点路面太窄 ");
        screen.findViewById(R.id.g).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        List<JSONObject> stored = server.store().table("feedback");
        assertEquals(1, stored.size());
        assertEquals("卸货点路面太窄", stored.get(0).getString("content"));
        assertEquals("13800000001", stored.get(0).getString("telephone"));
    }
}
