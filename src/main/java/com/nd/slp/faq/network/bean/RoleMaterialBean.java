/*
 * Carries the user's teaching context as parsed from JSON. The outer class holds the period,
 * grade, course and the textbook edition's code and name. The nested ClassBookChapter repeats
 * those fields and adds the textbook, the chapter and the knowledge point. Both classes ignore
 * unknown JSON properties and are Serializable. Every field is a plain String or list with no
 * checks, so any of them may be null when the JSON leaves it out.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The user's teaching material: period, grade, course and textbook edition. ClassBookChapter is the
 * book, chapter and knowledge point that a question is filed under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleMaterialBean implements Serializable {

    private String edu_period;
    private String grade;
    private String course;
    private String teaching_material_code;
    private String teaching_material_name;

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTeaching_material_code() {
        return teaching_material_code;
    }

    public void setTeaching_material_code(String teaching_material_code) {
        this.teaching_material_code = teaching_material_code;
    }

    public String getTeaching_material_name() {
        return teaching_material_name;
    }

    public void setTeaching_material_name(String teaching_material_name) {
        this.teaching_material_name = teaching_material_name;
    }

    /**
     * ClassBookChapter is static, so it can be created and deserialized without an outer
     * RoleMaterialBean instance. It copies the outer fields instead of pointing to an outer
     * instance, so the two sets of values are set independently.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ClassBookChapter implements Serializable {

        private String edu_period;
        private String grade;
        private String course;
        private String title;
        private String teaching_material_code;
        private String teaching_material_name;
        /**
         * child_verion keeps this spelling because getChild_verion and setChild_verion make it the
         * bound JSON key. Changing the spelling would stop the value from being read.
         */
        private String child_verion;
        private String textbook_id;
        private String textbook_name;
        /**
         * From containerId on, the keys are camelCase rather than snake_case, so this class
         * expects both naming styles and each key must match its accessor exactly.
         */
        private String containerId;
        private String chapterId;
        private String chapterName;
        /**
         * chapterIds sits next to the single chapterId. The setter stores the list reference as
         * given, so the caller shares it with this object and must handle null when it is absent.
         */
        private List<String> chapterIds;
        /**
         * knowledgeId and knowledgeName identify the knowledge point that a question is filed
         * under.
         */
        private String knowledgeId;
        private String knowledgeName;

        public String getEdu_period() {
            return edu_period;
        }

        public void setEdu_period(String edu_period) {
            this.edu_period = edu_period;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getCourse() {
            return course;
        }

        public void setCourse(String course) {
            this.course = course;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeaching_material_code() {
            return teaching_material_code;
        }

        public void setTeaching_material_code(String teaching_material_code) {
            this.teaching_material_code = teaching_material_code;
        }

        public String getTeaching_material_name() {
            return teaching_material_name;
        }

        public void setTeaching_material_name(String teaching_material_name) {
            this.teaching_material_name = teaching_material_name;
        }

        public String getChild_verion() {
            return child_verion;
        }

        public void setChild_verion(String child_verion) {
            this.child_verion = child_verion;
        }

        public String getTextbook_id() {
            return textbook_id;
        }

        public void setTextbook_id(String textbook_id) {
            this.textbook_id = textbook_id;
        }

        public String getTextbook_name() {
            return textbook_name;
        }

        public void setTextbook_name(String textbook_name) {
            this.textbook_name = textbook_name;
        }

        public String getContainerId() {
            return containerId;
        }

        public void setContainerId(String containerId) {
            this.containerId = containerId;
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

        public List<String> getChapterIds() {
            return chapterIds;
        }

        public void setChapterIds(List<String> chapterIds) {
            this.chapterIds = chapterIds;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }
    }
}
