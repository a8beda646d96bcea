/*
 * Holds request constants; ScopeType separates team-level from community-level scope.
 */
package com.nd.schoollife.ui.common.constant;

public final class RequestConst {

    public static enum ScopeType {
        TEAM,       //组织
        COMMUNITY   //社区
    }
}
