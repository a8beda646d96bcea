/*
 * Builds a location favorite. address, x and y go into Content fields that are excluded from JSON,
 * so a Parcel keeps them but JSON encoding drops them.
 */
package com.nd.module_collections.sdk.bean;

import java.util.Map;

public class GpsFavorite extends Favorite {

    public GpsFavorite(String address, double x, double y, Map extra_data) {
        this.content_type = ContentType.GPS_TYPE;
        if (content == null) {
            this.content = new Content();
        }
        this.content.address = address;
        this.content.x = x;
        this.content.y = y;
        this.content.extra_data = extra_data;
    }

    /**
     * Leaves both content_type and content null.
     */
    public GpsFavorite() {
    }
}
