// Stand-in for the maker's user-search fields (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.core;

public enum ATTFilter {
    UserName("user_name"), OrgUserCode("org_user_code"), NickName("nick_name"), RealName("real_name");

    private final String mValue;

    ATTFilter(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
