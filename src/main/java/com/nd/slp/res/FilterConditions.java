/*
 * Holds the criteria a public-resource filter is built from: plain strings for classification,
 * subject, origin, asset type, period, chapter and theme, plus nested objects for a textbook
 * chapter selection and for knowledge-point and competence conditions with their quota lists. A
 * fresh instance starts with classification "knowledge_map", noCourseType "NONE", every other
 * string empty, both KnowledgeCondition fields set to empty conditions and bookChapter null.
 * Callers read and write state only through the getters and setters. clone gives a shallow copy,
 * so the nested objects stay shared between the copy and the original. The outer class and all
 * three nested classes are Serializable, which Java needs for each non-null nested value when the
 * whole object is serialized.
 */
package com.nd.slp.res;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共资源筛选条件
 */
public class FilterConditions implements Serializable, Cloneable {
    private String classification = "knowledge_map";// 分类
    private String noCourseType = "NONE";
    private String courseCode = "";// 学科ID
    private String resOrigin = "";//资源来源
    private String assetType = "";//资源类型
    private String eduPeriod = "";//教育阶段
    /**
     * Null until a caller sets it, unlike the two KnowledgeCondition fields below, so code reading
     * getBookChapter must handle null.
     */
    private ClassBookChapter bookChapter;
    private String resource = "";// 章节ID
    private String oneTheme = ""; // 一级专题ID
    private String twoTheme = ""; //二级专题Code
    /**
     * Each condition field starts as its own empty KnowledgeCondition, so getKnowledge and
     * getCompetence return non-null unless a setter has passed null.
     */
    private KnowledgeCondition knowledge = new KnowledgeCondition(); //知识点
    private KnowledgeCondition competence = new KnowledgeCondition(); //能力要素
    /**
     * Defaults to false. The accessors are isTwoThemeCount and setTwoThemeCount, so JavaBeans
     * introspection sees a property named twoThemeCount, not the field name.
     */
    private boolean isTwoThemeCount;//返回的值是否包含统计数据

    public ClassBookChapter getBookChapter() {
        return bookChapter;
    }

    public void setBookChapter(ClassBookChapter bookChapter) {
        this.bookChapter = bookChapter;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public String getOneTheme() {
        return oneTheme;
    }

    public void setOneTheme(String oneTheme) {
        this.oneTheme = oneTheme;
    }

    public String getTwoTheme() {
        return twoTheme;
    }

    public void setTwoTheme(String twoTheme) {
        this.twoTheme = twoTheme;
    }

    public KnowledgeCondition getCompetence() {
        return competence;
    }

    public void setCompetence(KnowledgeCondition competence) {
        this.competence = competence;
    }

    public String getNoCourseType() {
        return noCourseType;
    }

    public void setNoCourseType(String noCourseType) {
        this.noCourseType = noCourseType;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getResOrigin() {
        return resOrigin;
    }

    public void setResOrigin(String resOrigin) {
        this.resOrigin = resOrigin;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getEduPeriod() {
        return eduPeriod;
    }

    public void setEduPeriod(String eduPeriod) {
        this.eduPeriod = eduPeriod;
    }

    public KnowledgeCondition getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(KnowledgeCondition knowledge) {
        this.knowledge = knowledge;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public boolean isTwoThemeCount() {
        return isTwoThemeCount;
    }

    public void setTwoThemeCount(boolean twoThemeCount) {
        isTwoThemeCount = twoThemeCount;
    }

    /**
     * 浅拷贝当前筛选条件，拷贝失败时返回 null
     */
    @Override
    public FilterConditions clone() {
        // Object.clone copies each field value as it is. The strings are immutable, so sharing
        // them is harmless, but bookChapter, knowledge and competence are the same objects as in
        // the original. For example, clone().getKnowledge().setKnowledgeCode("x") also changes the
        // original's knowledge code.
        FilterConditions o = null;
        try {
            o = (FilterConditions) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 课标版本中传递的内容
     */
    public static class ClassBookChapter implements Serializable {
        /**
         * Every field starts null: the class has only the implicit constructor and plain
         * accessors.
         */
        private String chapterId;
        private String chapterName;
        private String textbook_id;
        private String textbook_name;
        private String containerId;
        /**
         * The list is stored and returned by reference, so later changes a caller makes to it are
         * seen through this object.
         */
        private List<String> chapterIds;
        private String edu_period;
        private String course;
        private String title;

        /**
         * 获取 教育阶段
         */
        public String getEdu_period() {
            return edu_period;
        }

        /**
         * 设置 教育阶段
         */
        public void setEdu_period(String edu_period) {
            this.edu_period = edu_period;
        }

        /**
         * 获取课标版本
         */
        public String getCourse() {
            return course;
        }

        /**
         * 设置 课标版本
         */
        public void setCourse(String course) {
            this.course = course;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(List<String> chapterIds) {
            this.chapterIds = chapterIds;
        }

        public String getContainerId() {
            return containerId;
        }

        public void setContainerId(String containerId) {
            this.containerId = containerId;
        }

        public String getTextbook_name() {
            return textbook_name;
        }

        public void setTextbook_name(String textbook_name) {
            this.textbook_name = textbook_name;
        }

        public String getTextbook_id() {
            return textbook_id;
        }

        public void setTextbook_id(String textbook_id) {
            this.textbook_id = textbook_id;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }
    }

    public static class QuotaCondition implements Serializable{

        private String ablity; //能力要素ID
        private String quotaCode; //能力要素code
        private String name;//名称
        private String level;
        private String bizCode;

        /**
         * Leaves every field null, for callers that fill it through the setters.
         */
        public QuotaCondition(){

        }

        /**
         * The parameter order (name, quotaCode, level, bizCode, ablity) differs from the field
         * declaration order. Positional calls must follow this signature, not the field list.
         */
        public QuotaCondition(String name, String quotaCode, String level, String bizCode, String ablity){
            this.name = name;
            this.quotaCode = quotaCode;
            this.level = level;
            this.bizCode = bizCode;
            this.ablity = ablity;
        }

        public String getQuotaCode() {
            return quotaCode;
        }

        public void setQuotaCode(String quotaCode) {
            this.quotaCode = quotaCode;
        }

        public String getAblity() {
            return ablity;
        }

        public void setAblity(String ablity) {
            this.ablity = ablity;
        }

        public String getBizCode() {
            return bizCode;
        }

        public void setBizCode(String bizCode) {
            this.bizCode = bizCode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    public static class KnowledgeCondition implements Serializable {

        private String knowledgeCode;
        private String knowledgeName;
        private String quotaCode;
        private String quotaBizCode; //资源管理（ResManagement） | 资源维度（ResDimension）
        private String quotaName;

        private List<QuotaCondition> quotaList; //能力要素或者资源维度

        /**
         * Every string starts empty and quotaList starts as an empty ArrayList, so a default
         * condition can be read and appended to without null checks.
         */
        public KnowledgeCondition() {
            knowledgeCode = "";
            knowledgeName = "";
            quotaCode = "";
            quotaBizCode = "";
            quotaName = "";
            quotaList = new ArrayList<>();
        }

        /**
         * Only the four given values are set. quotaBizCode and quotaList stay null, unlike with
         * the no-argument constructor, so getQuotaList() on such an instance returns null.
         */
        public KnowledgeCondition(String code, String name, String quotaCode, String quotaName) {
            this.knowledgeCode = code;
            this.knowledgeName = name;
            this.quotaCode = quotaCode;
            this.quotaName = quotaName;
        }

        public String getQuotaBizCode() {
            return quotaBizCode;
        }

        public void setQuotaBizCode(String quotaBizCode) {
            this.quotaBizCode = quotaBizCode;
        }

        public String getKnowledgeCode() {
            return knowledgeCode;
        }

        public void setKnowledgeCode(String knowledgeCode) {
            this.knowledgeCode = knowledgeCode;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getQuotaCode() {
            return quotaCode;
        }

        public void setQuotaCode(String quotaCode) {
            this.quotaCode = quotaCode;
        }

        public String getQuotaName() {
            return quotaName;
        }

        public void setQuotaName(String quotaName) {
            this.quotaName = quotaName;
        }

        public List<QuotaCondition> getQuotaList() {
            return quotaList;
        }

        public void setQuotaList(List<QuotaCondition> quotaList) {
            this.quotaList = quotaList;
        }
    }

}
