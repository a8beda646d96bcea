// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: an organisation user.
package com.nd.uc.account.bean;

public class User {
    private long uid;
    private String nickName;
    private String nicknamePy;
    private String nickNamePinyin;
    private String mobile;
    private String email;
    private int mobileStatus;
    private int emailStatus;
    private java.util.Map<String, Object> extInfo;
    private java.util.List<Node> nodeItems;
    private String realName;
    private String realNamePy;
    private String realNamePinyin;
    private String orgUserCode;
    private long orgId;
    private String orgCode;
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

    public java.util.List<Node> getNodeItems() {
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
}
