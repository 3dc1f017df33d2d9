/*
 * Adds one activity route, an image detail preview screen, to the group spelled biz_commom. The
 * biz_common root links that same spelling to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garretra.bidding.ps_commom.widget.imageselector.view.ImageDetailPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$biz_commom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The stored path is the key in lower case, and the key itself is what lookups match.
    atlas.put("/biz_commom/widget/view/ImageDetailPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, ImageDetailPreviewActivity.class, "/biz_commom/widget/view/imagedetailpreviewactivity", "biz_commom", null, -1, -2147483648));
  }
}
