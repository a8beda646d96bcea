/*
 * Serializable data holder whose four public fields Gson maps to the snake_case JSON keys named in
 * their SerializedName annotations.
 */
package com.nd.slp.res.network.bean.favorite;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResourceUrgingBean implements Serializable {

    @SerializedName("student_id")
    public String studentId;

    @SerializedName("teacher_recommend_id")
    public int teacherRecommendId;

    @SerializedName("edu_period")
    public String eduPeriod;

    @SerializedName("recommend_type")
    public String recommendType;
}
