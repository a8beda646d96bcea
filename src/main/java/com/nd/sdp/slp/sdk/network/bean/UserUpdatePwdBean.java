/*
 * Carries modify_count by its field name, and as a primitive int it reads 0 when the key is
 * missing.
 */
package com.nd.sdp.slp.sdk.network.bean;

@Deprecated
public class UserUpdatePwdBean {
    private int modify_count;

    public int getModify_count() {
        return modify_count;
    }

    public void setModify_count(int modify_count) {
        this.modify_count = modify_count;
    }
}
