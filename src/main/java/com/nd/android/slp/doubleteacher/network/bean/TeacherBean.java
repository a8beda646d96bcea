/*
 * Holds a teacher's profile for reading, with a getter for each field and no setters. The numeric
 * fields are primitives and read 0 when unset; is_master is a boxed Boolean, so it can also be
 * null.
 */
package com.nd.android.slp.doubleteacher.network.bean;

import java.util.List;

/**
 * A teacher's profile as master_infos/{teacher_id} answers it.
 */
public class TeacherBean {
    private String id;
    private String real_name;
    private int guide_status;
    private int teach_years;
    private String school_name;
    private String school_id;
    private String professional_title;
    /**
     * These are lists of strings that stay null until filled; the getters return these same lists
     * rather than copies, so a change made by a caller shows in the bean.
     */
    private List<String> teach_grade;
    private String course;
    private List<String> honorary_titles;
    private List<String> knowledges;
    private int guide_student_count;
    private int micro_course_count;
    private float guide_student_evaluate;
    private String area;
    /**
     * This is a Boolean, not a boolean, so an absent value stays null; unboxing it, as in if
     * (bean.getIs_master()), throws NullPointerException when it is null.
     */
    private Boolean is_master;

    public String getId() {
        return id;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getGuide_status() {
        return guide_status;
    }

    public int getTeach_years() {
        return teach_years;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public List<String> getTeach_grade() {
        return teach_grade;
    }

    public String getCourse() {
        return course;
    }

    public List<String> getHonorary_titles() {
        return honorary_titles;
    }

    public List<String> getKnowledges() {
        return knowledges;
    }

    public int getGuide_student_count() {
        return guide_student_count;
    }

    public int getMicro_course_count() {
        return micro_course_count;
    }

    public float getGuide_student_evaluate() {
        return guide_student_evaluate;
    }

    public String getArea() {
        return area;
    }

    public Boolean getIs_master() {
        return is_master;
    }
}
