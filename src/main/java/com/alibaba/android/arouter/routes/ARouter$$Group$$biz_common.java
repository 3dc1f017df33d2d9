/*
 * Adds one activity route, a web view screen, to the biz_common group, which the ps_lib root
 * registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garretra.allsale.common.web.view.AsWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$biz_common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names CQWebViewActivity, but the destination is AsWebViewActivity. Navigation
    // resolves by key, so callers must use the CQ spelling to open it.
    atlas.put("/biz_common/com/web/view/CQWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, AsWebViewActivity.class, "/biz_common/com/web/view/cqwebviewactivity", "biz_common", null, -1, -2147483648));
  }
}
