// Stand-in for the maker's RBAC (role-based access) client, com.nd.social.rbac. The permission service is not
// rebuilt: every component is answered with RBAC not switched on, so no resource is restricted.
package com.nd.social.rbac;

import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbacsdk.bean.RbacRoleList;

import java.util.Collections;

import rx.Observable;

public final class RbacManager {
    private static final RbacManager INSTANCE = new RbacManager();
    private final ResourceManager resourceManager = new ResourceManager();

    public static RbacManager instance() {
        return INSTANCE;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public static final class ResourceManager {
        /** The component's RBAC resources: RBAC is not switched on for any component here. */
        public Observable<RbacResult> getResourcesWithCmpNameObservable(String componentName) {
            return Observable.just(new RbacResult(RbacResult.CODE_DISABLED, Collections.<String>emptySet()));
        }

        /** The current user's roles: with RBAC not switched on, the user holds none. */
        public Observable<RbacRoleList> getMyRbacRoleList(boolean withInherited, boolean withOrg, boolean withNode,
                                                         String bizType, long orgId) {
            return Observable.just(new RbacRoleList());
        }
    }
}
