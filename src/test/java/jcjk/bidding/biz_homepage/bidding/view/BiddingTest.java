/*
 * Exercises the home screen's bidding tab: the list of requirements still open to application,
 * applying from a requirement's detail, and the records of past applications with their state
 * filters and order detail. Every path that loads the list again is checked: the presenter's
 * reload, switching tabs away and back, and pull-to-refresh with an empty answer, a server error
 * and the retry button. openBiddingTab logs in and waits for the list to exist. Each test then
 * waits for the rows it expects, since results arrive asynchronously.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import static jcjk.bidding.biz_homepage.bidding.view.Rows.fragment;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.rows;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.shown;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.alibaba.fastjson.JSONObject;
import com.garretra.backend.ApiError;
import com.garretra.bidding.AppTestBase;
import com.garretra.bidding.ps_commom.widget.pulltorefresh.MyPullToRefreshListView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class BiddingTest extends AppTestBase {

    /**
     * Selects the tab at index 1, then waits until the fragment exists and has also built its list
     * view, because the fragment can be found before its view is.
     */
    private MainActivity openBiddingTab() {
        loginAs("13800000001", "123456");
        MainActivity home = launch(MainActivity.class);
        ((TabLayout) home.findViewById(R.id.b0)).getTabAt(1).select();
        waitFor(() -> fragment(home, BiddingListFragment.class) != null
                && fragment(home, BiddingListFragment.class).getView().findViewById(R.id.V) != null);
        return home;
    }

    @Test
    public void applyForARequirementThenFindItInTheRecords() {
        MainActivity home = openBiddingTab();
        View list = fragment(home, BiddingListFragment.class).getView().findViewById(R.id.V);
        // the fully applied requirement is not offered
        waitFor(() -> rows(list).getChildCount() == 4);
        assertEquals(Arrays.asList("钢模板(P3015)", "砂石(中粗砂)", "土方", "管网材料(DN300)"), texts(list, R.id.r0));

        // Row 1 is requirement 3002, with 70 left to apply for.
        rows(list).getChildAt(1).performClick();
        RequireDetailActivity detail = nextActivity(RequireDetailActivity.class);
        assertEquals("70车", text(detail, R.id.B0));
        detail.findViewById(R.id.e).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText count = dialog.findViewById(R.id.q);
        View apply = dialog.findViewById(R.id.f);
        // The dialog checks the count in turn. Empty is refused, and 71 exceeds the 70 available.
        // 5 is accepted, which closes the detail and leaves 70 - 5 = 65 on the server.
        apply.performClick();
        assertEquals("申请数量不能为空", lastToast());
        count.setText("71");
        apply.performClick();
        assertEquals("申请数量不能大于可申请数量", lastToast());
        count.setText("5");
        apply.performClick();
        waitFor(detail::isFinishing);
        assertEquals("申请成功", lastToast());
        assertEquals(65, server.store().byId("requirements", "3002").getIntValue("canApplyNum"));

        // The records list then holds 7 rows: the six seeded ones plus this application. The new
        // application comes first, with its title, its quantity and the under-review state.
        home.findViewById(R.id.G).performClick();
        waitFor(() -> fragment(home, BiddingRecordFragment.class) != null
                && fragment(home, BiddingRecordFragment.class).getView().findViewById(R.id.V) != null
                && rows(fragment(home, BiddingRecordFragment.class).getView().findViewById(R.id.V)).getChildCount() == 7);
        View records = fragment(home, BiddingRecordFragment.class).getView().findViewById(R.id.V);
        assertEquals("砂石(中粗砂)", texts(records, R.id.r0).get(0));
        assertEquals("数量：5车", texts(records, R.id.B0).get(0));
        assertEquals("审核中", texts(records, R.id.D0).get(0));
    }

    @Test
    public void thePresenterReloadsItsLastRequest() {
        MainActivity home = openBiddingTab();
        BiddingListFragment bidding = fragment(home, BiddingListFragment.class);
        View list = bidding.getView().findViewById(R.id.V);
        waitFor(() -> rows(list).getChildCount() == 4);
        // The reload key is the full URL of the list request, so reload() repeats that request.
        // With 3002 made unavailable, the four rows fall to three.
        assertEquals(server.baseUrl() + "tenders/canApplyList", bidding.getPresenter().getReloadKey());

        server.store().byId("requirements", "3002").put("canApplyNum", 0);
        bidding.getPresenter().reload();
        waitFor(() -> rows(list).getChildCount() == 3);
    }

    @Test
    public void requirementsLoadAgainWhenTheTabComesBack() {
        MainActivity home = openBiddingTab();
        View list = fragment(home, BiddingListFragment.class).getView().findViewById(R.id.V);
        waitFor(() -> rows(list).getChildCount() == 4);
        server.store().byId("requirements", "3002").put("canApplyNum", 0); // applied for in full meanwhile

        TabLayout tabs = home.findViewById(R.id.b0);
        // Going to tab 0 and back to 1 loads the list again, which drops the requirement applied
        // for in full.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        waitFor(() -> rows(list).getChildCount() == 3);
    }

    @Test
    public void anEmptyOrFailedRefreshOfTheRequirementsShowsSo() {
        MainActivity home = openBiddingTab();
        MyPullToRefreshListView<?> list = fragment(home, BiddingListFragment.class).getView().findViewById(R.id.V);
        waitFor(() -> rows(list).getChildCount() == 4);
        // With nothing left to apply for, a pull-to-refresh empties the list and shows the empty
        // tip from string resource v.
        for (JSONObject requirement : server.store().table("requirements")) {
            requirement.put("canApplyNum", 0);
        }
        list.refresh();
        waitFor(() -> rows(list).getChildCount() == 0);
        assertNotNull("the empty tips", shown(list, home.getString(R.string.v)));

        // A server error on the same path shows the load-failed text. The route is then replaced
        // by one that filters the store, so the retry button loads only 3002, the single
        // requirement given an amount again.
        server.route("tenders/canApplyList", call -> {
            throw new ApiError(500, "服务器繁忙");
        });
        list.refresh();
        waitFor(() -> shown(list, "加载失败，请重试") != null);
        server.store().byId("requirements", "3002").put("canApplyNum", 70);
        server.route("tenders/canApplyList", call -> server.store().find("requirements", r -> r.getIntValue("canApplyNum") > 0));
        shown(list, "重新加载").performClick();
        waitFor(() -> rows(list).getChildCount() == 1);
    }

    @Test
    public void recordsFilterByStateAndOpenTheirDetail() {
        MainActivity home = openBiddingTab();
        home.findViewById(R.id.G).performClick();
        waitFor(() -> fragment(home, BiddingRecordFragment.class) != null
                && fragment(home, BiddingRecordFragment.class).getView().findViewById(R.id.V) != null);
        View page = fragment(home, BiddingRecordFragment.class).getView();
        View records = page.findViewById(R.id.V);
        // Six seeded records. The three filter views narrow them to one refused, one under review
        // and three successful, told apart by their state texts.
        waitFor(() -> rows(records).getChildCount() == 6);

        page.findViewById(R.id.j0).performClick();
        waitFor(() -> texts(records, R.id.D0).equals(Arrays.asList("申请失败")));
        page.findViewById(R.id.l0).performClick();
        waitFor(() -> texts(records, R.id.D0).equals(Arrays.asList("审核中")));
        page.findViewById(R.id.k0).performClick();
        waitFor(() -> texts(records, R.id.D0).equals(Arrays.asList("申请成功", "申请成功", "申请成功")));

        // The second successful record opens its order status, with its state, an amount of 20 and
        // view Q shown. Record 2006, a refused one, keeps Q gone.
        rows(records).getChildAt(1).performClick();
        OrderStatusActivity detail = nextActivity(OrderStatusActivity.class);
        waitFor(() -> !text(detail, R.id.Q0).isEmpty());
        assertEquals("申请成功", text(detail, R.id.Q0));
        assertEquals("20车", text(detail, R.id.O0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.Q).getVisibility());

        OrderStatusActivity refused = launch(OrderStatusActivity.class,
                new Intent(app(), OrderStatusActivity.class).putExtra("arg1", "2006"));
        waitFor(() -> !text(refused, R.id.Q0).isEmpty());
        assertEquals("申请失败", text(refused, R.id.Q0));
        assertEquals(View.GONE, refused.findViewById(R.id.Q).getVisibility());
    }
}
