// Stand-in for the maker's RBAC SDK: one role of a user.
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RbacRoleInfo {
    @JsonProperty("name")
    private String name;

    public String getName() {
        return name;
    }
}
