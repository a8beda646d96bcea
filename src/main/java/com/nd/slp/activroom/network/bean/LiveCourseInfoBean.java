/*
 * Carries the full detail of one live lesson. Beyond the listing fields it adds school, area,
 * knowledge points and contact text. Three values, grade and the two start times, each also have a
 * *_temp String companion, and no code here converts between the two halves of a pair, so each is
 * set on its own. Gson fills the fields by name or @SerializedName, while Jackson names properties
 * after the accessors; getStart_time_temp, for example, yields the key "start_time_temp". The two
 * duration setters and the boxed getDuration need the most care; everything else stores and
 * returns values unchanged.
 */
package com.nd.slp.activroom.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课详情
 */

public class LiveCourseInfoBean implements Serializable {

    /**
     * 地区ID
     */
    @SerializedName("area_code")
    @JsonProperty("area_code")
    private String areaCode;

    /**
     * 学校名称
     */
    @SerializedName("school_name")
    @JsonProperty("school_name")
    private String schoolName;


    //<editor-fold desc="直播课推荐">
    /**
     * 是否被推荐
     */
    @SerializedName("is_recommend")
    @JsonProperty("is_recommend")
    private int isRecommend;
    /**
     * 推荐信息摘要
     */
    @SerializedName("recommend_reason")
    @JsonProperty("recommend_reason")
    private String recommendReason;
    /**
     * 直播课讲义
     */
    @SerializedName("preview_files")
    @JsonProperty("preview_files")
    private List<LiveClassroomPreviewFileItemBean> previewFiles;
    //</editor-fold>

    /**
     * 课程Id
     */
    private String live_lesson_id;

    /**
     * 课程标题
     */
    private String title;


    /**
     * 介绍
     */
    private String synopsis;
    /**
     * 科目ID
     */
    private String course;

    /**
     * 直播课程类型
     */
    private int live_type;


    /**
     * 年级ID
     */
    private String grade_temp;

    /**
     * 年级ID
     */
    private List<String> grade;

    /**
     * 开始时间（文本）
     */
    private String start_time_temp;

    /**
     * 开始时间
     */
    private long start_time;

    /**
     * 实际开始时间（文本）
     */
    private String actual_start_time_temp;

    /**
     * 实际开始时间
     */
    private String actual_start_time;

    /**
     * 时长
     */
    private long duration;

    /**
     * 实际时长
     */
    private long actual_duration;

    /**
     * 封面
     */
    private String cover;
    /**
     * 课程封面
     */
    private String cover_img;

    /**
     * 报名人数
     */
    private int enroll_student_count;

    /**
     * 实际参与人数
     */
    private int join_student_count;

    /**
     * 老师ID
     */
    private String teacher_id;

    /**
     * 老师真实名称
     */
    private String teacher_real_name;

    /**
     * 介绍搜索到的备注
     */
    private String remark;

    /**
     * 课程的状态
     */
    private String lesson_state;

    /**
     * 学生是否允许申请加入课程
     */
    private String apply_state;

    /**
     * 课程中的知识点
     */
    private List<String> knowledges;

    /**
     * 联系方式
     */
    private String attention;

    /**
     * areaCode and schoolName use camelCase accessors, so Jackson relies on the field annotations
     * to read and write the keys area_code and school_name.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Jackson's implicit name from this getter is "isRecommend"; the field annotation renames the
     * property to is_recommend for both reading and writing.
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * This getter is camelCase, unlike getPreview_files in LiveClassroomItemBean, so only the
     * field annotation gives Jackson the preview_files key.
     */
    public List<LiveClassroomPreviewFileItemBean> getPreviewFiles() {
        return previewFiles;
    }

    public void setPreviewFiles(List<LiveClassroomPreviewFileItemBean> previewFiles) {
        this.previewFiles = previewFiles;
    }

    @JsonProperty("duration")
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLive_lesson_id() {
        return live_lesson_id;
    }

    public void setLive_lesson_id(String live_lesson_id) {
        this.live_lesson_id = live_lesson_id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    /**
     * grade_temp holds a single String while grade holds a list; neither accessor updates the
     * other.
     */
    public String getGrade_temp() {
        return grade_temp;
    }

    public void setGrade_temp(String grade_temp) {
        this.grade_temp = grade_temp;
    }

    public List<String> getGrade() {
        return grade;
    }

    public void setGrade(List<String> grade) {
        this.grade = grade;
    }

    public String getStart_time_temp() {
        return start_time_temp;
    }

    public void setStart_time_temp(String start_time_temp) {
        this.start_time_temp = start_time_temp;
    }

    /**
     * start_time holds a long and start_time_temp holds text. They are stored separately, so one
     * may be set while the other stays 0 or null.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getActual_start_time_temp() {
        return actual_start_time_temp;
    }

    public void setActual_start_time_temp(String actual_start_time_temp) {
        this.actual_start_time_temp = actual_start_time_temp;
    }

    /**
     * actual_start_time is a String here, unlike the long start_time and the long field of the
     * same name in LiveClassroomItemBean. Code that copies it between the two beans has to convert
     * it.
     */
    public String getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(String actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    /**
     * Returns a boxed Long built from the primitive field, so the result is never null; with no
     * duration key it is 0L.
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Widens an int into the long field, so 2700 is stored as 2700L. Jackson is pointed at the
     * annotated long overload instead of this one.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getActual_duration() {
        return actual_duration;
    }

    public void setActual_duration(long actual_duration) {
        this.actual_duration = actual_duration;
    }

    /**
     * cover and cover_img are separate fields read from separate keys; nothing here falls back
     * from one to the other.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getEnroll_student_count() {
        return enroll_student_count;
    }

    public void setEnroll_student_count(int enroll_student_count) {
        this.enroll_student_count = enroll_student_count;
    }

    public int getJoin_student_count() {
        return join_student_count;
    }

    public void setJoin_student_count(int join_student_count) {
        this.join_student_count = join_student_count;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_real_name() {
        return teacher_real_name;
    }

    public void setTeacher_real_name(String teacher_real_name) {
        this.teacher_real_name = teacher_real_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLesson_state() {
        return lesson_state;
    }

    public void setLesson_state(String lesson_state) {
        this.lesson_state = lesson_state;
    }

    public String getApply_state() {
        return apply_state;
    }

    public void setApply_state(String apply_state) {
        this.apply_state = apply_state;
    }

    /**
     * Returns the stored list reference, or null when the key was absent. Changes made through
     * that reference show up in this bean.
     */
    public List<String> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(List<String> knowledges) {
        this.knowledges = knowledges;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }
}
