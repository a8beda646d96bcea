/*
 * Guide step carrying a TestProperty plus the part's questions and the condition options selected
 * during the step.
 */
package com.nd.slp.student.qualityexam.guidestep;

import com.nd.slp.student.qualityexam.doexam.ExamPartQuestion;

import java.util.ArrayList;
import java.util.List;

public class TestGuideStep extends BaseGuideStep<TestProperty>{
    
    private static final long serialVersionUID = 9110316136073048925L;
    private List<ExamPartQuestion> questions;
    private List<PartConditionOption> selectOptions;

    public List<ExamPartQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamPartQuestion> questions) {
        this.questions = questions;
    }

    /**
     * Lazily creates an empty list on first read, so callers may append selections without a null
     * check.
     */
    public List<PartConditionOption> getSelectOptions() {
        if (selectOptions == null) {
            selectOptions = new ArrayList<>();
        }
        return selectOptions;
    }

    public void setSelectOptions(List<PartConditionOption> selectOptions) {
        this.selectOptions = selectOptions;
    }
}
