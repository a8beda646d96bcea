/*
 * Holds a group's avatar, id and name for Jackson. Unknown JSON keys are ignored on read, and null
 * fields are left out on write.
 */
package com.nd.module_cloudalbum.sdk.bean.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupBaseInfo {
    /**
     * The JSON keys use mixed case, such as gAvatar and gName, while the fields are all lower
     * case, so these annotations carry the mapping.
     */
    @JsonProperty("gAvatar")
    private String gavatar;
    @JsonProperty("gid")
    private String gid;
    @JsonProperty("gName")
    private String gname;

    public String getGavatar() {
        return gavatar;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGavatar(String gavatar) {
        this.gavatar = gavatar;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }
}
