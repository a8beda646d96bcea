// Stand-in for the maker's IM SDK: the roles of a group, read from the IM group service
// (GROUP_URL/groups/{gid}/roles: {"items":[{"role_id","name","perm_list":[...]}]}).
package nd.sdp.android.im.sdk.group.roles;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public enum GroupRoleManager {
    INSTANCE;

    /** The group's role with this id, or null when the group has none. */
    public RoleInfo getRoleById(Context context, String groupId, int roleId) throws ResourceException {
        Roles roles = new ClientResource(EnvironmentConfig.getGroupUrl() + "/groups/" + groupId + "/roles").get(Roles.class);
        for (RoleInfo role : roles.items) {
            if (role.getRoleId() == roleId) {
                return role;
            }
        }
        return null;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    static class Roles {
        @JsonProperty("items")
        public List<RoleInfo> items = new ArrayList<>();
    }
}
