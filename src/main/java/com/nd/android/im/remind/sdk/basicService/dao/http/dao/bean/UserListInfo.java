/*
 * Carries a list of user ids under the JSON key user_ids, read and written through the annotated
 * field, with unknown keys ignored.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserListInfo {
    @JsonProperty("user_ids")
    private List<Long> mUsers = new ArrayList<Long>();

    public UserListInfo(){
    }

    /**
     * JsonIgnore on both accessors stops Jackson from treating them as a second property named
     * users, so only user_ids appears in JSON.
     */
    @JsonIgnore
    public List<Long> getUsers() {
        return mUsers;
    }

    @JsonIgnore
    public void setUsers(List<Long> users) {
        mUsers = users;
    }
}
