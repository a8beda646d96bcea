// Stand-in for the maker's organisation SDK (com.nd.social3.org): an organisation user as the organisation service answers it.
package com.nd.social3.org;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfo {
    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("nick_name_short")
    private String nicknamePy;
    @JsonProperty("nick_name_full")
    private String nickNamePinyin;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("email")
    private String email;
    @JsonProperty("mobile_status")
    private int mobileStatus;
    @JsonProperty("email_status")
    private int emailStatus;
    @JsonProperty("ext_info")
    private java.util.Map<String, Object> extInfo;
    @JsonProperty("node_items")
    private java.util.List<NodeItem> nodeItems;
    @JsonProperty("real_name")
    private String realName;
    @JsonProperty("real_name_short")
    private String realNamePy;
    @JsonProperty("real_name_full")
    private String realNamePinyin;
    @JsonProperty("org_user_code")
    private String orgUserCode;
    @JsonProperty("org_id")
    private long orgId;
    @JsonProperty("org_code")
    private String orgCode;
    @JsonProperty("org_name")
    private String orgName;

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNicknamePy() {
        return nicknamePy;
    }

    public String getNickNamePinyin() {
        return nickNamePinyin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getMobileStatus() {
        return mobileStatus;
    }

    public int getEmailStatus() {
        return emailStatus;
    }

    public java.util.Map<String, Object> getExtInfo() {
        return extInfo;
    }

    public java.util.List<NodeItem> getNodeItems() {
        return nodeItems;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNamePy() {
        return realNamePy;
    }

    public String getRealNamePinyin() {
        return realNamePinyin;
    }

    public String getOrgUserCode() {
        return orgUserCode;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    /** The name to show: the nick name, else the real name, else the uid. */
    public String getDisplayName() {
        if (nickName != null && !nickName.isEmpty()) {
            return nickName;
        }
        return realName != null && !realName.isEmpty() ? realName : String.valueOf(uid);
    }
}
