/*
 * Plain data holder for one teacher's performance figures: counts of micro courses, Q&A students
 * and guidance sessions, their ratings and durations, and bonus points, all read and written
 * through matching getters and setters. It computes nothing; averages such as guide_duration_avg
 * are stored as given, not derived from guide_duration and guide_times.
 */
package com.nd.slp.student.ot.network.bean;

/**
 * com.nd.slp.student.ot.network.bean
 * 封装老师表现实体
 */

public class TeacherPerformanceBean {

    /**
     * Identifier of the record; stays null until setId is called.
     */
    private String id;
    /**
     * 老师录制的微课程数量
     */
    private int micro_course_count;
    /**
     * 讲师微课平均评分
     */
    private float micro_course_evaluate;
    /**
     * 在线问答活跃学生数
     */
    private int online_qa_student_count;
    /**
     * 在线问答平均评分
     */
    private float online_qa_student_evaluate;
    /**
     * 综合评价
     */
    private float compositive_evaluate;
    /**
     * 指导次数
     */
    private int guide_times;
    /**
     * 指导的学生数
     */
    private int guide_student_count;
    /**
     * 指导的总时长
     */
    private int guide_duration;
    /**
     * 平均每次指导时长
     */
    private float guide_duration_avg;
    /**
     * 一对一或多对一指导互动奖励积分
     */
    private int guide_bonus_point;
    /**
     * 指导活动，学生满意度
     */
    private float guide_student_evaluate;
    /**
     * 平台奖励积分
     */
    private int platform_bonus_point;

    /**
     * The accessors keep the snake_case field names, so renaming a field also changes its getter
     * and setter names.
     */
    public String getId(){
        return id;
    }

    public void setId(String mId){
        id = mId;
    }

    public int getMicro_course_count(){
        return micro_course_count;
    }

    public void setMicro_course_count(int mMicro_course_count){
        micro_course_count = mMicro_course_count;
    }

    public float getMicro_course_evaluate(){
        return micro_course_evaluate;
    }

    public void setMicro_course_evaluate(float mMicro_course_evaluate){
        micro_course_evaluate = mMicro_course_evaluate;
    }

    public int getOnline_qa_student_count(){
        return online_qa_student_count;
    }

    public void setOnline_qa_student_count(int mOnline_qa_student_count){
        online_qa_student_count = mOnline_qa_student_count;
    }

    public float getOnline_qa_student_evaluate(){
        return online_qa_student_evaluate;
    }

    public void setOnline_qa_student_evaluate(float mOnline_qa_student_evaluate){
        online_qa_student_evaluate = mOnline_qa_student_evaluate;
    }

    public float getCompositive_evaluate(){
        return compositive_evaluate;
    }

    public void setCompositive_evaluate(float mCompositive_evaluate){
        compositive_evaluate = mCompositive_evaluate;
    }

    public int getGuide_times(){
        return guide_times;
    }

    public void setGuide_times(int mGuide_times){
        guide_times = mGuide_times;
    }

    public int getGuide_student_count(){
        return guide_student_count;
    }

    public void setGuide_student_count(int mGuide_student_count){
        guide_student_count = mGuide_student_count;
    }

    public int getGuide_duration(){
        return guide_duration;
    }

    public void setGuide_duration(int mGuide_duration){
        guide_duration = mGuide_duration;
    }

    public float getGuide_duration_avg(){
        return guide_duration_avg;
    }

    /**
     * Stored as given; nothing checks that it equals guide_duration divided by guide_times.
     */
    public void setGuide_duration_avg(float mGuide_duration_avg){
        guide_duration_avg = mGuide_duration_avg;
    }

    public int getGuide_bonus_point(){
        return guide_bonus_point;
    }

    public void setGuide_bonus_point(int mGuide_bonus_point){
        guide_bonus_point = mGuide_bonus_point;
    }

    public float getGuide_student_evaluate(){
        return guide_student_evaluate;
    }

    public void setGuide_student_evaluate(float mGuide_student_evaluate){
        guide_student_evaluate = mGuide_student_evaluate;
    }

    public int getPlatform_bonus_point(){
        return platform_bonus_point;
    }

    /**
     * Like every setter here, it assigns without validation, so negative counts or points are kept
     * as is.
     */
    public void setPlatform_bonus_point(int mPlatform_bonus_point){
        platform_bonus_point = mPlatform_bonus_point;
    }
}
