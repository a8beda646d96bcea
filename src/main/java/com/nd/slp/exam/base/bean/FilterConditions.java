/*
 * Holds the filter choices for a listing as plain strings plus a nested knowledge condition. Every
 * string field starts empty except noCourseType, which starts as "NONE". Callers read and replace
 * values through the getters and setters, and clone() copies the object so one filter can be
 * edited without touching the other's string fields. The copy is shallow: both objects keep the
 * same KnowledgeCondition instance until setKnowledge is called on one of them.
 */
package com.nd.slp.exam.base.bean;

import java.io.Serializable;

/**
 * <p>筛选条件</p>
 *
 */

public class FilterConditions implements Serializable, Cloneable {

    private static final long serialVersionUID = 9196362858664681540L;

    /**
     * NONE   默认无课程条件
     */
    private String noCourseType = "NONE";


    private String courseCode ="";

    private String resOrigin ="";

    private String assetType="";

    private String eduPeriod ="";

    /**
     * Created eagerly, so getKnowledge() returns a non-null condition unless setKnowledge(null)
     * has been called.
     */
    private KnowledgeCondition knowledge=new KnowledgeCondition();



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
        return assetType ;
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

    /**
     * Object.clone copies each field by reference. That is enough for the immutable strings, but
     * changing getKnowledge() on the copy also changes the original. The class implements
     * Cloneable, so super.clone does not throw here; if the catch branch ran, the method would
     * return null.
     */
    @Override
    public FilterConditions clone() {
        FilterConditions filterConditions = null;

        try {
            filterConditions = (FilterConditions) super.clone();
        }catch (CloneNotSupportedException e){
            e.printStackTrace();
        }

        return filterConditions;
    }

    /**
     * Serializable because FilterConditions holds one in a field, so the outer object can be
     * serialized as a whole.
     */
    public static class KnowledgeCondition implements Serializable{
        private static final long serialVersionUID = 3533433459295922589L;
        private String knowledgeCode;
        private String knowledgeName;
        private String quotaCode;
        private String quotaBizCode;
        private String quotaName;
        /**
         * Starts every field as an empty string, so a fresh condition returns "" rather than null
         * from each getter.
         */
        public KnowledgeCondition() {
            knowledgeCode="";
            knowledgeName="";
            quotaCode="";
            quotaBizCode="";
            quotaName="";
        }

        /**
         * Sets four of the five fields. Unlike the no-argument constructor, it leaves quotaBizCode
         * at its default of null, so it must be set separately if it has to be non-null.
         */
        public KnowledgeCondition(String knowledgeCode, String knowledgeName, String quotaCode, String quotaName) {
            this.knowledgeCode = knowledgeCode;
            this.knowledgeName = knowledgeName;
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
    }
}
