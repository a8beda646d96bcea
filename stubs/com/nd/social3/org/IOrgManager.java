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

    /** The organisation node chosen for the signed-in user: the organisation the user belongs to. */
    default OrgTypeNode getSelectedOrgTypeNode() {
        try {
            UserInfo user = getUserInfo(0, com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId());
            return new OrgTypeNode(user == null ? 0 : user.getOrgId());
        } catch (OrgException e) {
            return new OrgTypeNode(0);
        }
    }
}
