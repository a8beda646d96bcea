/*
 * Describes a pickup point read from JSON: a string id, a title, an address, a contact name and
 * phone, a "locate_shot" string and an "enabled" flag. enabled is declared after the getters but
 * is mapped in the same way, and it stays false when the key is absent.
 */
package com.nd.android.storesdk.bean.selftakes;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class SelfTakesInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("address")
    private String address;

    @JsonProperty("contact_name")
    private String contactName;

    @JsonProperty("contact_phone")
    private String contactPhone;

    @JsonProperty("id")
    private String id;

    @JsonProperty("locate_shot")
    private String locateShot;

    @JsonProperty("title")
    private String title;

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getId() {
        return id;
    }

    public String getLocateShot() {
        return locateShot;
    }

    public String getTitle() {
        return title;
    }

    @JsonProperty("enabled")
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
