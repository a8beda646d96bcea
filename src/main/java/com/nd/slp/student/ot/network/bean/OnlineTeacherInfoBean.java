/*
 * Represents one teacher as the server sends it and adapts the record to IteacherInfo, so list
 * code can handle it alongside other IteacherInfo types. Several interface getters read
 * differently named fields: the avatar comes from ico_url, the online state from guide_status, the
 * experience from teach_years, the unit from school_name and the type from course. Both knowledge
 * getters return null. Nested OnlineRange entries pair a week number with a list of Range items,
 * each holding start and end strings.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.slp.student.study.network.bean.MasterSubscribeRangeBean;

import java.util.List;

public class OnlineTeacherInfoBean implements IteacherInfo {
    /**
     * The field has a plain primitive default, so every bean reports false here unless
     * setSpecialEmptyBean(true) is called on it.
     */
    private boolean isSpecialEmptyBean;
    private String id;
    /**
     * The field is boxed, so it stays null until setIs_master runs or a value is filled in. The
     * setter takes a primitive and autoboxes it, so it can never store null.
     */
    private Boolean is_master;
    private String ico_url;
    private String real_name;
    private String school_name;
    private String course;
    private String professional_title;
    private String teach_years;
    private int guide_student_count;
    private int guide_status;
    private String guide_student_evaluate;
    private List<OnlineRange> online_range;
    private List<String> teach_grade;
    private List<String> honorary_titles;
    private String school_id;
    private List<MasterSubscribeRangeBean> subscribe_range;    //关注范围

    public OnlineTeacherInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public List<MasterSubscribeRangeBean> getSubscribe_range() {
        return subscribe_range;
    }

    public void setSubscribe_range(List<MasterSubscribeRangeBean> subscribe_range) {
        this.subscribe_range = subscribe_range;
    }

    @Override
    public boolean isSpecialEmptyBean() {
        return isSpecialEmptyBean;
    }

    public void setSpecialEmptyBean(boolean specialEmptyBean) {
        isSpecialEmptyBean = specialEmptyBean;
    }

    public String getIco_url() {
        return ico_url;
    }

    public void setIco_url(String ico_url) {
        this.ico_url = ico_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnline_range(List<OnlineRange> online_range) {
        this.online_range = online_range;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setTeach_grade(List<String> teach_grade) {
        this.teach_grade = teach_grade;
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public void setHonorary_titles(List<String> honorary_titles) {
        this.honorary_titles = honorary_titles;
    }

    public void setGuide_student_evaluate(String guide_student_evaluate) {
        this.guide_student_evaluate = guide_student_evaluate;
    }

    public void setGuide_student_count(int guide_student_count) {
        this.guide_student_count = guide_student_count;
    }

    public void setGuide_status(int guide_status) {
        this.guide_status = guide_status;
    }

    /**
     * Autoboxes the argument into the Boolean field, so after this call is_master() never returns
     * null.
     */
    public void setIs_master(boolean is_master) {
        this.is_master = is_master;
    }

    public int getGuide_status() {
        return guide_status;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getAvatar() {
        return ico_url;
    }

    public List<OnlineRange> getOnline_range() {
        return online_range;
    }

    @Override
    public String getReal_name() {
        return real_name;
    }

    /**
     * Always null for this type, whatever the record holds, so callers that show knowledge must
     * handle null here.
     */
    @Override
    public String getKnowledge() {
        return null;
    }

    @Override
    public String getSchool_id() {
        return school_id;
    }

    @Override
    public String getSchool_name() {
        return school_name;
    }

    @Override
    public String getCourse() {
        return course;
    }

    /**
     * Also always null, matching getKnowledge.
     */
    @Override
    public String getKnowledgeName() {
        return null;
    }

    /**
     * Returns guide_status under the interface's name, so getOnlionState and getGuide_status
     * always agree.
     */
    @Override
    public int getOnlionState() {
        return guide_status;
    }

    public List<String> getTeach_grade() {
        return teach_grade;
    }

    @Override
    public String getProfessional_title() {
        return professional_title;
    }

    /**
     * Returns teach_years, the same string getTeach_years gives.
     */
    @Override
    public String getExperence() {
        return teach_years;
    }

    /**
     * Returns school_name, the same value as getSchool_name, so setSchool_name changes both.
     */
    @Override
    public String getTeacherUnit() {
        return school_name;
    }

    /**
     * Returns course, the same value as getCourse, so setCourse changes both.
     */
    @Override
    public String getTeacherType() {
        return course;
    }

    /**
     * Returns the boxed field as it is. If setIs_master was never called and nothing filled the
     * field, this is null, and unboxing it into a boolean throws NullPointerException.
     */
    @Override
    public Boolean is_master() {
        return is_master;
    }

    public List<String> getHonorary_titles() {
        return honorary_titles;
    }

    @Override
    public String getGuide_student_evaluate() {
        return guide_student_evaluate;
    }

    @Override
    public int getGuide_student_count() {
        return guide_student_count;
    }

    public String getTeach_years() {
        return teach_years;
    }

    public void setTeach_years(String teach_years) {
        this.teach_years = teach_years;
    }

    /**
     * start and end are private and have no accessors in this class, so no code here can read
     * them.
     */
    public static class Range {
        private String start;
        private String end;

        public Range() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    /**
     * One entry pairs an int week with its list of Range items. A new entry has week 0 and a null
     * list.
     */
    public static class OnlineRange {
        private int week;
        private List<Range> ranges;

        public OnlineRange() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public List<Range> getRanges() {
            return ranges;
        }

        public void setRanges(List<Range> ranges) {
            this.ranges = ranges;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }
}
