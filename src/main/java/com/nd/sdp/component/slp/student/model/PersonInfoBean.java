/*
 * Holds a user's profile data, meaning id, name, sex, school, grade and class, along with activity
 * figures such as online duration, bonus points, ability and several counts, plus a list of
 * superior courses and a separate display string for them. Every field has a plain getter and
 * setter with no checks or derived values. Only schoolClassName is annotated with a JSON name. The
 * other fields depend on their snake_case names matching the JSON keys directly. Numeric fields
 * read as 0 and object fields as null until set.
 */
package com.nd.sdp.component.slp.student.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的页面功能区的基本信息对象
 */
public class PersonInfoBean {

    private String user_id;
    private String real_name;
    private String sex;
    private String school_id;
    private String school_name;
    private String grade;
    /**
     * Kept as long, unlike the int counters, so large duration values do not overflow.
     */
    private long online_duration;
    private int payment_bonus_point;
    private int learning_ability;
    private int guide_count;
    private int accept_count;
    private int answer_count;
    private int aft_ask_count;
    private List<String> superior_course;
    /**
     * Independent of superior_course: no code here builds this string from the list, so setting
     * one leaves the other unchanged.
     */
    private String superiorCourseNames;

    /**
     * Annotated for both Jackson and Gson, so the JSON key school_class_name fills this camelCase
     * field whichever library parses it.
     */
    @JsonProperty("school_class_name")
    @SerializedName("school_class_name")
    private String schoolClassName;

    public int getAft_ask_count() {
        return aft_ask_count;
    }

    public void setAft_ask_count(int aft_ask_count) {
        this.aft_ask_count = aft_ask_count;
    }

    public String getSuperiorCourseNames() {
        return superiorCourseNames;
    }

    public void setSuperiorCourseNames(String superiorCourseNames) {
        this.superiorCourseNames = superiorCourseNames;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public void setSchoolClassName(String schoolClassName) {
        this.schoolClassName = schoolClassName;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public long getOnline_duration() {
        return online_duration;
    }

    public void setOnline_duration(long online_duration) {
        this.online_duration = online_duration;
    }

    public int getPayment_bonus_point() {
        return payment_bonus_point;
    }

    public void setPayment_bonus_point(int payment_bonus_point) {
        this.payment_bonus_point = payment_bonus_point;
    }

    public int getLearning_ability() {
        return learning_ability;
    }

    public void setLearning_ability(int learning_ability) {
        this.learning_ability = learning_ability;
    }

    public int getGuide_count() {
        return guide_count;
    }

    public void setGuide_count(int guide_count) {
        this.guide_count = guide_count;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean; null means never
     * set.
     */
    public List<String> getSuperior_course() {
        return superior_course;
    }

    public void setSuperior_course(List<String> superior_course) {
        this.superior_course = superior_course;
    }

    public int getAccept_count() {
        return accept_count;
    }

    public void setAccept_count(int accept_count) {
        this.accept_count = accept_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }


}
