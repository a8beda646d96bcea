/*
 * Question model for a condition-judgement item with a body, option strings and a display mode,
 * plus the options selected for it. hasSubmitAnswer treats the question as finished once the
 * submitted answer map holds exactly one entry per selected option.
 */
package com.nd.slp.student.qualityexam.question;

import com.nd.slp.student.qualityexam.guidestep.PartConditionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件判断Model
 */

public class ConditionQuestion extends BaseQuestion<ConditionAnswer> {
    private static final long serialVersionUID = -3693629722549157367L;

    private String choice_display_mode;
    private String body;
    private List<String> options;

    private List<PartConditionOption> selectOptions;

    public List<PartConditionOption> getSelectOptions() {
        if (selectOptions == null) {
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
     * 是否完成提交
     * @return 是：true，反之：false
     */
    public boolean hasSubmitAnswer() {
        // getSelectOptions never returns null; example: 3 selected options with 3 answer entries
        // give true, 2 entries give false, and a missing answer gives false.
        return getSelectOptions() != null && getSubmitAnswer() != null && getSubmitAnswer().getAnswerMap() != null
                && getSelectOptions().size() == getSubmitAnswer().getAnswerMap().size();
    }
}
