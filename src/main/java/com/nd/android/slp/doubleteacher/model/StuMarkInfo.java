/*
 * Extends BaseStuMarkInfo with a mark count and a list of QuestionEleanMarkInfo answers, with
 * Jackson ignoring unknown properties. The ability_level accessors override the superclass pair
 * and use this class's own field, so calls made through a BaseStuMarkInfo reference read and write
 * the value here.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.doubleteacher.model.question.QuestionEleanMarkInfo;

import java.util.List;
import com.nd.slp.exam.teacher.entity.mark.BaseStuMarkInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StuMarkInfo extends BaseStuMarkInfo{
    private int mark_count;
    private List<QuestionEleanMarkInfo> answers;
    private String ability_level;

    public int getMark_count() {
        return mark_count;
    }

    public void setMark_count(int mark_count) {
        this.mark_count = mark_count;
    }

    public List<QuestionEleanMarkInfo> getAnswers() {
        return answers;
    }

    public void setAnswers(List<QuestionEleanMarkInfo> answers) {
        this.answers = answers;
    }

    @Override
    public String getAbility_level() {
        return ability_level;
    }

    @Override
    public void setAbility_level(String ability_level) {
        this.ability_level = ability_level;
    }
}
