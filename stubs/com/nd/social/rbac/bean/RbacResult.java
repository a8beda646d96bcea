// Stand-in for the maker's RBAC client result, com.nd.social.rbac.bean.RbacResult: whether RBAC is on, and the
// resources granted.
package com.nd.social.rbac.bean;

import java.util.Set;

public class RbacResult {
    public static final int CODE_DISABLED = 0;
    public static final int CODE_ENABLED = 1;

    private final int resultCode;
    private final Set<String> resultResources;

    public RbacResult(int resultCode, Set<String> resultResources) {
        this.resultCode = resultCode;
        this.resultResources = resultResources;
    }

    public static boolean isEnable(int resultCode) {
        return resultCode == CODE_ENABLED;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Set<String> getResultResources() {
        return resultResources;
    }
}
