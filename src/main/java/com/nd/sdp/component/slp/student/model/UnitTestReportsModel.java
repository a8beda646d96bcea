/*
 * Holds a unit test report: id, title, course, score and count fields as strings, plus lists of
 * error questions, knowledge uts entries and two ability level row types. Compared with
 * TermTestReportsModel, it lacks the course status and core data lists and uses
 * KnowledgeUtsDataUnitTest entries. Each list starts as an empty ArrayList and each string as
 * null.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class UnitTestReportsModel {

    /**
     * Starts empty, so a report whose setter was never called still returns a list; the getter
     * returns this same object.
     */
    private List<ErrorQuestion> error_questions = new ArrayList<>();
    private String id;
    private String title;
    private String course;
    /**
     * Kept as a string like the other score fields; parse before comparing, since "9" sorts after
     * "10".
     */
    private String score;
    private String score_paper;
    private String score_average;
    private String score_order;
    private String marked_user_count;
    /**
     * Same field name as in the term report but a different element type, so one report's list
     * can't be passed to the other's setter.
     */
    private List<KnowledgeUtsDataUnitTest> knowledge_uts_datas = new ArrayList<>();
    private List<KnowledgeAbilityLvlData> knowledge_ability_level_datas = new ArrayList<>();
    private List<KnowledgeAbilityLvl2Data> knowledge_ability_level2_datas = new ArrayList<>();

    public UnitTestReportsModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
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

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore_paper() {
        return score_paper;
    }

    public void setScore_paper(String score_paper) {
        this.score_paper = score_paper;
    }

    public String getScore_average() {
        return score_average;
    }

    public void setScore_average(String score_average) {
        this.score_average = score_average;
    }

    public String getScore_order() {
        return score_order;
    }

    public void setScore_order(String score_order) {
        this.score_order = score_order;
    }

    public String getMarked_user_count() {
        return marked_user_count;
    }

    public void setMarked_user_count(String marked_user_count) {
        this.marked_user_count = marked_user_count;
    }

    public List<ErrorQuestion> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<ErrorQuestion> error_questions) {
        this.error_questions = error_questions;
    }

    public List<KnowledgeUtsDataUnitTest> getKnowledge_uts_datas() {
        return knowledge_uts_datas;
    }

    /**
     * Replaces the list by reference; passing null makes the getter return null afterwards.
     */
    public void setKnowledge_uts_datas(List<KnowledgeUtsDataUnitTest> knowledge_uts_datas) {
        this.knowledge_uts_datas = knowledge_uts_datas;
    }

    public List<KnowledgeAbilityLvlData> getKnowledge_ability_level_datas() {
        return knowledge_ability_level_datas;
    }

    public void setKnowledge_ability_level_datas(List<KnowledgeAbilityLvlData> knowledge_ability_level_datas) {
        this.knowledge_ability_level_datas = knowledge_ability_level_datas;
    }

    public List<KnowledgeAbilityLvl2Data> getKnowledge_ability_level2_datas() {
        return knowledge_ability_level2_datas;
    }

    public void setKnowledge_ability_level2_datas(List<KnowledgeAbilityLvl2Data> knowledge_ability_level2_datas) {
        this.knowledge_ability_level2_datas = knowledge_ability_level2_datas;
    }
}
