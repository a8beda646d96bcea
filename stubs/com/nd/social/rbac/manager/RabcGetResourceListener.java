// Stand-in for the maker's RBAC (role-based access) client: hears the resources a component's RBAC allows.
package com.nd.social.rbac.manager;

import java.util.Set;

public interface RabcGetResourceListener {
    void onGetResourceSuccess(Set<String> resources);

    void onGetResourceFailed(Throwable e);
}
