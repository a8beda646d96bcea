/*
 * Gson response wrapper for favorited teachers, holding the total count and the entries, each
 * mapped to TeacherFavoriteBean with its is_valid, top and favorite_id fields.
 */
package com.nd.sdp.component.slp.student.network.resp;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.component.slp.student.network.entity.TeacherFavoriteBean;

import java.util.List;

public class FavoritesTeacherResp {
    /**
     * total : 1
     * items : [{"guide_student_evaluate":"string","real_name":"string","guide_student_count":0,"create_time":0,"update_time":0,"favorite_id":"string","top":true,"is_valid":true,"guide_status":0,"id":"string","teach_years":0,"professional_title":"L1","course":"CN","school_name":"string"}]
     */
    @SerializedName("total")
    private int total;
    /**
     * Null when the JSON omits items; FavoritesHelper.transfer turns a null list into an empty
     * one.
     */
    @SerializedName("items")
    private List<TeacherFavoriteBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TeacherFavoriteBean> getItems() {
        return items;
    }

    public void setItems(List<TeacherFavoriteBean> items) {
        this.items = items;
    }
}
