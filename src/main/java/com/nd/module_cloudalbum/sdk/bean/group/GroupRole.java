/*
 * Plain holder for a group role's id, name and permission string. Each field is read and written
 * through its own getter and setter with no checks.
 */
package com.nd.module_cloudalbum.sdk.bean.group;

/**
 * 群角色
 */
public class GroupRole {
    private String roleId;
    private String roleName;
    private String permission;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
