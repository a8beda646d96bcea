/*
 * Implements the teacher-info interface over fields filled from an online-teacher reply. Several
 * interface getters read the same field under other names: getAvatar reads ico_url, getOnlionState
 * and getGuide_status read guide_status, getExperence and getTeach_years read teach_years,
 * getTeacherUnit reads school_name, and getTeacherType reads course. The knowledge getters always
 * return null. A flag lets a list hold a placeholder instance that is not a real teacher.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;

import java.util.List;

/**
 * 在线教师信息
 */
public class OnlineTeacherInfoBean implements IteacherInfo {
    private String id;		//老师id
    private String ico_url;			//老师头像地址
    private String real_name;		//老师名称
    private String school_id;		//工作单位id
    private String school_name;		//单位名称
    private String course;			//课程
    private List<OnlineRange> online_range; //在线时间
    private List<String> teach_grade;		//任教年级
    private String professional_title;		//老师职位
    private List<String> honorary_titles;	//意思是（荣誉，荣耀，文职人员）
    private String guide_student_evaluate;	//教师带生反馈
    private int guide_student_count;		//教师带生数
    private String teach_years;				//教龄
    private int guide_status;				//在线状态
    private Boolean is_master;				//大牛老师检测
    private List<MasterSubscribeRangeBean1> subscribe_range;	//知识范围
    private boolean isSpecialEmptyBean;		//用判断是否是特殊特殊空白item

    /**
     * Returns the stored list as-is, or null when never set.
     */
    @Override
    public List<MasterSubscribeRangeBean1> getSubscribe_range() {
        return subscribe_range;
    }

    public void setSubscribe_range(List<MasterSubscribeRangeBean1> subscribe_range) {
        this.subscribe_range = subscribe_range;
    }

    /**
     * Defaults to false, so only instances built with setSpecialEmptyBean(true) act as the blank
     * placeholder.
     */
    @Override
    public boolean isSpecialEmptyBean() {
        return isSpecialEmptyBean;
    }

    public void setSpecialEmptyBean(boolean specialEmptyBean) {
        isSpecialEmptyBean = specialEmptyBean;
    }

    /**
     * Returns the same value as getAvatar, since both read ico_url.
     */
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
     * Takes a primitive and autoboxes it, so after this call is_master() can no longer return
     * null.
     */
    public void setIs_master(boolean is_master) {
        this.is_master = is_master;
    }

    /**
     * Same field as getOnlionState; both give the same int.
     */
    public int getGuide_status() {
        return guide_status;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Reads ico_url; there is no field named avatar.
     */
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
     * Returns guide_status, the same value as getGuide_status.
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
     * Reads teach_years, the same value getTeach_years returns.
     */
    @Override
    public String getExperence() {
        return teach_years;
    }

    /**
     * Returns school_name, identical to getSchool_name.
     */
    @Override
    public String getTeacherUnit() {
        return school_name;
    }

    /**
     * Returns course, identical to getCourse.
     */
    @Override
    public String getTeacherType() {
        return course;
    }

    /**
     * Returns the boxed Boolean, which is null until something sets it; a caller that unboxes it
     * must check for null first.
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
     * Always null in this implementation, whatever the reply held.
     */
    @Override
    public String getKnowledge() {
        return null;
    }

    /**
     * Always null as well, matching getKnowledge.
     */
    @Override
    public String getKnowledgeName() {
        return null;
    }

    /**
     * One weekday entry: an int week, which is 0 when unset, plus its list of time slots, which is
     * null when unset.
     */
    public static class OnlineRange{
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
     * A time slot whose start and end are kept as strings, not parsed into times.
     */
    public static class Range{
        private String start;
        private String end;
    }


}
