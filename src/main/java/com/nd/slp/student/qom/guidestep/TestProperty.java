/*
 * Serializable payload of a TestGuideStep made of two boolean switches, enable_question_switch and
 * enable_sign; both are false until set, as Java defaults boolean fields to false.
 */
package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

public class TestProperty implements Serializable {
    private boolean enable_question_switch;
    private boolean enable_sign;

    public boolean isEnable_question_switch() {
        return enable_question_switch;
    }

    public void setEnable_question_switch(boolean enable_question_switch) {
        this.enable_question_switch = enable_question_switch;
    }

    public boolean isEnable_sign() {
        return enable_sign;
    }

    public void setEnable_sign(boolean enable_sign) {
        this.enable_sign = enable_sign;
    }
}
