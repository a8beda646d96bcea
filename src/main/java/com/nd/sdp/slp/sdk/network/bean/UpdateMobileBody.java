/*
 * Request body carrying mobile_code and new_mobile, whose snake_case field names become the JSON
 * keys under field-based serialisation.
 */
package com.nd.sdp.slp.sdk.network.bean;

@Deprecated
public class UpdateMobileBody {

    private String mobile_code;
    private String new_mobile;

    public String getMobile_code() {
        return mobile_code;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    public String getNew_mobile() {
        return new_mobile;
    }

    public void setNew_mobile(String new_mobile) {
        this.new_mobile = new_mobile;
    }
}
