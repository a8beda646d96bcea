/*
 * Serializable payload for a TestGuideStep made of two feature flags: whether question switching
 * is enabled and whether signing is enabled.
 */
package com.nd.slp.student.qualityexam.guidestep;

import java.io.Serializable;

public class TestProperty implements Serializable{

    private static final long serialVersionUID = 7588581300914294668L;

    /**
     * Both flags stay false unless their setters are called.
     */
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
