/*
 * Covers the home screen's supply tab and the supply detail reached from it. It checks the list
 * and its filters, the vouchers of a supply and which screen each one opens, and the buttons each
 * supply state allows. It also checks the contract, signed through an outside viewer and read back
 * as a PDF. openSupply waits for the state text that marks a loaded tender, and openSupplyTab
 * waits for all three supplies. Driver module screens are checked only by the class named in the
 * started intent, which nextIntent reads without running it.
 */
package jcjk.bidding.biz_homepage.bidding.view;

import static jcjk.bidding.biz_homepage.bidding.view.Rows.fragment;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.rows;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.shown;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.backend.ApiError;
import com.garretra.bidding.AppTestBase;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class SupplyTest extends AppTestBase {
    /**
     * The title bar's right-hand view, from the common module's R. It appears as the contract
     * button once a contract is signed.
     */
    private static final int TITLE_RIGHT = com.garretra.allsale.R.id.c;

    private SupplyDetailActivity openSupply(String tenderId) {
        SupplyDetailActivity detail = launch(SupplyDetailActivity.class,
                new Intent(app(), SupplyDetailActivity.class).putExtra("arg1", tenderId));
        waitFor(() -> !text(detail, R.id.Q0).isEmpty());
        return detail;
    }

    /** The supply tab of the home, once its three supplies are listed. */
    private View openSupplyTab() {
        loginAs("13800000001", "123456");
        MainActivity home = launch(MainActivity.class);
        ((TabLayout) home.findViewById(R.id.b0)).getTabAt(2).select();
        // Waits on the fragment's view and its three rows together, since the list fills after the
        // fragment is shown.
        waitFor(() -> fragment(home, SupplyFragment.class).getView() != null
                && rows(fragment(home, SupplyFragment.class).getView().findViewById(R.id.V)).getChildCount() == 3);
        return fragment(home, SupplyFragment.class).getView();
    }

    @Test
    public void supplyTabByStateThenTheDetailWithItsVouchers() {
        View page = openSupplyTab();
        View list = page.findViewById(R.id.V);
        assertEquals(Arrays.asList("钢模板(P3015)", "砂石(中粗砂)", "钢模板(P3015)"), texts(list, R.id.r0));
        // only the first has no signed contract yet
        assertEquals(View.VISIBLE, rows(list).getChildAt(0).findViewById(R.id.c0).getVisibility());
        assertEquals(View.GONE, rows(list).getChildAt(1).findViewById(R.id.c0).getVisibility());
        // One filter leaves a single supply, and the other brings all three back.
        page.findViewById(R.id.m0).performClick();
        waitFor(() -> texts(list, R.id.r0).equals(Arrays.asList("土方")));
        page.findViewById(R.id.n0).performClick();
        waitFor(() -> rows(list).getChildCount() == 3);

        rows(list).getChildAt(2).performClick();
        SupplyDetailActivity detail = nextActivity(SupplyDetailActivity.class);
        View vouchers = detail.findViewById(R.id.V);
        waitFor(() -> rows(vouchers).getChildCount() == 3);
        assertEquals(Arrays.asList("审核失败", "审核通过", "审核通过"), texts(vouchers, R.id.Q0));
        // a refused leasing voucher is edited again, a passed one is shown
        rows(vouchers).getChildAt(0).performClick();
        // The refused leasing voucher goes to the upload screen with its bean as arg6. The passed
        // one opens the leasing detail with its id as arg1.
        Intent edit = nextIntent();
        assertEquals(UploadCertificateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("9101", ((com.garretra.bidding.ps_commom.bean.VoucherBean) edit.getParcelableExtra("arg6")).getId());
        rows(vouchers).getChildAt(2).performClick();
        LeasingVoucherDetailActivity shown = nextActivity(LeasingVoucherDetailActivity.class);
        assertEquals("9001", shown.getIntent().getStringExtra("arg1"));
    }

    @Test
    public void anEmptyOrFailedSupplyListShowsSo() {
        View page = openSupplyTab();
        View list = page.findViewById(R.id.V);
        // An empty answer gives an empty list, and a server error on the same path shows the
        // load-failed text. Each route replaces the one before it.
        server.route("tenders/listByUserId", call -> new ArrayList<>());
        page.findViewById(R.id.m0).performClick();
        waitFor(() -> rows(list).getChildCount() == 0);
        server.route("tenders/listByUserId", call -> {
            throw new ApiError(500, "服务器繁忙");
        });
        page.findViewById(R.id.n0).performClick();
        waitFor(() -> shown(list, "加载失败，请重试") != null);
    }

    @Test
    public void supplyStatesDecideTheButtons() {
        loginAs("13800000001", "123456");
        // Tender 2004 has no signed contract, so c0 and the sign view i show, while R and the
        // contract button do not.
        SupplyDetailActivity unsigned = openSupply("2004");
        assertEquals(View.VISIBLE, unsigned.findViewById(R.id.c0).getVisibility());
        assertEquals(View.VISIBLE, unsigned.findViewById(R.id.i).getVisibility());
        assertEquals(View.GONE, unsigned.findViewById(R.id.R).getVisibility());
        assertEquals(View.GONE, unsigned.findViewById(TITLE_RIGHT).getVisibility());

        // A finished supply disables both X0 and a.
        SupplyDetailActivity finished = openSupply("2003");
        assertEquals("已完成", text(finished, R.id.Q0));
        assertFalse(finished.findViewById(R.id.X0).isEnabled());
        assertFalse(finished.findViewById(R.id.a).isEnabled());

        // delivery by drivers: vouchers and their upload go through the driver screens
        SupplyDetailActivity delivering = openSupply("2002");
        assertEquals("进行中", text(delivering, R.id.Q0));
        assertTrue(delivering.findViewById(R.id.X0).isEnabled());
        assertEquals(View.VISIBLE, delivering.findViewById(R.id.a).getVisibility());
        View vouchers = delivering.findViewById(R.id.V);
        // The voucher of a driver-delivered supply opens the driver module's voucher detail. X0
        // opens the freight records with arg2 10, the same extra RouteScreensTest passes to that
        // screen.
        waitFor(() -> rows(vouchers).getChildCount() == 1);
        rows(vouchers).getChildAt(0).performClick();
        assertEquals("com.selverio.biz_driver.view.VoucherDetailWithLogisticsActivity", nextIntent().getComponent().getClassName());
        delivering.findViewById(R.id.X0).performClick();
        Intent upload = nextIntent();
        assertEquals("com.selverio.biz_driver.view.LogisticsRecordActivity", upload.getComponent().getClassName());
        assertEquals(10, upload.getIntExtra("arg2", 0));
    }

    @Test
    public void signTheContractThenViewIt() throws Exception {
        loginAs("13800000001", "123456");
        SupplyDetailActivity detail = openSupply("2004");
        // The sign button starts an ACTION_VIEW intent whose data is the signing page's URL.
        detail.findViewById(R.id.i).performClick();
        Intent viewer = nextIntent();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // the device's viewer opens the signing page, which signs
        try (InputStream page = new URL(viewer.getDataString()).openStream()) {
            page.readAllBytes();
        }

        // Reopened, the detail shows the view-contract button, which opens the PDF screen. A page
        // count of 1 means the file was fetched and parsed.
        SupplyDetailActivity signed = openSupply("2004");
        TextView contract = signed.findViewById(TITLE_RIGHT);
        assertEquals(View.VISIBLE, contract.getVisibility());
        assertEquals("查看合同", contract.getText().toString());
        contract.performClick();
        CheckContractActivity file = nextActivity(CheckContractActivity.class);
        PDFView pdf = file.findViewById(R.id.T);
        waitFor(() -> pdf.getPageCount() == 1);
    }

    @Test
    public void aContractThatCannotBeOpenedIsReported() {
        loginAs("13800000001", "123456");
        // A contract URL with no file behind it ends in the common request-failed toast.
        CheckContractActivity file = launch(CheckContractActivity.class, new Intent(app(), CheckContractActivity.class)
                .putExtra("arg1", server.baseUrl() + "files/contract-2004.pdf")); // not there (any more)
        waitFor(() -> app().getString(com.garretra.allsale.R.string.requestFailedMessage).equals(lastToast()));
        assertEquals("", ((PDFView) file.findViewById(R.id.T)).getText().toString());
    }
}
