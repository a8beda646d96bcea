/*
 * One goods category read from JSON, with an int id, a name and an icon string. The fields have
 * getters only, an absent id reads as 0, and CategoryInfoList carries these.
 */
package com.nd.android.storesdk.bean.goods;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class CategoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
