/*
 * Gson-mapped favorite record for an online teacher, adding the favorite id, a pinned flag and a
 * validity flag to the inherited teacher fields.
 */
package com.nd.sdp.component.slp.student.network.entity;

import com.google.gson.annotations.SerializedName;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfoBean;

public class TeacherFavoriteBean extends OnlineTeacherInfoBean {
    /**
     * favorite_id : string
     * is_valid : true
     * top : true
     */
    @SerializedName("favorite_id")
    private String favoriteId;
    /**
     * Bound to is_valid and stored as is, unlike the resource favorite, where the flag is inverted
     * on read and write.
     */
    @SerializedName("is_valid")
    private boolean isValid;
    @SerializedName("top")
    private boolean top;

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
