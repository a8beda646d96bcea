/*
 * Condition question model with a body, a display mode, option strings and a lazily created list
 * of selected PartConditionOption items; hasSubmitAnswer checks the stored answer against that
 * list.
 */
package com.nd.slp.student.qom.question;

import com.nd.slp.student.qom.guidestep.PartConditionOption;

import java.util.ArrayList;
import java.util.List;

public class ConditionQuestion extends BaseQuestion<ConditionAnswer> {
    /**
     * body : answer1
     * choice_display_mode : single
     * options : ["options0","options1","options2","options3"]
     */


    private String body;
    private String choice_display_mode;
    private List<String> options;
    private List<PartConditionOption> selectOptions;

    /**
     * Created empty on first read, so the size comparison in hasSubmitAnswer sees 0 instead of
     * failing on null.
     */
    public List<PartConditionOption> getSelectOptions() {
        if (null == selectOptions) {
            selectOptions = new ArrayList<>();
        }
        return selectOptions;
    }

    public void setSelectOptions(List<PartConditionOption> selectOptions) {
        this.selectOptions = selectOptions;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    /**
     * True only when a submitted answer with a non-null map exists and the map holds exactly as
     * many entries as there are selected options; for example, 3 selected and 2 answered gives
     * false, and 0 selected with an empty map gives true.
     */
    public boolean hasSubmitAnswer() {
        return getSelectOptions() != null &&
                getSubmitAnswer() != null &&
                getSubmitAnswer().getAnswerMap() != null &&
                getSelectOptions().size() == getSubmitAnswer().getAnswerMap().size();
    }
}
