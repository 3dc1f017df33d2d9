/*
 * Fills the caller's route map with the thirteen activity routes of the biz_driver group, one
 * Map.put per screen. Each key is /biz_driver/com/bidding/view/ followed by the activity's simple
 * class name. Each RouteMeta carries that path in lower case, the group name biz_driver, no
 * parameter type map, priority -1 and the extra value Integer.MIN_VALUE. The biz_driver root hands
 * this class over under the key biz_driver, and the group string in every entry matches that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selverio.biz_driver.view.AddDriverInfoActivity;
import com.selverio.biz_driver.view.AssignDriverActivity;
import com.selverio.biz_driver.view.ClockInActivity;
import com.selverio.biz_driver.view.ConnectSupplierActivity;
import com.selverio.biz_driver.view.DeliverDetailActivity;
import com.selverio.biz_driver.view.DriverInfoActivity;
import com.selverio.biz_driver.view.DriverMainActivity;
import com.selverio.biz_driver.view.DriverManagerActivity;
import com.selverio.biz_driver.view.DriverSupplyDetailActivity;
import com.selverio.biz_driver.view.LogisticsRecordActivity;
import com.selverio.biz_driver.view.TransportActivity;
import com.selverio.biz_driver.view.UploadVoucherWithLogisticsActivity;
import com.selverio.biz_driver.view.VoucherDetailWithLogisticsActivity;

import java.util.Map;

/**
 * Holds no state: each loadInto call only writes into the supplied map, so calling it again puts
 * the same thirteen entries once more.
 */
public class ARouter$$Group$$biz_driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries follow the alphabetical order of the class names. Order has no effect on lookup by
    // path, but a repeated key would make the later put replace the earlier entry.
    atlas.put("/biz_driver/com/bidding/view/AddDriverInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AddDriverInfoActivity.class, "/biz_driver/com/bidding/view/adddriverinfoactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/AssignDriverActivity", RouteMeta.build(RouteType.ACTIVITY, AssignDriverActivity.class, "/biz_driver/com/bidding/view/assigndriveractivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/ClockInActivity", RouteMeta.build(RouteType.ACTIVITY, ClockInActivity.class, "/biz_driver/com/bidding/view/clockinactivity", "biz_driver", null, -1, -2147483648));
    // Keys are plain strings and need not mirror the activity's package, which here is
    // com.selverio.biz_driver.view. Lookups compare keys with String.equals, so callers must match
    // case exactly.
    atlas.put("/biz_driver/com/bidding/view/ConnectSupplierActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectSupplierActivity.class, "/biz_driver/com/bidding/view/connectsupplieractivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/DeliverDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DeliverDetailActivity.class, "/biz_driver/com/bidding/view/deliverdetailactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/DriverInfoActivity", RouteMeta.build(RouteType.ACTIVITY, DriverInfoActivity.class, "/biz_driver/com/bidding/view/driverinfoactivity", "biz_driver", null, -1, -2147483648));
    // The key for DriverMainActivity keeps the class name's capitals. The lower-case path stored
    // in RouteMeta is not itself a key in this map, so a lookup with it would not match.
    atlas.put("/biz_driver/com/bidding/view/DriverMainActivity", RouteMeta.build(RouteType.ACTIVITY, DriverMainActivity.class, "/biz_driver/com/bidding/view/drivermainactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/DriverManagerActivity", RouteMeta.build(RouteType.ACTIVITY, DriverManagerActivity.class, "/biz_driver/com/bidding/view/drivermanageractivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/DriverSupplyDetailActivity", RouteMeta.build(RouteType.ACTIVITY, DriverSupplyDetailActivity.class, "/biz_driver/com/bidding/view/driversupplydetailactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/LogisticsRecordActivity", RouteMeta.build(RouteType.ACTIVITY, LogisticsRecordActivity.class, "/biz_driver/com/bidding/view/logisticsrecordactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/TransportActivity", RouteMeta.build(RouteType.ACTIVITY, TransportActivity.class, "/biz_driver/com/bidding/view/transportactivity", "biz_driver", null, -1, -2147483648));
    // Long class names go whole into the key. The lower-case path, here
    // uploadvoucherwithlogisticsactivity, is stored inside the RouteMeta and is not used as the
    // key.
    atlas.put("/biz_driver/com/bidding/view/UploadVoucherWithLogisticsActivity", RouteMeta.build(RouteType.ACTIVITY, UploadVoucherWithLogisticsActivity.class, "/biz_driver/com/bidding/view/uploadvoucherwithlogisticsactivity", "biz_driver", null, -1, -2147483648));
    atlas.put("/biz_driver/com/bidding/view/VoucherDetailWithLogisticsActivity", RouteMeta.build(RouteType.ACTIVITY, VoucherDetailWithLogisticsActivity.class, "/biz_driver/com/bidding/view/voucherdetailwithlogisticsactivity", "biz_driver", null, -1, -2147483648));
  }
}
