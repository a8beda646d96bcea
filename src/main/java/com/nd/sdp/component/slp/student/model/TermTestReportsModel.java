/*
 * Collects a term test report: identifying text, score figures kept as strings, a course-level uts
 * status and six lists of detail rows. Each list starts as an empty ArrayList, so a new report
 * returns empty lists rather than null, while each string starts null. Getters hand back the held
 * list itself, so adding to a returned list changes the report.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class TermTestReportsModel {
    private String id;
    private String title;
    private String course;
    /**
     * Score and count fields are strings; any comparison or sum must parse them first, since
     * string order puts "9" after "10".
     */
    private String score;
    private String score_paper;
    private String score_average;
    private String score_order;
    private String marked_user_count;
    /**
     * Only the term report has course_uts_status; UnitTestReportsModel has no such field.
     */
    private String course_uts_status;
    /**
     * Each of the six list fields starts empty; once a setter stores null, that field's getter
     * returns null.
     */
    private List<ErrorQuestion> error_questions = new ArrayList<>();
    private List<KnowledgeAbilityLvlData> knowledge_ability_level_datas = new ArrayList<>();
    private List<CoreData> core_datas = new ArrayList<>();
    private List<CoreHistoryData> core_history_datas = new ArrayList<>();
    /**
     * Holds KnowledgeUtsDataTermTest entries, while UnitTestReportsModel uses a different element
     * type under the same field name.
     */
    private List<KnowledgeUtsDataTermTest> knowledge_uts_datas = new ArrayList<>();
    private List<KnowledgeAbilityLvl2Data> knowledge_ability_level2_datas = new ArrayList<>();

    public TermTestReportsModel() {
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

    public String getCourse_uts_status() {
        return course_uts_status;
    }

    public void setCourse_uts_status(String course_uts_status) {
        this.course_uts_status = course_uts_status;
    }

    public List<ErrorQuestion> getError_questions() {
        return error_questions;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show up in the
     * report.
     */
    public void setError_questions(List<ErrorQuestion> error_questions) {
        this.error_questions = error_questions;
    }

    public List<KnowledgeAbilityLvlData> getKnowledge_ability_level_datas() {
        return knowledge_ability_level_datas;
    }

    public void setKnowledge_ability_level_datas(List<KnowledgeAbilityLvlData> knowledge_ability_level_datas) {
        this.knowledge_ability_level_datas = knowledge_ability_level_datas;
    }

    public List<CoreData> getCore_datas() {
        return core_datas;
    }

    public void setCore_datas(List<CoreData> core_datas) {
        this.core_datas = core_datas;
    }

    public List<CoreHistoryData> getCore_history_datas() {
        return core_history_datas;
    }

    public void setCore_history_datas(List<CoreHistoryData> core_history_datas) {
        this.core_history_datas = core_history_datas;
    }

    public List<KnowledgeUtsDataTermTest> getKnowledge_uts_datas() {
        return knowledge_uts_datas;
    }

    public void setKnowledge_uts_datas(List<KnowledgeUtsDataTermTest> knowledge_uts_datas) {
        this.knowledge_uts_datas = knowledge_uts_datas;
    }

    public List<KnowledgeAbilityLvl2Data> getKnowledge_ability_level2_datas() {
        return knowledge_ability_level2_datas;
    }

    public void setKnowledge_ability_level2_datas(List<KnowledgeAbilityLvl2Data> knowledge_ability_level2_datas) {
        this.knowledge_ability_level2_datas = knowledge_ability_level2_datas;
    }
}
