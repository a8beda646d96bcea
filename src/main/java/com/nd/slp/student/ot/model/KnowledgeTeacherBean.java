/*
 * A teacher record implementing IteacherInfo. The id, name, school, course, knowledge and
 * knowledge name come from setters, while the remaining getters return constants. Title,
 * experience, online state, unit and type are the same for every instance. The master flag,
 * subscribe range, evaluation and avatar are null, and the guided student count is zero.
 * isSpecialEmptyBean is always false.
 */
package com.nd.slp.student.ot.model;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;

import java.util.List;

public class KnowledgeTeacherBean implements IteacherInfo {

    private String id;
    private String real_name;
    private String school_id;
    private String course;
    private String knowledge;
    private String school_name;
    private String knowledgeName;

    public KnowledgeTeacherBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    @Override
    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    @Override
    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    @Override
    public String getKnowledgeName() {
        return knowledgeName;
    }

    /**
     * Fixed text that does not depend on any field, so every instance shows the same title,
     * experience, unit and type.
     */
    @Override
    public String getProfessional_title() {
        return "中国好老师";
    }

    @Override
    public String getExperence() {
        return "教龄:100年";
    }

    /**
     * Returns the constant 10 for every instance.
     */
    @Override
    public int getOnlionState() {
        return 10;
    }

    @Override
    public String getTeacherUnit() {
        return "中国航空航天大学航天大学";
    }

    @Override
    public String getTeacherType() {
        return "物理老师航天大学";
    }

    /**
     * Returns null rather than false, so a caller that unboxes it to boolean gets a
     * NullPointerException.
     */
    @Override
    public Boolean is_master() {
        return null;
    }

    @Override
    public List<MasterSubscribeRangeBean> getSubscribe_range() {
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

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public boolean isSpecialEmptyBean() {
        return false;
    }

}
