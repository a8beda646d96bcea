/*
 * Holds one test report: ids, title, course, score figures, two index values, and lists of wrong
 * questions, knowledge status by code, core ability thetas, unit-test knowledge data and
 * ability-level data. Three static nested classes give the element types of the first three lists;
 * the other two element types come from this package without imports. Three string constants are
 * declared for callers, but nothing in this class reads them or resType.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.List;

public class TestReportModel {
    public static final String TYPE_EX_RESOURCE = "type_ex_resource";
    public static final String TYPE_REPORT_EX_RESOURCE = "type_report_ex_resource";
    public static final String TYPE_ERROR_RESOURCE = "type_error_resource";

    private String id;
    private String user_id;
    private String exam_id;
    private int code_index; //知识点指数
    private int quota_index; //掌握程度指数

    private String resType;
    private String title;
    private String course;
    /**
     * score, score_paper and score_average are doubles and score_order is an int; all default to 0
     * when unset, so a zero score and a missing one look the same.
     */
    private double score;
    private double score_paper;
    private double score_average;
    private int score_order;
    /**
     * The list fields default to null and are not created lazily, so check them for null before
     * iterating.
     */
    private List<ErrorQuestionsBean> error_questions;
    private List<KnowledgeUtsDatasBean> knowledge_uts_datas;
    private List<CoreDatasBean> core_datas;
    /**
     * The field name starts with a capital K and differs from its getter and setter only in that
     * first letter. setKnowledgeUtsDatas assigns it without this, because its parameter name
     * differs from the field in case.
     */
    private List<KnowledgeUtsDataUnitTest> KnowledgeUtsDatas;   //单元测试 知识点掌握情况
    private List<KnowledgeAbilityLvlData> knowledgeAbilityLevelData; //能力维度


    public List<KnowledgeUtsDataUnitTest> getKnowledgeUtsDatas() {
        return KnowledgeUtsDatas;
    }

    public void setKnowledgeUtsDatas(List<KnowledgeUtsDataUnitTest> knowledgeUtsDatas) {
        KnowledgeUtsDatas = knowledgeUtsDatas;
    }

    public List<KnowledgeAbilityLvlData> getKnowledgeAbilityLevelData() {
        return knowledgeAbilityLevelData;
    }

    public void setKnowledgeAbilityLevelData(List<KnowledgeAbilityLvlData> knowledgeAbilityLevelData) {
        this.knowledgeAbilityLevelData = knowledgeAbilityLevelData;
    }


    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Both index values are ints and read 0 when never set.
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

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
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


    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore_paper() {
        return score_paper;
    }

    public void setScore_paper(double score_paper) {
        this.score_paper = score_paper;
    }

    public double getScore_average() {
        return score_average;
    }

    public void setScore_average(double score_average) {
        this.score_average = score_average;
    }

    public int getScore_order() {
        return score_order;
    }

    public void setScore_order(int score_order) {
        this.score_order = score_order;
    }

    public List<ErrorQuestionsBean> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<ErrorQuestionsBean> error_questions) {
        this.error_questions = error_questions;
    }

    public List<KnowledgeUtsDatasBean> getKnowledge_uts_datas() {
        return knowledge_uts_datas;
    }

    public void setKnowledge_uts_datas(List<KnowledgeUtsDatasBean> knowledge_uts_datas) {
        this.knowledge_uts_datas = knowledge_uts_datas;
    }

    public List<CoreDatasBean> getCore_datas() {
        return core_datas;
    }

    public void setCore_datas(List<CoreDatasBean> core_datas) {
        this.core_datas = core_datas;
    }

    //单元测试
    public static class KnowledgeUtsDatasBean {

        /**
         * Each entry pairs a knowledge code with its uts_status, both kept as the strings they
         * were set to.
         */
        private String code;
        private String uts_status;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUts_status() {
            return uts_status;
        }

        public void setUts_status(String uts_status) {
            this.uts_status = uts_status;
        }
    }

    /**
     * 核心素养 能力维度
     */
    public static class CoreDatasBean {

        private String code;
        /**
         * theta is stored as given; no range is enforced here.
         */
        private double theta;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getTheta() {
            return theta;
        }

        public void setTheta(double theta) {
            this.theta = theta;
        }
    }

    /**
     * 错题
     */
    public static class ErrorQuestionsBean {

        /**
         * Only the question id is kept for each wrong question. Static nesting lets these be
         * created without a report instance.
         */
        private String question_id;

        public String getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }
    }
}
