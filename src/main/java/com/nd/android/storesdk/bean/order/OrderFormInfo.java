/*
 * Groups a list of OrderFormField entries under "fields" with an "img_ids" string and an integer
 * "type"; fields is declared as an ArrayList, so the JSON array is bound to that concrete type.
 */
package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.ArrayList;

public class OrderFormInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("fields")
    private ArrayList<OrderFormField> fields;

    @JsonProperty("img_ids")
    private String img_ids;

    @JsonProperty("type")
    private int type;

    public ArrayList<OrderFormField> getFields() {
        return fields;
    }

    public String getImg_ids() {
        return img_ids;
    }

    public int getType() {
        return type;
    }
}
