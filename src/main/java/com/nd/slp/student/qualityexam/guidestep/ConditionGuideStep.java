/*
 * Guide step whose payload is a ConditionProperty and which also holds the part's questions, the
 * condition options on offer and the options selected so far.
 */
package com.nd.slp.student.qualityexam.guidestep;

import com.nd.slp.student.qualityexam.doexam.ExamPartQuestion;

import java.util.ArrayList;
import java.util.List;

public class ConditionGuideStep extends BaseGuideStep<ConditionProperty> {

    private static final long serialVersionUID = -1905344495064520980L;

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
        // Lazily creates an empty list on first read, so callers can add selections without a null
        // check; after setSelectOptions(null) the next read again yields a fresh empty list.
        if (selectOptions == null) {
            selectOptions = new ArrayList<>();
        }
        return selectOptions;
    }

    public void setSelectOptions(List<PartConditionOption> selectOptions) {
        this.selectOptions = selectOptions;
    }
}
