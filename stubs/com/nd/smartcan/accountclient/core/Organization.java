// Stand-in for the maker's organisation (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Organization {
    @JsonProperty("org_id")
    private long orgId;
    @JsonProperty("org_name")
    private String orgName;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExinfo = new HashMap<>();
    private final Map<String, Object> additionalProperties = new HashMap<>();

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /** The organisation tree is not in the sign-in stand-in. */
    public List<User> searchUsers(String condition, int pageSize, int page) throws DaoException {
        throw new DaoException(501, "The organisation tree is not in the sign-in stand-in");
    }

    public String getOrgName() {
        return orgName;
    }

    public Map<String, Object> getOrgExinfo() {
        return orgExinfo;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }
}
