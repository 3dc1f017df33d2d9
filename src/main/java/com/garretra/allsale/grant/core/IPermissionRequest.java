/*
 * Describes a chainable permission request: the callback and permission names are set through
 * methods that return the request itself, and request() then starts it.
 */
package com.garretra.allsale.grant.core;

import com.garretra.allsale.grant.OnPermissionCallback;

/**
 * 权限的请求接口
 */
public interface IPermissionRequest {

    /**
     * 设置权限回调
     */
    IPermissionRequest setCallback(OnPermissionCallback callback);

    /**
     * 设置一组需要动态授予的权限
     */
    IPermissionRequest setPermissions(String... permissions);

    /**
     * Same as setPermissions, so implementations only need to provide setPermissions.
     */
    default IPermissionRequest permissions(String... permissions) {
        return setPermissions(permissions);
    }

    /**
     * 单独添加一个权限
     */
    IPermissionRequest addPermission(String permission);

    /**
     * 发起权限请求
     */
    void request();
}
