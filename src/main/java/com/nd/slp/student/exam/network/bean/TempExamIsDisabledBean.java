/*
 * TempExamIsDisabledBean is a serializable wrapper around one flag saying whether an exam is
 * disabled; the primitive field reads false until it is set.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

public class TempExamIsDisabledBean implements Serializable {

    private static final long serialVersionUID = 5399050990309361799L;

    private boolean is_disabled;

    public boolean is_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(boolean is_disabled) {
        this.is_disabled = is_disabled;
    }
}
