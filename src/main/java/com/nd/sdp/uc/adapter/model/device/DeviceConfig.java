/*
 * Jackson-mapped device configuration read from snake_case JSON keys. The fields have no setters
 * and are exposed only through getters. Primitive fields stay 0 and strings stay null when their
 * key is missing.
 */
package com.nd.sdp.uc.adapter.model.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceConfig {

    @JsonProperty("create_user_id")
    private long createUserId;


    @JsonProperty("device_upper_limit")
    private int deviceUpperLimit;

    @JsonProperty("unbind_type")
    private int unbindType;

    @JsonProperty("sdp_app_id")
    private String sdpAppId;

    @JsonProperty("admin_contact")
    private String adminContact;

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDeviceUpperLimit() {
        return deviceUpperLimit;
    }

    public int getUnbindType() {
        return unbindType;
    }

    public String getSdpAppId() {
        return sdpAppId;
    }

    public String getAdminContact() {
        return adminContact;
    }
}
