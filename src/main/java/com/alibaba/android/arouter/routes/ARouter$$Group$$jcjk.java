/*
 * Adds five activity routes for the jcjk group: the password change, wallet, payment certificate,
 * payment detail and personal info screens. Every key starts with
 * /jcjk/bidding/biz_homepage/my/view/, and each RouteMeta repeats that path in lower case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import jcjk.bidding.biz_homepage.my.view.ChangePswActivity;
import jcjk.bidding.biz_homepage.my.view.MyWalletActivity;
import jcjk.bidding.biz_homepage.my.view.PayCertificateDetailActivity;
import jcjk.bidding.biz_homepage.my.view.PayDetailActivity;
import jcjk.bidding.biz_homepage.my.view.PersonInfoActivity;

public class ARouter$$Group$$jcjk implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This key ends in the constant-style name CHANGE_PASSWORD rather than the class name
    // ChangePswActivity. Its stored path is the lower-cased change_password.
    atlas.put("/jcjk/bidding/biz_homepage/my/view/CHANGE_PASSWORD", RouteMeta.build(RouteType.ACTIVITY, ChangePswActivity.class, "/jcjk/bidding/biz_homepage/my/view/change_password", "jcjk", null, -1, -2147483648));
    atlas.put("/jcjk/bidding/biz_homepage/my/view/MyWalletActivity", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/jcjk/bidding/biz_homepage/my/view/mywalletactivity", "jcjk", null, -1, -2147483648));
    atlas.put("/jcjk/bidding/biz_homepage/my/view/PayCertificateDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PayCertificateDetailActivity.class, "/jcjk/bidding/biz_homepage/my/view/paycertificatedetailactivity", "jcjk", null, -1, -2147483648));
    atlas.put("/jcjk/bidding/biz_homepage/my/view/PayDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PayDetailActivity.class, "/jcjk/bidding/biz_homepage/my/view/paydetailactivity", "jcjk", null, -1, -2147483648));
    // The key says PersonalInfoActivity while the class is PersonInfoActivity, so lookups must use
    // the key's spelling to reach this screen.
    atlas.put("/jcjk/bidding/biz_homepage/my/view/PersonalInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/jcjk/bidding/biz_homepage/my/view/personalinfoactivity", "jcjk", null, -1, -2147483648));
  }
}
