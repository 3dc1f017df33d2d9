package com.garretra.allsale.common.web.constant;

/**
 * 功能：WebView不同标签返回的数据标识
 */
public class CQWebViewConstant {
}
