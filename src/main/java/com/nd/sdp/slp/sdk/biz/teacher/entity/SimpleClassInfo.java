/*
 * Holds one class a teacher teaches: its id, name, number, grade, school period and graduation
 * flag. Instances come either from Jackson, which fills them through the no-argument constructor
 * and setters while skipping unknown JSON keys, or from a field-by-field copy of the network
 * layer's teaching-class entity, which is the path TeacherClassInfo uses.
 */
package com.nd.sdp.slp.sdk.biz.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * @Description 简单班级信息
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleClassInfo implements Serializable {
    //班级ID
    private String class_id;
    //班级名
    private String class_name;
    //班级编号
    private int class_number;
    //年级ID
    private String grade;
    //学段
    private String edu_period;
    //是否已经毕业
    private boolean is_graduate;


    /**
     * Leaves the strings null, class_number 0 and is_graduate false until setters or
     * deserialization fill them.
     */
    public SimpleClassInfo() {
    }

    /**
     * Copies all six values one to one with no checks; a null classApi throws
     * NullPointerException.
     */
    public SimpleClassInfo(com.nd.sdp.slp.sdk.network.bean.UserInfo.TeacherInfoEntity.TeacherInfoMultiCourseEntity.TeachingClassEntity classApi) {
        this.class_id = classApi.getClass_id();
        this.class_name = classApi.getClass_name();
        this.class_number = classApi.getClass_number();
        this.grade = classApi.getGrade();
        this.edu_period = classApi.getEdu_period();
        this.is_graduate = classApi.is_graduate();
    }

    public boolean is_graduate() {
        return is_graduate;
    }

    public void setIs_graduate(boolean is_graduate) {
        this.is_graduate = is_graduate;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Returns 0 when the number was never set, since an int field cannot be null.
     */
    public int getClass_number() {
        return class_number;
    }

    public void setClass_number(int class_number) {
        this.class_number = class_number;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
