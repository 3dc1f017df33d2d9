package com.garretra.allsale.common.constant;

/**
 * 功能：广告页，路由常量类
 */
public class ADWebViewRouterConstant {
}
