/*
 * Serializable record for one exam entry. It carries ids, names, class and grade, a float score
 * beside a float range average, type and status strings, an update flag, date and timestamp
 * strings, and favourite state held both as a boolean and as an id. Every accessor reads or writes
 * one field with no checks, so nulls and any string content pass through unchanged. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field stops earlier serialized copies from being read.
 */
package com.nd.sdp.component.slp.student.network.entity;

import java.io.Serializable;

public class TiZhiJianKangItemBean implements Serializable {
    private String exam_id;
    private String exam_name;
    private String class_id;
    private String grade;
    /**
     * Primitive floats, so an entry whose score was never set reads as 0.0, the same as a real
     * zero.
     */
    private float score;
    private float range_avg_score;
    private String exam_type;
    private String exam_status;
    private boolean exam_update;
    private String create_date;
    private String uts;
    private String favorite_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getExam_status() {
        return exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public boolean isExam_update() {
        return exam_update;
    }

    public void setExam_update(boolean exam_update) {
        this.exam_update = exam_update;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUts() {
        return uts;
    }

    public void setUts(String uts) {
        this.uts = uts;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public float getRange_avg_score() {
        return range_avg_score;
    }

    public void setRange_avg_score(float range_avg_score) {
        this.range_avg_score = range_avg_score;
    }

    /**
     * Declared apart from the other fields but serialized like them. It defaults to false, and no
     * code here ties it to whether favorite_id is set.
     */
    private boolean is_collection;

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }
}
