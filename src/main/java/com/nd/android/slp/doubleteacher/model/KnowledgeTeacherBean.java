/*
 * Teacher record that answers IteacherInfo partly from its own fields: id, real name, school id
 * and name, course, knowledge and knowledge name have setters. The other interface methods return
 * constants: no avatar, not a special empty bean, fixed unit, type, experience and title text,
 * online state 10, a null master flag, no subscribe ranges, zero guided students and no
 * evaluation.
 */
package com.nd.android.slp.doubleteacher.model;

import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;

import java.util.List;

public class KnowledgeTeacherBean implements IteacherInfo{

    private String id;
    private String real_name;
    private String school_id;
    private String school_name;
    private String course;
    private String knowledge;
    private String knowledgeName;

    @Override
    public String getId() {
        return id;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    @Override
    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    @Override
    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    @Override
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    @Override
    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getKnowledge() {
        return knowledge;
    }

    /**
     * No avatar is held, so callers always get null.
     */
    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public boolean isSpecialEmptyBean() {
        return false;
    }

    /**
     * Same fixed text for every instance, whatever fields were set; the next three getters behave
     * the same way.
     */
    @Override
    public String getTeacherUnit() {
        return "中国航空航天大学航天大学";
    }

    @Override
    public String getTeacherType() {
        return "物理老师航天大学";
    }

    @Override
    public String getExperence() {
        return "教龄:100年";
    }

    @Override
    public String getProfessional_title() {
        return "中国好老师";
    }

    @Override
    public int getOnlionState() {
        return 10;
    }

    /**
     * Boxed Boolean returned as null, so unboxing it without a check throws a
     * NullPointerException.
     */
    @Override
    public Boolean is_master() {
        return null;
    }

    /**
     * Null rather than an empty list, so callers must check before iterating.
     */
    @Override
    public List<MasterSubscribeRangeBean1> getSubscribe_range() {
        return null;
    }

    @Override
    public int getGuide_student_count() {
        return 0;
    }

    @Override
    public String getGuide_student_evaluate() {
        return null;
    }
}
