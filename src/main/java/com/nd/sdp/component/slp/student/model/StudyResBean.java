/*
 * Describes one study resource by its id, title, catalog list, cover, test type, progress and
 * teacher-related flags. Only testType carries name-mapping annotations, for both Jackson and
 * Gson. Every accessor returns or stores its field unchanged; unlike ResourceCenterChildBean,
 * getPreview here returns the stored preview field.
 */
package com.nd.sdp.component.slp.student.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyResBean {
    private String id;
    private String title;
    /**
     * Stays null until set, because no getter here swaps in an empty list, unlike
     * StudyResListItem.getCatalog.
     */
    private List<ResCatalogItem> catalog;
    private String cover;
    /**
     * Both annotations bind the JSON key test_type to this field, so Jackson and Gson read and
     * write the same name.
     */
    @JsonProperty("test_type")
    @SerializedName("test_type")
    private String testType;
    @Deprecated
    private String preview;
    /**
     * A primitive float, so it reads 0.0 when never set.
     */
    private float progress;
    private boolean teacher_recommend;  //是否是老师推荐
    @Deprecated private boolean is_delete;  //是否是删除的
    private boolean is_valid;  //是否是有效的
    private boolean is_excellent;
    private String teacher_name;
    private String teacher_id;



    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ResCatalogItem> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<ResCatalogItem> catalog) {
        this.catalog = catalog;
    }

    @Override
    public String toString() {
        // Prints id, title, catalog, teacher_recommend, is_excellent and cover, and leaves out
        // testType, progress, is_valid, is_delete, preview, teacher_name and teacher_id. catalog
        // is printed through the list's toString, so each item shows in its own toString form.
        return "StudyResBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", catalog=" + catalog +
                ", teacher_recommend=" + teacher_recommend +
                ", is_excellent=" + is_excellent +
                ", cover=" + cover +
                '}';
    }

    /**
     * Returns preview as stored, with no fallback to cover.
     */
    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isTeacher_recommend() {
        return teacher_recommend;
    }

    public void setTeacher_recommend(boolean teacher_recommend) {
        this.teacher_recommend = teacher_recommend;
    }

    @Deprecated
    public boolean is_delete() {
        return is_delete;
    }

    @Deprecated
    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(boolean is_excellent) {
        this.is_excellent = is_excellent;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
