package com.nd.hy.android.ele.exam.problem.view.helper;

import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Whether images may be attached to a quiz's answer: while answering a subjective quiz (a blank, a brief answer, or a
 * group holding one).
 */
public final class AddPhotoViewHelper {

    private AddPhotoViewHelper() {
    }

    public static boolean isAvailable(ProblemContext problemContext, int quizPosition) {
        return problemContext.isResponseType(quizPosition) && isSubjective(problemContext.getQuiz(quizPosition));
    }

    private static boolean isSubjective(Quiz quiz) {
        if (quiz == null) {
            return false;
        }
        QuizTypeKey key = quiz.getQuizType().getTypeKey();
        if (key == QuizTypeKey.BLANK || key == QuizTypeKey.BRIEF) {
            return true;
        }
        for (Quiz subQuiz : quiz.getSubQuizzes()) {
            if (isSubjective(subQuiz)) {
                return true;
            }
        }
        return false;
    }
}
