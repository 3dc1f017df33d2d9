/*
 * Opens PayCertificateDetailActivity through its ARouter path, with no login first. It compares
 * the title with the module's string resource and checks that the image grid has exactly one
 * child, containing one view with id D.
 */
package jcjk.bidding.biz_homepage.my;

import static jcjk.bidding.biz_homepage.bidding.view.Rows.find;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garretra.bidding.AppTestBase;

import org.junit.Test;

import beautystudiocn.allsale.merchant.biz_homepage.R;
import jcjk.bidding.biz_homepage.my.view.PayCertificateDetailActivity;

public class PayCertificateDetailTest extends AppTestBase {

    @Test
    public void routeOpensTheCertificateWithItsImageGrid() {
        ARouter.getInstance().build("/jcjk/bidding/biz_homepage/my/view/PayCertificateDetailActivity").navigation();
        PayCertificateDetailActivity screen = nextActivity(PayCertificateDetailActivity.class);
        // The title view's id comes from com.garretra.allsale.R, while the expected text comes
        // from this module's string resources.
        assertEquals(screen.getString(R.string.f), text(screen, com.garretra.allsale.R.id.w));
        RecyclerView images = screen.findViewById(R.id.W);
        assertEquals(1, images.getChildCount());
        assertEquals(1, find(images, R.id.D).size());
    }
}
