/*
 * Adds seven activity routes to the homepage group. Every key sits under /homepage/home/view/,
 * even though six of the destination classes, the contract, voucher, order, requirement, supply
 * and certificate screens, live in a bidding package. Only MainActivity's class comes from the
 * home package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import jcjk.bidding.biz_homepage.bidding.view.CheckContractActivity;
import jcjk.bidding.biz_homepage.bidding.view.LeasingVoucherDetailActivity;
import jcjk.bidding.biz_homepage.bidding.view.OrderStatusActivity;
import jcjk.bidding.biz_homepage.bidding.view.RequireDetailActivity;
import jcjk.bidding.biz_homepage.bidding.view.SupplyDetailActivity;
import jcjk.bidding.biz_homepage.bidding.view.UploadCertificateActivity;
import jcjk.bidding.biz_homepage.home.view.MainActivity;

public class ARouter$$Group$$homepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homepage/home/view/CheckContractActivity", RouteMeta.build(RouteType.ACTIVITY, CheckContractActivity.class, "/homepage/home/view/checkcontractactivity", "homepage", null, -1, -2147483648));
    // The key ends in JobDetailActivity, but the destination is OrderStatusActivity and the stored
    // path is jobdetailactivity. A request for /homepage/home/view/JobDetailActivity therefore
    // opens OrderStatusActivity, and no key here names OrderStatusActivity.
    atlas.put("/homepage/home/view/JobDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderStatusActivity.class, "/homepage/home/view/jobdetailactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/home/view/LeasingVoucherDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LeasingVoucherDetailActivity.class, "/homepage/home/view/leasingvoucherdetailactivity", "homepage", null, -1, -2147483648));
    // MainActivity comes from the home.view package, unlike the other six destinations, yet its
    // key shares the same prefix.
    atlas.put("/homepage/home/view/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/homepage/home/view/mainactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/home/view/RequireDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RequireDetailActivity.class, "/homepage/home/view/requiredetailactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/home/view/SupplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SupplyDetailActivity.class, "/homepage/home/view/supplydetailactivity", "homepage", null, -1, -2147483648));
    atlas.put("/homepage/home/view/UploadCertificateActivity", RouteMeta.build(RouteType.ACTIVITY, UploadCertificateActivity.class, "/homepage/home/view/uploadcertificateactivity", "homepage", null, -1, -2147483648));
  }
}
