/*
 * Gson-mapped page of class student scores for one physical exam. It holds the report id, the exam
 * id, name and type, and the list of per-student score entries. Getters and setters pass values
 * straight through, so any field missing from the JSON stays null.
 */
package com.nd.sdp.component.slp.health.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhysicalStudentExamPager {


    /**
     * Gson fills this from base_group_report_id or, when that key is absent, from report_id. If
     * both keys appear, the one read last wins.
     */
    @SerializedName(value = "base_group_report_id", alternate = {"report_id"})
    private String base_group_report_id;
    /**
     * Also accepts student_items as the key, so responses that use either name for the list map
     * here.
     */
    @SerializedName(value = "class_student_items", alternate = {"student_items"})
    private List<ClassStudentScoreInfo> class_student_items;
    /**
     * Accepts exam_id as well, following the same rule as the report id above.
     */
    @SerializedName(value = "healthy_exam_id", alternate = {"exam_id"})
    private String healthy_exam_id;
    @SerializedName("healthy_exam_name")
    private String healthy_exam_name;
    /**
     * The type id is held as a String here, unlike the int in BaseSingleReport.
     */
    @SerializedName("healthy_exam_type_id")
    private String healthy_exam_type_id;
    @SerializedName("healthy_exam_type_name")
    private String healthy_exam_type_name;


    public String getBase_group_report_id() {
        return base_group_report_id;
    }

    public void setBase_group_report_id(String base_group_report_id) {
        this.base_group_report_id = base_group_report_id;
    }

    /**
     * Returns the list reference itself, so changes made by the caller show up in this page.
     */
    public List<ClassStudentScoreInfo> getClass_student_items() {
        return class_student_items;
    }

    public void setClass_student_items(List<ClassStudentScoreInfo> class_student_items) {
        this.class_student_items = class_student_items;
    }

    public String getHealthy_exam_id() {
        return healthy_exam_id;
    }

    public void setHealthy_exam_id(String healthy_exam_id) {
        this.healthy_exam_id = healthy_exam_id;
    }

    public String getHealthy_exam_name() {
        return healthy_exam_name;
    }

    public void setHealthy_exam_name(String healthy_exam_name) {
        this.healthy_exam_name = healthy_exam_name;
    }


    public String getHealthy_exam_type_id() {
        return healthy_exam_type_id;
    }

    public void setHealthy_exam_type_id(String healthy_exam_type_id) {
        this.healthy_exam_type_id = healthy_exam_type_id;
    }

    public String getHealthy_exam_type_name() {
        return healthy_exam_type_name;
    }

    public void setHealthy_exam_type_name(String healthy_exam_type_name) {
        this.healthy_exam_type_name = healthy_exam_type_name;
    }


}
