/*
 * Carries one live lesson entry as plain mutable state, with a getter and setter per field. It
 * covers the schedule, attendance counts, ratings, recommendation data, teacher and handout list.
 * Gson maps the snake_case fields to JSON keys by field name, or by @SerializedName where the Java
 * name is camelCase. Jackson, without annotations, names each property after its accessor:
 * getLive_type yields "live_type", so the keys line up. The camelCase fields carry @JsonProperty
 * so that both libraries use one snake_case key. Every value is stored and returned as received,
 * with no checks or conversions.
 */
package com.nd.slp.activroom.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课详情
 */

public class LiveClassroomItemBean implements Serializable {

    /**
     * Primitive numeric fields start at zero, so when the JSON omits a count, time or score it
     * reads as 0 rather than null.
     */
    private int live_type;          //直播课类型

    private long start_time;        //计划开始时间

    private long actual_start_time; //实际开始时间

    private long actual_duration;   //实际时长

    private int enroll_student_count;   //报名课程人数

    private int join_student_count;     //实际参加人数

    private double score_by_student;    //课程评分

    private double performance_points;  //表现评分

    /**
     * The is_recommend value is kept as an int, not a boolean. Jackson would name this property
     * "isRecommend" after getIsRecommend, and the annotation overrides that name.
     */
    @SerializedName("is_recommend")
    @JsonProperty("is_recommend")
    private int isRecommend;          // 是否被推荐

    @SerializedName("recommend_reason")
    @JsonProperty("recommend_reason")
    private String recommendReason;   // 推荐理由

    //直播课讲义
    @SerializedName("preview_files")
    @JsonProperty("preview_files")
    private List<LiveClassroomPreviewFileItemBean> previewFiles;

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
     * 时长
     */
    private long duration;

    /**
     * 课程封面
     */
    private String cover_img;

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
     * 课程的年级
     */
    private List<String> grade;

    /**
     * 学生是否允许申请加入课程
     */
    private String apply_state;


    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    /**
     * start_time and actual_start_time are separate values, so a lesson that began late keeps both
     * the planned and the real start.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getActual_start_time() {
        return actual_start_time;
    }

    public void setActual_start_time(long actual_start_time) {
        this.actual_start_time = actual_start_time;
    }

    public long getActual_duration() {
        return actual_duration;
    }

    public void setActual_duration(long actual_duration) {
        this.actual_duration = actual_duration;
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
    /**
     * This getter is snake_case, unlike the field, so Jackson derives "preview_files" from it,
     * matching the field annotation. The list is returned as stored and stays null when the key is
     * absent.
     */
    public List<LiveClassroomPreviewFileItemBean> getPreview_files(){
        return previewFiles;
    }
    /**
     * Stores the caller's list reference as given, so later changes made through that reference
     * show up in this bean.
     */
    public void setPreview_files(List<LiveClassroomPreviewFileItemBean> previewFiles){
        this.previewFiles=previewFiles;
    }
    public void setJoin_student_count(int join_student_count) {
        this.join_student_count = join_student_count;
    }

    public double getScore_by_student() {
        return score_by_student;
    }

    public void setScore_by_student(double score_by_student) {
        this.score_by_student = score_by_student;
    }

    public double getPerformance_points() {
        return performance_points;
    }

    public void setPerformance_points(double performance_points) {
        this.performance_points = performance_points;
    }

    /**
     * Returns the raw int from is_recommend; an absent key leaves 0 here.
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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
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

    /**
     * Returns the raw server string. Nothing here checks it against the values listed in
     * LessonState, so an unknown state passes through unchanged.
     */
    public String getLesson_state() {
        return lesson_state;
    }

    public void setLesson_state(String lesson_state) {
        this.lesson_state = lesson_state;
    }

    /**
     * The grade value is a list, so one lesson can carry several grade IDs; it is null when the
     * key is absent.
     */
    public List<String> getGrade() {
        return grade;
    }

    public void setGrade(List<String> grade) {
        this.grade = grade;
    }

    public String getApply_state() {
        return apply_state;
    }

    public void setApply_state(String apply_state) {
        this.apply_state = apply_state;
    }
}
