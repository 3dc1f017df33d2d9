/*
 * Links the group name biz_driver to its group class. Map.put replaces any earlier entry, so group
 * names must be unique across roots.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_driver implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("biz_driver", ARouter$$Group$$biz_driver.class);
  }
}
