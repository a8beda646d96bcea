/*
 * Gson-mapped favorite record for a resource: it adds the favorite id, the pinned flag and a
 * deletion flag to the inherited resource fields.
 */
package com.nd.sdp.component.slp.student.network.entity;

import com.google.gson.annotations.SerializedName;
import com.nd.slp.res.network.bean.ResourceItemBean;

public class ResourceFavoriteBean extends ResourceItemBean {

    /**
     * favorite_id : string
     * is_deleted : true
     * top : true
     */
    @SerializedName("favorite_id")
    private String favoriteId;
    /**
     * Bound to is_deleted, so the field holds deletion, and isValid() and setValid() invert it:
     * JSON is_deleted true makes isValid() return false.
     */
    @SerializedName("is_deleted")
    private boolean isValid;
    @SerializedName("top")
    private boolean top;

    public ResourceFavoriteBean() {
        super();
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public boolean isValid() {
        return !isValid;
    }

    public void setValid(boolean valid) {
        isValid = !valid;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
