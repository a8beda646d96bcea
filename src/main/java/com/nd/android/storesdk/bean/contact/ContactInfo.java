/*
 * Two read-only contact strings, an IM handle and a phone number, filled by Jackson from
 * contact_im and contact_phone. Each one is null when its key is absent.
 */
package com.nd.android.storesdk.bean.contact;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class ContactInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("contact_im")
    private String contactIm;

    @JsonProperty("contact_phone")
    private String contactPhone;

    public String getContactIm() {
        return contactIm;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
