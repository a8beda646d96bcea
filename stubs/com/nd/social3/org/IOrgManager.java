// Stand-in for the maker's organisation SDK (com.nd.social3.org): what the app asks of the organisation service.
package com.nd.social3.org;

import java.util.List;

public interface IOrgManager {
    UserInfo getUserInfo(long orgId, long uid) throws OrgException;

    /** The user in the current organisation. */
    default UserInfo getUserInfo(long uid) throws OrgException {
        return getUserInfo(0, uid);
    }

    List<UserInfo> getUserInfos(List<Long> uids) throws OrgException;

    List<UserInfo> searchChildUserInfo(long nodeId, String condition, boolean includeChildren, int offset, int limit) throws OrgException;

    void setBizSelected(String bizId, long orgId, long uid) throws OrgException;

    /** The organisation node that the current user is in: the first of their nodes of type "ORG", else their first node. */
    NodeItem getSelectedOrgTypeNode() throws OrgException;
}
