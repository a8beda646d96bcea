// Stand-in for the maker's RBAC (role-based access) client: as RbacManager, RBAC is not switched on for any component,
// so nothing needs checking and every resource is allowed.
package com.nd.social.rbac.aspect;

import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.util.Collections;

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

    /** Fetches the component's resources again: with RBAC off there are none to restrict. */
    public void updateRbac(String componentId, long orgId, String bizType, RabcGetResourceListener listener) {
        listener.onGetResourceSuccess(Collections.<String>emptySet());
    }

    /** Forgets the fetched resources: none are kept while RBAC is off. */
    public void clearCache() {
    }
}
