/*
 * Models a student's exam report as Jackson maps it from JSON, ignoring unknown keys. It holds
 * identity fields for the exam, report and user, score figures, the wrong-answer question list,
 * per-knowledge-point KnowledgeUtsInfo entries and two ability groupings, one of AbilityLevel2Info
 * and one of AbilityLevel1Info. No method derives one value from another, so keeping score,
 * score_average and score_paper consistent rests with whoever fills the object. Being
 * Serializable, a filled report can be passed whole between components.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 考试报告模块信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamReportInfo implements Serializable{

    private static final long serialVersionUID = -698504448452053304L;
    /**
     * 学科
     */
    private String course;

    /**
     * 答错的题目
     */
    private List<QuestionIdInfo> error_questions;

    /**
     * 考试 Id
     */
    private String exam_id;

    /**
     * 知识点评测报告的id字段
     */
    private String id;

    /**
     * 我的题目
     */
    private List<KnowledgeUtsInfo> knowledge_uts_datas;
    /**
     * Starts at -1 rather than 0, so a value never set through setCode_index or the JSON cannot be
     * mistaken for the first position.
     */
    private int code_index = -1;
    /**
     * Also starts at -1, so an unset quota_index stays distinct from a real index of 0.
     */
    private int quota_index = -1;
    /**
     * Returns the stored list itself, so changes made through it alter this report.
     */
    public List<KnowledgeUtsInfo> getKnowledge_uts_datas() {
        return knowledge_uts_datas;
    }

    public void setKnowledge_uts_datas(List<KnowledgeUtsInfo> knowledge_uts_datas) {
        this.knowledge_uts_datas = knowledge_uts_datas;
    }

    /**
     * 学生得分
     */
    private float score;

    /**
     * 班级平均
     */
    private float score_average;

    /**
     * 在班级中的排名
     */
    private int score_order;

    /**
     * 盘古试卷总分
     */
    private float score_paper;

    /**
     * 考试名称
     */
    private String title;

    /**
     * 用户 id
     */
    private String user_id;

    /**
     * 知识点掌握能力
     */
    private List<AbilityLevel2Info> knowledge_ability_level2_datas;

    /**
     * Each AbilityLevel2Info entry carries its own code and item list; null when the JSON omits
     * the key.
     */
    public List<AbilityLevel2Info> getKnowledge_ability_level2_datas() {
        return knowledge_ability_level2_datas;
    }

    public void setKnowledge_ability_level2_datas(List<AbilityLevel2Info> knowledge_ability_level2_datas) {
        this.knowledge_ability_level2_datas = knowledge_ability_level2_datas;
    }

    /**
     * 基于能力分类的错题数据
     */
    private List<AbilityLevel1Info> knowledge_ability_level_datas;

    /**
     * Bound to the JSON key knowledge_ability_level_datas, without the 2, and kept apart from the
     * level-2 list above.
     */
    public List<AbilityLevel1Info> getKnowledge_ability_level_datas() {
        return knowledge_ability_level_datas;
    }

    public void setKnowledge_ability_level_datas(List<AbilityLevel1Info> knowledge_ability_level_datas) {
        this.knowledge_ability_level_datas = knowledge_ability_level_datas;
    }

    /**
     * Primitive int: a missing marked_user_count reads as 0, the same as a count sent as zero.
     */
    private int marked_user_count;

    public int getMarked_user_count() {
        return marked_user_count;
    }

    public void setMarked_user_count(int marked_user_count) {
        this.marked_user_count = marked_user_count;
    }
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public List<QuestionIdInfo> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<QuestionIdInfo> error_questions) {
        this.error_questions = error_questions;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Scores are floats, so fractional marks such as 87.5 are kept exactly, while values such as
     * 0.1 are only approximated.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getScore_average() {
        return score_average;
    }

    public void setScore_average(float score_average) {
        this.score_average = score_average;
    }

    /**
     * A missing score_order reads as 0, which no real rank starting at 1 would produce.
     */
    public int getScore_order() {
        return score_order;
    }

    public void setScore_order(int score_order) {
        this.score_order = score_order;
    }

    public float getScore_paper() {
        return score_paper;
    }

    public void setScore_paper(float score_paper) {
        this.score_paper = score_paper;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    /**
     * Returns -1 until an index has been set.
     */
    public int getCode_index() {
        return code_index;
    }

    public void setCode_index(int code_index) {
        this.code_index = code_index;
    }

    public int getQuota_index() {
        return quota_index;
    }

    public void setQuota_index(int quota_index) {
        this.quota_index = quota_index;
    }

}
