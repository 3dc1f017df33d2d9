/*
 * Registers the eight biz_operate screens into the route map given to loadInto: splash, login,
 * registration, password recovery and reset, identity and touch authentication, and bank
 * selection. Keys are /biz_operate/view/ plus the simple class name, which is shorter than the
 * package path of the target classes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.garretra.allsale.biz_operate.view.AuthenticateIDInfoActivity;
import com.garretra.allsale.biz_operate.view.AuthenticateTouchActivity;
import com.garretra.allsale.biz_operate.view.FindPswActivity;
import com.garretra.allsale.biz_operate.view.LoginActivity;
import com.garretra.allsale.biz_operate.view.RegisterActivity;
import com.garretra.allsale.biz_operate.view.ResetPswActivity;
import com.garretra.allsale.biz_operate.view.SelectBankActivity;
import com.garretra.allsale.biz_operate.view.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$biz_operate implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each RouteMeta takes, in the order RouteMeta.build expects: the lower-case path, the group
    // biz_operate, a null parameter-type map, priority -1 and Integer.MIN_VALUE as extra.
    atlas.put("/biz_operate/view/AuthenticateIDInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticateIDInfoActivity.class, "/biz_operate/view/authenticateidinfoactivity", "biz_operate", null, -1, -2147483648));
    atlas.put("/biz_operate/view/AuthenticateTouchActivity", RouteMeta.build(RouteType.ACTIVITY, AuthenticateTouchActivity.class, "/biz_operate/view/authenticatetouchactivity", "biz_operate", null, -1, -2147483648));
    // The key keeps the abbreviation FindPsw from the class name, so callers must spell it that
    // way.
    atlas.put("/biz_operate/view/FindPswActivity", RouteMeta.build(RouteType.ACTIVITY, FindPswActivity.class, "/biz_operate/view/findpswactivity", "biz_operate", null, -1, -2147483648));
    atlas.put("/biz_operate/view/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/biz_operate/view/loginactivity", "biz_operate", null, -1, -2147483648));
    atlas.put("/biz_operate/view/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/biz_operate/view/registeractivity", "biz_operate", null, -1, -2147483648));
    atlas.put("/biz_operate/view/ResetPswActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPswActivity.class, "/biz_operate/view/resetpswactivity", "biz_operate", null, -1, -2147483648));
    atlas.put("/biz_operate/view/SelectBankActivity", RouteMeta.build(RouteType.ACTIVITY, SelectBankActivity.class, "/biz_operate/view/selectbankactivity", "biz_operate", null, -1, -2147483648));
    // SplashActivity is put like any other entry. Nothing in this map marks it as a launch screen.
    atlas.put("/biz_operate/view/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/biz_operate/view/splashactivity", "biz_operate", null, -1, -2147483648));
  }
}
