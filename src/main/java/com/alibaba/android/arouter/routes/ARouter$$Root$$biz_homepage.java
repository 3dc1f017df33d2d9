/*
 * Links three group names, allsale, homepage and jcjk, to their group classes, so one module
 * supplies several groups. Each group loads separately on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_homepage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("allsale", ARouter$$Group$$allsale.class);
    routes.put("homepage", ARouter$$Group$$homepage.class);
    routes.put("jcjk", ARouter$$Group$$jcjk.class);
  }
}
