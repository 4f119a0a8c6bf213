/*
 * Permission names that ManifestUtils.checkPermissions requires; the array as shown is empty.
 */
package com.vivo.mobilead.util.manifest;

/**
 * description: 主要存放SDK中的所需权限
 */
public class PermissionList {
    public static final String[] requiredPermissions = new String[]{
    };
}
