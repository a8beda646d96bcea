/*
 * Marks an answer as done when either AnswerDoneChecker or the inherited result logic accepts it,
 * and returns true from isGroupDoneByAll.
 */
package com.nd.ele.android.hightech.problem.manager.result;

import com.nd.ele.android.hightech.problem.manager.AnswerDoneChecker;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.answer.AnswerResultImpl;

public class ExamAnswerResultImpl extends AnswerResultImpl {

    /** 多题型下作为完成与否的判断依据 **/
    @Override
    public boolean isDone(Answer userAnswer){
        // The checker runs first, and the superclass check runs only when the checker returns
        // false.
        return AnswerDoneChecker.isDone(userAnswer) || super.isDone(userAnswer);
    }

    /** 默认 true 作为是否完成与否的判断依据 **/
    @Override
    protected boolean isGroupDoneByAll() {
        return true;
    }

}
