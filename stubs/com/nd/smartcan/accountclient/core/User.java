// Stand-in for the maker's account-service user (com.nd.smartcan.accountclient): a user document's JSON fields.
package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties({"password", "associate_users", "third_users"})
public class User {
    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("nick_name_short")
    private String nickNameShort;
    @JsonProperty("nick_name_full")
    private String nickNameFull;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("email")
    private String email;
    @JsonProperty("isbind_mobile")
    private int isbindMobile;
    @JsonProperty("isbind_email")
    private int isbindEmail;
    @JsonProperty("org_exinfo")
    private Map<String, Object> orgExInfo = new HashMap<>();
    @JsonProperty("realm_exinfo")
    private Map<String, Object> realmExInfo = new HashMap<>();
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /** The users with the ids, each read as getUserById does; ids without a user are left out. */
    public static List<User> getUserInfo(long[] uids, String realm) throws DaoException {
        List<User> users = new ArrayList<>();
        for (long uid : uids) {
            User user = UCManager.getInstance().getUserById(uid, realm);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Stores the avatar through the content service (the CSAvatarInstance instance) at the user's avatar path,
     * "/avatar/<uid>" ("/account_avatar/<uid>" for the signed-in personal account), where the avatar loader reads it,
     * and answers that path.
     */
    public String setAvatar(String realm, byte[] avatar) throws AccountException {
        UCManager manager = UCManager.getInstance();
        File file = null;
        try {
            file = File.createTempFile("avatar", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(avatar);
            }
            return CSClient.uploadCoverByPathSync(manager.getCSAvatarInstance(), file.getPath(),
                    manager.avatarPath(uid), null, 1, null, null).getPath();
        } catch (Exception e) {
            AccountException failure = new AccountException(Status.CONNECTOR_ERROR_UNKNOWN,
                    new ExtraErrorInfo("UC/AVATAR_UPLOAD_FAILED", e.getMessage(), null, null, null, null));
            failure.initCause(e);
            throw failure;
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    /** The user's organisation; the stand-in's holds no members to search. */
    public Organization getOrganization() {
        Organization organization = new Organization();
        Object orgId = orgExInfo.get("org_id");
        organization.setOrgId(orgId instanceof Number ? ((Number) orgId).longValue() : 0);
        return organization;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickNameShort() {
        return nickNameShort;
    }

    public void setNickNameShort(String nickNameShort) {
        this.nickNameShort = nickNameShort;
    }

    public String getNickNameFull() {
        return nickNameFull;
    }

    public void setNickNameFull(String nickNameFull) {
        this.nickNameFull = nickNameFull;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsbindMobile() {
        return isbindMobile;
    }

    public void setIsbindMobile(int isbindMobile) {
        this.isbindMobile = isbindMobile;
    }

    public int getIsbindEmail() {
        return isbindEmail;
    }

    public void setIsbindEmail(int isbindEmail) {
        this.isbindEmail = isbindEmail;
    }

    public Map<String, Object> getOrgExInfo() {
        return orgExInfo;
    }

    public Map<String, Object> getRealmExInfo() {
        return realmExInfo;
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
