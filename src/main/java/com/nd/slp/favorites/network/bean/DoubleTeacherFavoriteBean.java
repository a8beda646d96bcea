/*
 * Holds one favorited tutor teacher from the favorites/masters listing. It adds profile, teaching
 * and availability fields to the favorite id, pin and validity flags it inherits. Nested
 * OnlineRange groups time ranges under a week value. A separate flag marks a placeholder item that
 * stands for an empty list, so a list can show an item even when no teachers came back.
 */
package com.nd.slp.favorites.network.bean;

import java.util.List;

public class DoubleTeacherFavoriteBean extends BaseFavoriteResponse {

    private String ico_url;

    private String id;//ndID
    private String real_name;//真实名字
    private String school_id;//学校的guid
    private String school_name;//学校名字
    private String course;//科目名字
    private List<String> teach_grade;//教学年级
    private String professional_title;//职称
    private List<String> honorary_titles;//荣誉称号
    private String guide_student_evaluate;//对学生的辅导评价
    /**
     * A primitive int, so it reads 0 when the key is absent.
     */
    private int guide_student_count;//辅导过的学生数量
    /**
     * Also a primitive: a missing key leaves 0, which is neither of the two states named in the
     * note.
     */
    private int guide_status;//导师状态  枚举 1 正常   2 请假状态，请假状态不能预约
    private List<OnlineRange> online_range;
    private String teach_years; // "3年",   //教龄
    /**
     * Boxed Boolean, so it stays null when the key is absent. getIs_master returns that null, and
     * unboxing it into a boolean would throw.
     */
    private Boolean is_master;   // 是否是主讲老师

    /**
     * Null until it is set or parsed, not an empty list.
     */
    private List<SlpMasterSubscribeRangeBean> subscribe_range;//用户预定老师时的条件，默认为空

    public List<SlpMasterSubscribeRangeBean> getSubscribe_range() {
        return subscribe_range;
    }

    public void setSubscribe_range(List<SlpMasterSubscribeRangeBean> subscribe_range) {
        this.subscribe_range = subscribe_range;
    }

    // 是否为特殊的空列表item
    private boolean isSpecialEmptyBean;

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
     * Two setIs_master overloads exist. This one autoboxes a primitive and is the one chosen for a
     * literal such as true. The Boolean overload below can also store null.
     */
    public void setIs_master(boolean is_master) {
        this.is_master = is_master;
    }

    public int getGuide_status() {
        return guide_status;
    }

    public List<OnlineRange> getOnline_range() {
        return online_range;
    }

    public List<String> getTeach_grade() {
        return teach_grade;
    }

    public List<String> getHonorary_titles() {
        return honorary_titles;
    }

    public String getGuide_student_evaluate() {
        return guide_student_evaluate;
    }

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
     * One availability entry: week is an int key and ranges lists the time spans for it. A missing
     * key leaves week at 0 and ranges at null.
     */
    public static class OnlineRange {
        private int week;
        private List<Range> ranges;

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

    /**
     * start and end have no accessors, so only reflective field mapping such as Gson's can fill or
     * read them.
     */
    public static class Range {
        private String start;
        private String end;
    }

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getCourse() {
        return course;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    /**
     * Returns the boxed value, which is null when never set.
     */
    public Boolean getIs_master() {
        return is_master;
    }

    public void setIs_master(Boolean is_master) {
        this.is_master = is_master;
    }
}
