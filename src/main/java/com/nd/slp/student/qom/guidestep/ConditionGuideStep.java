/*
 * Guide step with a ConditionProperty payload that also holds the questions of a part, the
 * condition options offered to the user and the options the user has selected.
 */
package com.nd.slp.student.qom.guidestep;

import com.nd.slp.student.qom.doexam.ExamPartQuestion;

import java.util.ArrayList;
import java.util.List;

public class ConditionGuideStep extends BaseGuideStep<ConditionProperty> {
    private List<ExamPartQuestion> questions;
    private List<PartConditionOption> conditionOptions;
    private List<PartConditionOption> selectOptions;

    public List<ExamPartQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamPartQuestion> questions) {
        this.questions = questions;
    }

    public List<PartConditionOption> getConditionOptions() {
        return conditionOptions;
    }

    public void setConditionOptions(List<PartConditionOption> conditionOptions) {
        this.conditionOptions = conditionOptions;
    }

    public List<PartConditionOption> getSelectOptions() {
        // Creates an empty list on first read, so callers can add selections without a null check;
        // after setSelectOptions(null) the next read creates a fresh empty list again.
        if (null == selectOptions) {
            selectOptions = new ArrayList<>();
        }
        return selectOptions;
    }

    public void setSelectOptions(List<PartConditionOption> selectOptions) {
        this.selectOptions = selectOptions;
    }
}
