/*
 * An immutable pairing of a permission name with its request outcome, which is one of the three
 * Type values. AbstractOnPermissionCallBack.accept sorts lists of these into granted, denied and
 * never-ask groups.
 */
package com.garretra.allsale.grant;

public class PermissionResult {

    private final String permission;
    private final Type type;

    public PermissionResult(String permission, Type type) {
        this.permission = permission;
        this.type = type;
    }

    public enum Type {

        /**
         * 开启权限
         */
        GRANTED,

        /**
         * 拒绝权限
         */
        DENIED,

        /**
         * 拒绝权限并且永不提示
         */
        NO_ASK;

    }

    public String getPermission() {
        return permission;
    }

    public Type getType() {
        return type;
    }

}
