/*
 * Serializable option made of a code plus two display titles: one shown in the choice question and
 * one shown in the options box, as the field comments describe.
 */
package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

public class PartConditionOption implements Serializable {
    private String code;
    private String select_title;    // 用户在选择题中看见的题目
    private String options_title;   // 用户在选项框中看见的题目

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
