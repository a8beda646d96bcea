/*
 * Holds a teacher's profile: school and district, region, titles, current course key and the
 * per-course class lists. The converting constructor copies the scalar fields from the network
 * layer's teacher entity and turns each of its course entries into a TeacherClassInfo, which in
 * turn turns each class into a SimpleClassInfo, so one call converts the whole tree. The
 * no-argument constructor and setters serve Jackson, which skips unknown JSON keys.
 */
package com.nd.sdp.slp.sdk.biz.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 教师信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeacherInfo implements Serializable {

    //年级和科目信息
    private List<TeacherClassInfo> teach_infos;
    //教师所在的学校id
    private String school_id;
    //教师所在的学校name
    private String school_name;

    //教师职称
    private String professional_title;
    //教师荣誉称号
    private List<String> honorary_titles;
    //校区code
    private String area_code;
    //教师名师
    private String anchor;
    //学区code
    private String school_district_code;
    //学区name
    private String school_district_name;

    //市
    private String city;

    //省
    private String province;

    //当前所属的科目 科目名key
    private String course;

    /**
     * Leaves every field null, including teach_infos.
     */
    public TeacherInfo() {
    }

    /**
     * Expects a non-null source whose getTeach_infos() is non-null; either being null throws
     * NullPointerException before the remaining fields are set.
     */
    public TeacherInfo(com.nd.sdp.slp.sdk.network.bean.UserInfo.TeacherInfoEntity teacherInfoApi) {
        this.course = teacherInfoApi.getCourse();
        this.school_id = teacherInfoApi.getSchool_id();
        this.school_name = teacherInfoApi.getSchool_name();
        // A fresh list is built even when the source has no courses, so teach_infos is empty
        // rather than null on this path.
        this.teach_infos = new ArrayList<TeacherClassInfo>();
        // Example: a source with two course entries, the first holding three classes, yields two
        // TeacherClassInfo items, and the first of them carries three SimpleClassInfo items, all
        // in source order.
        for (com.nd.sdp.slp.sdk.network.bean.UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity courseApi : teacherInfoApi.getTeach_infos()) {
            this.teach_infos.add(new TeacherClassInfo(courseApi));
        }
        this.professional_title = teacherInfoApi.getProfessional_title();
        // Stores the list reference the source getter returns; no new list is built here, unlike
        // teach_infos.
        this.honorary_titles = teacherInfoApi.getHonorary_titles();
        this.area_code = teacherInfoApi.getArea_code();
        this.anchor = teacherInfoApi.getAnchor();
        this.school_district_code = teacherInfoApi.getSchool_district_code();
        this.school_district_name = teacherInfoApi.getSchool_district_name();
        this.city = teacherInfoApi.getCity();
        this.province = teacherInfoApi.getProvince();
    }

    /**
     * Returns the top-level course key, which is stored apart from the course keys inside
     * teach_infos; nothing in this class keeps the two in step.
     */
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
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

    /**
     * Returns the live list, so edits made through it change this object.
     */
    public List<TeacherClassInfo> getTeach_infos() {
        return teach_infos;
    }

    public void setTeach_infos(List<TeacherClassInfo> teach_infos) {
        this.teach_infos = teach_infos;
    }

    public String getSchool_district_code() {
        return school_district_code;
    }

    public void setSchool_district_code(String school_district_code) {
        this.school_district_code = school_district_code;
    }

    public String getSchool_district_name() {
        return school_district_name;
    }

    public void setSchool_district_name(String school_district_name) {
        this.school_district_name = school_district_name;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public List<String> getHonorary_titles() {
        return honorary_titles;
    }

    public void setHonorary_titles(List<String> honorary_titles) {
        this.honorary_titles = honorary_titles;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
