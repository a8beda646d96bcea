// Stand-in for the maker's RBAC SDK: the roles of a user.
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RbacRoleList {
    @JsonProperty("items")
    private List<RbacRoleInfo> roleList = new ArrayList<>();

    public List<RbacRoleInfo> getRoleList() {
        return roleList;
    }
}
