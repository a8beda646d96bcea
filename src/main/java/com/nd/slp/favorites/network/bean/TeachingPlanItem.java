/*
 * Gson maps a teaching plan's JSON courses array onto courseList through the name annotation.
 */
package com.nd.slp.favorites.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeachingPlanItem {

    @SerializedName("courses")
    public List<String> courseList;
}
