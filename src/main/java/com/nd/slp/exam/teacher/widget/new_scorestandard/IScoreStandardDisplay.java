/*
 * Contract for anything that draws score standards into a question container.
 */
package com.nd.slp.exam.teacher.widget.new_scorestandard;

import com.nd.slp.exam.teacher.widget.new_question.QuestionContainView;

public interface IScoreStandardDisplay {
    void display(QuestionContainView container);
}
