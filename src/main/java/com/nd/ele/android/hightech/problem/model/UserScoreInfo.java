/*
 * Holds a score, an sq_code string and an untyped item list, which Gson fills from the JSON keys
 * named in each annotation; the class implements Serializable.
 */
package com.nd.ele.android.hightech.problem.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserScoreInfo implements Serializable{
    @SerializedName("score")
    private Integer score;
    @SerializedName("sq_code")
    private String sqCode;
    @SerializedName("items")
    private List<Object> items;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getSqCode() {
        return sqCode;
    }

    public void setSqCode(String sqCode) {
        this.sqCode = sqCode;
    }

    public List<Object> getItems() {
        // This returns the stored list itself, so changes made through it reach this object.
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }


}
