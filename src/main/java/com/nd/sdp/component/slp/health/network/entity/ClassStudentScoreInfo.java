/*
 * Gson fills the three fields from the snake_case JSON keys, and the getters only read them.
 */
package com.nd.sdp.component.slp.health.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One student's score in a class's physical exam report.
 */
public class ClassStudentScoreInfo {

    @SerializedName("student_id")
    private Long studentId;
    /**
     * studentId is a boxed Long and stays null when the key is absent, whereas realTotalScore is a
     * primitive float and reads as 0 then.
     */
    @SerializedName("student_name")
    private String studentName;
    @SerializedName("real_total_score")
    private float realTotalScore;

    public Long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public float getRealTotalScore() {
        return realTotalScore;
    }
}
