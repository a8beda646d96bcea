/*
 * Marking record of an ordinary student. It extends BaseStuMarkInfo with an ability level, a
 * submission count and the answers of one submission as QuestionEleanMarkInfo entries; unknown
 * JSON keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;

import java.util.List;

/**
 * 一般学生批改信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StuMarkInfo extends BaseStuMarkInfo {
    private static final long serialVersionUID = -8698908313523239056L;
    /**
     * 学生能力层次(SS/S等)
     */
    private String ability_level;
    /**
     * 学生的提交数量
     */
    private int mark_count;
    /**
     * 学生某次提交的全部答案
     */
    private List<QuestionEleanMarkInfo> answers;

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

    /**
     * Overrides the accessor declared by BaseStuMarkInfo and reads this class's own field, so the
     * value stored through this class's setAbility_level is the one returned.
     */
    @Override
    public String getAbility_level() {
        return ability_level;
    }

    @Override
    public void setAbility_level(String ability_level) {
        this.ability_level = ability_level;
    }

}
