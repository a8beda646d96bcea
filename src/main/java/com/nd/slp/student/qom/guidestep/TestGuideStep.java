/*
 * Guide step with a TestProperty payload that also holds the questions of a part and the options
 * the user has selected; unlike ConditionGuideStep it keeps no list of offered condition options.
 */
package com.nd.slp.student.qom.guidestep;

import com.nd.slp.student.qom.doexam.ExamPartQuestion;

import java.util.ArrayList;
import java.util.List;

public class TestGuideStep extends BaseGuideStep<TestProperty> {
    private List<ExamPartQuestion> questions;
    private List<PartConditionOption> selectOptions;

    public List<ExamPartQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamPartQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Created empty on first read, so callers can append without a null check.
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
}
