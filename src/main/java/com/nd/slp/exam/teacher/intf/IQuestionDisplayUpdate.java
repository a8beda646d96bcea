/*
 * Lets a view refresh its display for one question's data and marking info, and show or hide its
 * body.
 */
package com.nd.slp.exam.teacher.intf;

import com.nd.slp.exam.teacher.entity.question.QuestionEleanMarkInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionInfo;

public interface IQuestionDisplayUpdate {
    public void update(QuestionInfo info, QuestionEleanMarkInfo markInfo);

    public void setQuestionBodyShow(boolean isShow);
}
