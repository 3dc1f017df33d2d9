/*
 * Puts two activity routes of the allsale group into the map given to loadInto. Each entry is
 * keyed by a mixed-case path, and the RouteMeta it points to stores the lower-cased form of that
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import jcjk.bidding.biz_homepage.my.view.FeedbackActivity;
import jcjk.bidding.biz_homepage.my.view.SettingActivity;

public class ARouter$$Group$$allsale implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys start with /allsale, which matches the group name set in each RouteMeta.
    atlas.put("/allsale/merchant/biz_homepage/my/view/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/allsale/merchant/biz_homepage/my/view/feedbackactivity", "allsale", null, -1, -2147483648));
    atlas.put("/allsale/merchant/biz_homepage/my/view/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/allsale/merchant/biz_homepage/my/view/settingactivity", "allsale", null, -1, -2147483648));
  }
}
