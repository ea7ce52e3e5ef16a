/*
 * Stand-in for XXPermissions' Permission: the permission names the app checks.
 */
package com.hjq.permissions;

public final class Permission {
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
}
