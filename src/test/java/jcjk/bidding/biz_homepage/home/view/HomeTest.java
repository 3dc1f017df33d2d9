/*
 * Checks the logged-in MainActivity: it reads the tab labels from each tab's custom view, waits
 * for the update dialog that the version check raises, and exits only on a second back press. It
 * also waits for the news list to fill from the server and checks that a clicked item opens
 * AsWebViewActivity with the item as a serializable AdWebUrlModel under "arg1".
 */
package jcjk.bidding.biz_homepage.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.allsale.common.web.bean.AdWebUrlModel;
import com.garretra.allsale.common.web.view.AsWebViewActivity;
import com.garretra.bidding.AppTestBase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTestBase {

    @Test
    public void shellHasFourTabsChecksTheVersionAndExitsOnASecondBack() {
        loginAs("13800000001", "123456");
        MainActivity home = launch(MainActivity.class);
        TabLayout tabs = home.findViewById(R.id.b0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each label is read from the tab's custom view, so a tab without one would make
            // getCustomView() return null and throw here.
            labels.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.y0)).getText().toString());
        }
        assertEquals(Arrays.asList("资讯", "招标", "供货", "我的"), labels);
        // the installed version is 1, the server offers 1.1.0
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("新增指纹解锁"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // The first press only shows the toast and leaves the activity running; the second press,
        // made straight after, finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newsTabListsTheServersNewsAndOpensOneInTheWebPage() {
        loginAs("13800000001", "123456");
        MainActivity home = launch(MainActivity.class);
        // The null check comes first because the list may not be attached yet when waitFor first
        // polls, and getChildCount on null would throw.
        waitFor(() -> home.findViewById(R.id.U) != null && ((RecyclerView) home.findViewById(R.id.U)).getChildCount() == 3);
        RecyclerView news = home.findViewById(R.id.U);
        assertEquals("城东道路工程钢模板租赁需求发布", ((TextView) news.getChildAt(0).findViewById(R.id.S0)).getText().toString());
        assertEquals("2024-06-15 09:00:00", ((TextView) news.getChildAt(0).findViewById(R.id.R0)).getText().toString());

        // Clicking the second item passes that item itself, and its link string is expected to
        // contain the item's text.
        news.getChildAt(1).performClick();
        AsWebViewActivity page = nextActivity(AsWebViewActivity.class);
        AdWebUrlModel item = (AdWebUrlModel) page.getIntent().getSerializableExtra("arg1");
        assertEquals("供应商实名认证流程说明", item.getTitle());
        assertTrue(item.getLink().contains("上传身份证照片"));
    }
}
