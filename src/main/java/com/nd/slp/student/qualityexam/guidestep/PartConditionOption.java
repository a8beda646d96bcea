/*
 * Serializable value holder for one condition option, made of a code and two title strings;
 * ConditionGuideStep, TestGuideStep and ConditionQuestion keep lists of it.
 */
package com.nd.slp.student.qualityexam.guidestep;

import java.io.Serializable;

public class PartConditionOption implements Serializable{

    private static final long serialVersionUID = 8827727660773617257L;

    /**
     * Identifier of the option; nothing here enforces uniqueness.
     */
    private String code;
    private String select_title;
    private String options_title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSelect_title() {
        return select_title;
    }

    public void setSelect_title(String select_title) {
        this.select_title = select_title;
    }

    public String getOptions_title() {
        return options_title;
    }

    public void setOptions_title(String options_title) {
        this.options_title = options_title;
    }

}
