/*
 * Serializable holder for one student's result in a basic report: identity, tenant, grade, exam
 * and exam type, total score and level, report type and creation time. Each field has a plain
 * getter and setter with no checks, so nulls and any int value pass through as given. getUts alone
 * returns a fixed value and reads no stored data.
 */
package com.nd.sdp.component.slp.health.network.entity;

import java.io.Serializable;

/**
 * 基础性的报告的个人成绩
 */

public class BaseSingleReport implements Serializable {


    /**
     * Fixed serial version id. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2272180258530625906L;
    /** 学生的性别 */
    private int sex;
    private String grade_name;
    /**
     * Score, grade and level ids are ints, so a value that was never set reads as 0 and not as
     * null.
     */
    private int total_score;
    private String student_id;
    private String tenant_id;
    /**
     * The exam type id is an int here, while PhysicalStudentExamPager and SpExamStudentInfo hold
     * it as a String.
     */
    private int healthy_exam_type_id;
    private String healthy_exam_id;
    private String id;
    private String healthy_exam_type_name;
    private String healthy_exam_name;
    private String wrist_hand_exam_type;
    private String student_name;
    /**
     * The creation time is kept as a String exactly as set, with no parsing or format check.
     */
    private String create_time;
    /**
     * The level name and total_level_id are set separately, and nothing here keeps them in step.
     */
    private String total_level_name;
    private int grade_id;
    private int total_level_id;
    private String report_type;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public int getHealthy_exam_type_id() {
        return healthy_exam_type_id;
    }

    public void setHealthy_exam_type_id(int healthy_exam_type_id) {
        this.healthy_exam_type_id = healthy_exam_type_id;
    }

    public String getHealthy_exam_id() {
        return healthy_exam_id;
    }

    public void setHealthy_exam_id(String healthy_exam_id) {
        this.healthy_exam_id = healthy_exam_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHealthy_exam_type_name() {
        return healthy_exam_type_name;
    }

    public void setHealthy_exam_type_name(String healthy_exam_type_name) {
        this.healthy_exam_type_name = healthy_exam_type_name;
    }

    public String getHealthy_exam_name() {
        return healthy_exam_name;
    }

    public void setHealthy_exam_name(String healthy_exam_name) {
        this.healthy_exam_name = healthy_exam_name;
    }

    public String getWrist_hand_exam_type() {
        return wrist_hand_exam_type;
    }

    public void setWrist_hand_exam_type(String wrist_hand_exam_type) {
        this.wrist_hand_exam_type = wrist_hand_exam_type;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    /**
     * This getter and setter pair is the only access to create_time. Callers must use these names,
     * since there is no getCreate_time.
     */
    public String getCreate_timecreateTime() {
        return create_time;
    }

    public void setCreate_timecreateTime(String create_time) {
        this.create_time = create_time;
    }

    public String getTotal_level_name() {
        return total_level_name;
    }

    public void setTotal_level_name(String total_level_name) {
        this.total_level_name = total_level_name;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getTotal_level_id() {
        return total_level_id;
    }

    public void setTotal_level_id(int total_level_id) {
        this.total_level_id = total_level_id;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    /**
     * Always returns the constant "outstanding", whatever the instance holds, and no field backs
     * it.
     */
    public String getUts() {
        return "outstanding";
    }
}
