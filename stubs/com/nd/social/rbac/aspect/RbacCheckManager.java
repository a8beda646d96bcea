// Stand-in for the maker's RBAC (role-based access) client: as RbacManager, RBAC is not switched on for any component,
// so nothing needs checking and every resource is allowed.
package com.nd.social.rbac.aspect;

public final class RbacCheckManager {
    private static final RbacCheckManager INSTANCE = new RbacCheckManager();

    public static RbacCheckManager instance() {
        return INSTANCE;
    }

    public boolean isNeedRbacCheck() {
        return false;
    }

    public boolean hasRbac(String componentId, String code, long orgId, String bizType) {
        return true;
    }
}
