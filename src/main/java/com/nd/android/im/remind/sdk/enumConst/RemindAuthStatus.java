/*
 * Maps authorization outcomes to string values read through getValue; UnAuthorize carries
 * "UNAUTHORIZED", which differs from its constant name.
 */
package com.nd.android.im.remind.sdk.enumConst;

public enum RemindAuthStatus {
    Accept("ACCEPT"),
    Refuse("REFUSE"),
    UnAuthorize("UNAUTHORIZED");

    private String mValue = "";

    private RemindAuthStatus(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }


}
