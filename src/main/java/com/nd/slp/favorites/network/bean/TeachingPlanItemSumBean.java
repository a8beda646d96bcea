/*
 * Page of results from the teaching_plans call. Gson fills the total field and the items list,
 * each mapped by its annotated JSON name.
 */
package com.nd.slp.favorites.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeachingPlanItemSumBean {
    @SerializedName("total")
    public int total;
    @SerializedName("items")
    public List<TeachingPlanItem> teachingPlanItemList;


}
