/*
 * Holds the pickup details of an order that is taken in person: the place's address and title, a
 * user name and a phone number, and a "draw_time" value.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class OrderSelfTakeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("address")
    private String address;

    /**
     * A primitive int, so an absent key maps to 0; this class does not fix its unit.
     */
    @JsonProperty("draw_time")
    private int drawTime;

    @JsonProperty("phone_no")
    private String phoneNo;

    @JsonProperty("title")
    private String title;

    @JsonProperty("user_name")
    private String userName;

    public String getAddress() {
        return address;
    }

    public int getDrawTime() {
        return drawTime;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }
}
