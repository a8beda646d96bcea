/*
 * Pairs a nested SelfTakesInfo under "self_take" with a user name and a phone number; only getters
 * are declared, so all three keep their mapped values.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SelfTakesLastInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("phone_no")
    private String phoneNo;

    @JsonProperty("self_take")
    private SelfTakesInfo selfTake;

    @JsonProperty("user_name")
    private String userName;

    public String getPhoneNo() {
        return phoneNo;
    }

    public SelfTakesInfo getSelfTake() {
        return selfTake;
    }

    public String getUserName() {
        return userName;
    }
}
