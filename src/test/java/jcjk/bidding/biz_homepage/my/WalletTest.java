/*
 * Opens MyWalletActivity and reads its PayListFragment pages by their "arg1" state: two rows with
 * ¥ amounts in state 0 and one row in state 2. It clicks rows through their parent views into
 * PayDetailActivity and from there into LeasingVoucherDetailActivity for voucher "9002". page()
 * lets every wait poll safely while a page's view does not exist yet.
 */
package jcjk.bidding.biz_homepage.my;

import static jcjk.bidding.biz_homepage.bidding.view.Rows.find;
import static jcjk.bidding.biz_homepage.bidding.view.Rows.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import beautystudiocn.allsale.merchant.biz_homepage.R;

import com.garretra.bidding.AppTestBase;

import org.junit.Test;

import java.util.Arrays;

import jcjk.bidding.biz_homepage.bidding.view.LeasingVoucherDetailActivity;
import jcjk.bidding.biz_homepage.my.view.MyWalletActivity;
import jcjk.bidding.biz_homepage.my.view.PayDetailActivity;
import jcjk.bidding.biz_homepage.my.view.PayListFragment;

public class WalletTest extends AppTestBase {

    @Test
    public void walletListsTheSuppliersSettlementsByStateAndOpensTheirVouchers() {
        loginAs("13800000001", "123456");
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        waitFor(() -> texts(page(wallet, 0), R.id.A0).size() == 2);
        // The list formats amounts with ¥, two decimals and a thousands separator: 1200 shows as
        // "¥1,200.00".
        assertEquals(Arrays.asList("收款金额：¥800.00", "收款金额：¥1,200.00"), texts(page(wallet, 0), R.id.z0));

        wallet.findViewById(R.id.L).performClick();
        waitFor(() -> texts(page(wallet, 2), R.id.A0).size() == 1);
        assertEquals(Arrays.asList("产业园建设"), texts(page(wallet, 2), R.id.A0));
        ((View) find(page(wallet, 2), R.id.A0).get(0).getParent()).performClick();
        assertEquals("已结算详情", text(nextActivity(PayDetailActivity.class), com.garretra.allsale.R.id.w));

        // Clicking S brings the state-0 page back before its first row is clicked.
        wallet.findViewById(R.id.S).performClick();
        ((View) find(page(wallet, 0), R.id.A0).get(0).getParent()).performClick();
        PayDetailActivity detail = nextActivity(PayDetailActivity.class);
        assertEquals("待结算详情", text(detail, com.garretra.allsale.R.id.w));
        // The detail screen writes amounts with the full-width ￥, unlike the ¥ used in the list.
        assertEquals(Arrays.asList("￥300.00", "￥500.00"), texts(detail.getWindow().getDecorView(), R.id.z0));
        ((View) find(detail.getWindow().getDecorView(), R.id.Y0).get(1).getParent()).performClick();
        LeasingVoucherDetailActivity voucher = nextActivity(LeasingVoucherDetailActivity.class);
        assertEquals("9002", voucher.getIntent().getStringExtra("arg1"));
    }

    /**
     * Returns the view of the PayListFragment whose "arg1" matches state and whose view exists.
     * Otherwise it returns a new empty View, so find and texts give empty results and waitFor
     * keeps polling instead of failing on null.
     */
    private static View page(MyWalletActivity wallet, int state) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (f instanceof PayListFragment && f.getArguments().getInt("arg1") == state && f.getView() != null) {
                return f.getView();
            }
        }
        return new View(wallet);
    }
}
