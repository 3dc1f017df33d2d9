package com.garretra.allsale.grant;

/**
 * Permission request callback
 */
public interface OnPermissionCallback {
    /**
     * 赋予权限
     */
    void onPermissionGranted(String... permission);

    /**
     * 拒绝权限
     */
    void onPermissionDenied(String... permission);

    /**
     * 永不提示
     */
    void onPermissionNeverAsk(String... permission);
}
