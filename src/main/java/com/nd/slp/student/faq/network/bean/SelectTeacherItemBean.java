/*
 * One teacher entry in the recommendation responses, with id, name, school name, years of teaching
 * and a resolved count. Field names match the keys in the sample JSON above.
 */
package com.nd.slp.student.faq.network.bean;

import java.io.Serializable;

public class SelectTeacherItemBean implements Serializable{
    /**
     * "resolved_nums": 0,
     * "school_name": "string",
     * "user_id": "string",
     * "teach_years": 0,
     * "user_name": "string"
     */
    private String user_id;
    private String user_name;
    /**
     * Numeric fields are primitive ints, so a key missing from the response reads as 0 rather than
     * null.
     */
    private int teach_years;
    private String school_name;
    private int resolved_nums;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getTeach_years() {
        return teach_years;
    }

    public void setTeach_years(int teach_years) {
        this.teach_years = teach_years;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public int getResolved_nums() {
        return resolved_nums;
    }

    public void setResolved_nums(int resolved_nums) {
        this.resolved_nums = resolved_nums;
    }
}
