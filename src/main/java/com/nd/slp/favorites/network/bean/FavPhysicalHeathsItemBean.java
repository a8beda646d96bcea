/*
 * One favorited physical-health exam: its id and name, the favorite type, grade, a float score and
 * uts, read through getters on top of BaseFavoriteResponse.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

public class FavPhysicalHeathsItemBean extends BaseFavoriteResponse {
    private String exam_id;
    private String exam_name;
    private String favorite_type;
    private String grade;
    /**
     * A primitive float, so it is 0.0 until set and never null.
     */
    private float score;
    private String uts;

    public String getExam_id() {
        return exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getFavorite_type() {
        return favorite_type;
    }


    public String getGrade() {
        return grade;
    }

    public float getScore() {
        return score;
    }

    public String getUts() {
        return uts;
    }



}
