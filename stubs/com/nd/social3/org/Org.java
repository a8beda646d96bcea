// Stand-in for the maker's organisation SDK (com.nd.social3.org): the organisation service at the org_host setting of the orgs
// component (com.nd.social3.orgs): users by id (users/{uid}), a search (users?name=&offset=&limit=, answering
// {"items": [...]}) and each user's organisation chosen per business (users/{uid}/selected_orgs/{biz}).
package com.nd.social3.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Org {
    private static final IOrgManager MANAGER = new IOrgManager() {
        @Override
        public UserInfo getUserInfo(long orgId, long uid) throws OrgException {
            try {
                return resource("users/" + uid).get(UserInfo.class);
            } catch (ResourceException e) {
                throw new OrgException(e.getMessage(), e);
            }
        }

        @Override
        public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException {
            List<UserInfo> users = new ArrayList<>();
            for (Long uid : uids) {
                users.add(getUserInfo(0, uid));
            }
            return users;
        }

        @Override
        public List<UserInfo> searchChildUserInfo(long nodeId, String condition, boolean includeChildren, int offset, int limit) throws OrgException {
            ClientResource resource = resource("users?name=${name}&offset=" + offset + "&limit=" + limit);
            resource.bindArgument("name", condition);
            try {
                Items items = resource.get(Items.class);
                return items == null || items.items == null ? Collections.<UserInfo>emptyList() : items.items;
            } catch (ResourceException e) {
                throw new OrgException(e.getMessage(), e);
            }
        }

        @Override
        public void setBizSelected(String bizId, long orgId, long uid) throws OrgException {
            try {
                resource("users/" + uid + "/selected_orgs/" + bizId).put(Collections.singletonMap("org_id", orgId));
            } catch (ResourceException e) {
                throw new OrgException(e.getMessage(), e);
            }
        }

        @Override
        public NodeItem getSelectedOrgTypeNode() throws OrgException {
            List<NodeItem> nodes = getUserInfo(0, UCManager.getInstance().getCurrentUserId()).getNodeItems();
            if (nodes == null || nodes.isEmpty()) {
                throw new OrgException("the current user is in no organisation node", null);
            }
            for (NodeItem node : nodes) {
                if ("ORG".equals(node.getNodeType())) {
                    return node;
                }
            }
            return nodes.get(0);
        }
    };

    private Org() {
    }

    public static IOrgManager getIOrgManager() {
        return MANAGER;
    }

    private static ClientResource resource(String path) {
        String host = AppFactory.instance().getConfigManager().getServiceBean("com.nd.social3.orgs").getProperty("org_host", "");
        return new ClientResource(host + "/" + path);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Items {
        @JsonProperty("items")
        List<UserInfo> items;
    }
}
