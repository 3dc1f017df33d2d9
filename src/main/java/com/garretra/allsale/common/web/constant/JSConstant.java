package com.garretra.allsale.common.web.constant;

/**
 * JS交互相关常量
 */

public class JSConstant {
}
