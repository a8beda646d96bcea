/*
 * Holds one teacher's performance figures as returned by the server, filled in by Jackson through
 * the public setters. Property names come from the snake_case accessors, so each getter/setter
 * pair must keep its key spelled as in the JSON. Values are stored as received, with no checks and
 * no derived totals.
 */
package com.nd.android.slp.doubleteacher.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Keys the server sends that have no matching setter are dropped rather than failing the whole
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DoubleTeacherPerformanceResponse implements Serializable {
    /**
     * Keys missing from the response leave String and List fields null and numeric fields at 0, so
     * a reader cannot tell a missing value from a real zero.
     */
    private String id;
    private String login_name;
    private String real_name;
    private int total_point;
    /**
     * Kept as float, unlike the integer counts, so fractional scores from the server survive
     * parsing.
     */
    private float guide_student_evaluate;
    private int excellent_micro_course_count;
    private int micro_course_count;
    private int accept_count;
    private int answer_count;
    private int guide_times;
    /**
     * Durations are longs and the code applies no unit to them, so any display must convert them
     * using the unit the server sends.
     */
    private long guide_duration;
    private int last_month_balance;
    private int guide_bonus_point;
    private int guide_student_count;
    private long online_duration;
    /**
     * May be null or empty; the setter stores the caller's list reference as is.
     */
    private List<String> honorary_titles;
    private String professional_title;
    /**
     * The week_ fields form a separate per-week group beside the overall totals above;
     * week_total_duration is stored as received, not summed here from the other week durations.
     */
    private long week_online_duration;
    /**
     * Float like guide_student_evaluate, so it can carry a fractional point value.
     */
    private float week_faq_point;
    private long week_guide_duration;
    private long week_live_lesson_duration;
    private long week_total_duration;

    /**
     * Accessor names must stay exactly as they are because Jackson derives the JSON key from them;
     * for example, setWeek_online_duration binds the key week_online_duration.
     */
    public long getWeek_online_duration() {
        return week_online_duration;
    }

    public void setWeek_online_duration(long week_online_duration) {
        this.week_online_duration = week_online_duration;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public void setProfessional_title(String professional_title) {
        this.professional_title = professional_title;
    }

    public List<String> getHonorary_titles() {
        return honorary_titles;
    }

    public void setHonorary_titles(List<String> honorary_titles) {
        this.honorary_titles = honorary_titles;
    }

    public long getOnline_duration() {
        return online_duration;
    }

    public void setOnline_duration(long online_duration) {
        this.online_duration = online_duration;
    }

    public int getGuide_student_count() {
        return guide_student_count;
    }

    public void setGuide_student_count(int guide_student_count) {
        this.guide_student_count = guide_student_count;
    }

    public int getGuide_bonus_point() {
        return guide_bonus_point;
    }

    public void setGuide_bonus_point(int guide_bonus_point) {
        this.guide_bonus_point = guide_bonus_point;
    }

    public int getLast_month_balance() {
        return last_month_balance;
    }

    public void setLast_month_balance(int last_month_balance) {
        this.last_month_balance = last_month_balance;
    }

    public long getGuide_duration() {
        return guide_duration;
    }

    public void setGuide_duration(long guide_duration) {
        this.guide_duration = guide_duration;
    }

    public int getGuide_times() {
        return guide_times;
    }

    public void setGuide_times(int guide_times) {
        this.guide_times = guide_times;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getAccept_count() {
        return accept_count;
    }

    public void setAccept_count(int accept_count) {
        this.accept_count = accept_count;
    }

    public int getMicro_course_count() {
        return micro_course_count;
    }

    public void setMicro_course_count(int micro_course_count) {
        this.micro_course_count = micro_course_count;
    }

    public int getExcellent_micro_course_count() {
        return excellent_micro_course_count;
    }

    public void setExcellent_micro_course_count(int excellent_micro_course_count) {
        this.excellent_micro_course_count = excellent_micro_course_count;
    }

    public float getGuide_student_evaluate() {
        return guide_student_evaluate;
    }

    public void setGuide_student_evaluate(float guide_student_evaluate) {
        this.guide_student_evaluate = guide_student_evaluate;
    }

    public int getTotal_point() {
        return total_point;
    }

    public void setTotal_point(int total_point) {
        this.total_point = total_point;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getWeek_faq_point() {
        return week_faq_point;
    }

    public void setWeek_faq_point(float week_faq_point) {
        this.week_faq_point = week_faq_point;
    }

    public long getWeek_guide_duration() {
        return week_guide_duration;
    }

    public void setWeek_guide_duration(long week_guide_duration) {
        this.week_guide_duration = week_guide_duration;
    }

    public long getWeek_live_lesson_duration() {
        return week_live_lesson_duration;
    }

    public void setWeek_live_lesson_duration(long week_live_lesson_duration) {
        this.week_live_lesson_duration = week_live_lesson_duration;
    }

    public long getWeek_total_duration() {
        return week_total_duration;
    }

    public void setWeek_total_duration(long week_total_duration) {
        this.week_total_duration = week_total_duration;
    }
}
