/*
 * Reads a JSON items array of numbers into a list of Long ids. The list starts empty so it is
 * non-null by default, and setUsers replaces the reference rather than copying the list.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBriefInfoList {
    @JsonProperty("items")
    private List<Long> mUsers = new ArrayList<Long>();

    public UserBriefInfoList(){
    }

    public List<Long> getUsers() {
        return mUsers;
    }

    public void setUsers(List<Long> users) {
        mUsers = users;
    }
}
