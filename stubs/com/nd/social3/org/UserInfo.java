// Stand-in for the maker's organisation SDK, com.nd.social3.org.UserInfo: a user of the organisation service.
package com.nd.social3.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {
    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("nick_name")
    private String nickName;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
