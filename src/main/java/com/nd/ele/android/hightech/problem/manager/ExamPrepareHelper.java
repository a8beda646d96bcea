/*
 * Fetches the questions that are not prepared yet from the exam service and turns each into a
 * Quiz, with sub-questions made into sub-quizzes. Each quiz is stored in the ProblemContext at the
 * position of its id in the session's quiz list. Its user answer is attached there too. An answer
 * kept on the device takes priority; failing that, one is rebuilt from the answer results loaded
 * from the service.
 */
package com.nd.ele.android.hightech.problem.manager;

import com.nd.ele.android.hightech.problem.common.ExamConfig;
import com.nd.ele.android.hightech.problem.manager.quiztype.ExamBlankQuizType;
import com.nd.ele.android.hightech.problem.manager.quiztype.ExamBriefQuizType;
import com.nd.ele.android.hightech.problem.manager.quiztype.ExamGroupQuizType;
import com.nd.hy.android.ele.exam.data.model.AnswerResultInfo;
import com.nd.hy.android.ele.exam.data.model.Question;
import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.model.quiz.QuizType;
import com.nd.hy.android.problem.core.model.quiz.QuizTypeKey;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Prepares the exam's questions as quizzes, with the user's answer to each: the one kept on the device, else the one
 * loaded from the service.
 */
public final class ExamPrepareHelper {

    private ExamPrepareHelper() {
    }

    /** Asks for the questions from the given position on that are not prepared yet, all at once. */
    public static Observable<Boolean> prepareQuiz(ProblemContext context, ExamConfig examConfig, int fromPosition) {
        // Positions run from fromPosition to the end. With 10 quizzes and fromPosition 7, only
        // positions 7, 8 and 9 are checked.
        ExamSessionManager session = ExamSessionManager.getInstance();
        List<String> missing = new ArrayList<>();
        for (int i = fromPosition; i < context.getQuizTotalCount(); i++) {
            if (!context.isQuizReady(i)) {
                missing.add(session.getQuizId(i));
            }
        }
        // When every checked position is ready, no request is made.
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        return ExamDataLayerHelper.INSTANCE.getProblemService().getQuestions(examConfig.getExamId(), missing)
                .map(questions -> {
                    for (Question question : questions) {
                        // Positions are looked up by id, so the order of the returned questions
                        // does not matter. An id not in the session's list gives -1 and that
                        // question is skipped.
                        int position = session.getQuizIds().indexOf(question.getId());
                        if (position >= 0) {
                            Quiz quiz = toQuiz(question);
                            // The quiz is set before its answer, and answerOf builds the answer
                            // from this same quiz.
                            context.setQuiz(position, quiz);
                            context.setUserAnswer(position, answerOf(quiz, session));
                        }
                    }
                    return true;
                });
    }

    /**
     * Recurses into sub-questions, so a group question becomes one Quiz with nested sub-quizzes; a
     * null sub-question list gives no sub-quizzes.
     */
    private static Quiz toQuiz(Question question) {
        List<Quiz> subQuizzes = new ArrayList<>();
        if (question.getSubQuestions() != null) {
            for (Question subQuestion : question.getSubQuestions()) {
                subQuizzes.add(toQuiz(subQuestion));
            }
        }
        return new Quiz(question.getId(), toQuizType(question.getType()), question.getContent(), question.getOptions(),
                question.getAnswers(), question.getExplanation(), subQuizzes);
    }

    private static QuizType toQuizType(String type) {
        // The type name is upper-cased with Locale.ROOT, so "blank" maps to BLANK on any device
        // locale. A name with no matching constant makes valueOf throw IllegalArgumentException,
        // which fails the mapping.
        QuizTypeKey key = QuizTypeKey.valueOf(type.toUpperCase(Locale.ROOT));
        switch (key) {
            case BLANK:
                return new ExamBlankQuizType();
            case BRIEF:
                return new ExamBriefQuizType();
            case GROUP:
                return new ExamGroupQuizType();
            // Keys other than BLANK, BRIEF and GROUP use the plain QuizType for that key.
            default:
                return new QuizType(key);
        }
    }

    private static Answer answerOf(Quiz quiz, ExamSessionManager session) {
        Answer kept = session.getKeptAnswer(quiz.getId());
        if (kept != null) {
            return kept;
        }
        AnswerResultInfo loaded = session.getLoadedAnswer(quiz.getId());
        // No kept and no loaded answer leaves the position with a null answer.
        if (loaded == null) {
            return null;
        }
        Answer answer = new Answer(quiz);
        answer.setContent(loaded.getAnswer());
        List<AnswerResultInfo.SubInfo> subInfos = loaded.getSubInfoList();
        // Copies only as many sub-answers as both lists hold: 3 loaded entries and 2 sub-answers
        // copy 2, and a null list copies none.
        for (int i = 0; subInfos != null && i < subInfos.size() && i < answer.getSubAnswerCount(); i++) {
            answer.getSubAnswer(i).setContent(subInfos.get(i).getAnswer());
        }
        // Loaded attachments are added to the new answer's own attachment list.
        if (loaded.getAttachments() != null) {
            answer.getAttachments().addAll(loaded.getAttachments());
        }
        return answer;
    }
}
