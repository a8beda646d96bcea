/*
 * Holds the two values sent to change a mobile number: a code in mobile_code and the new number in
 * new_mobile. Both are strings that stay null until their setters run, and nothing here checks
 * their format or length.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

public class UpdateMobileBody {

    private String mobile_code;
    private String new_mobile;

    public UpdateMobileBody() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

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
