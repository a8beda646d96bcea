/*
 * Adds a float uts_rate and a course string to what BaseBean holds. uts_rate reads 0 and course
 * reads null until set.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

public class KbMapItemBean extends BaseBean {

    private float uts_rate;
    private String course;

    public KbMapItemBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public float getUts_rate() {
        return uts_rate;
    }

    public void setUts_rate(float uts_rate) {
        this.uts_rate = uts_rate;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }
}
