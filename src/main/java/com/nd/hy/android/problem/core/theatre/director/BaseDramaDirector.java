/*
 * Maps the drama's signals to a fixed sequence: create, then start, then prepare and done for each
 * quiz. Start names the first quiz to prepare. Each step is answered with the next event when the
 * subclass's hook returns true, and with null otherwise. Subclasses supply creation, the start
 * position and quiz preparation, while quiz done succeeds at once unless overridden.
 */
package com.nd.hy.android.problem.core.theatre.director;

import android.os.Bundle;

import com.nd.hy.android.problem.core.event.CommonEvent;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.event.QuizEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * A problem's course: created, started at a quiz, each quiz prepared and done; leaving ends it.
 */
public abstract class BaseDramaDirector implements DramaDirector {

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public Observable<ProblemEvent> onEvent(ProblemContext context, ProblemEvent event) {
        // Events without a position give -1, which is passed unchanged to the prepare and done
        // hooks.
        int position = event.getData().getInt("problem.core.QUIZ_POSITION", -1);
        switch (event.getName()) {
            case "problem.core.ON_CREATE":
                // A false result maps to null, which stops the drama from posting further events.
                return onCreate(context).map(created -> created ? CommonEvent.create("problem.core.ON_START") : null);
            case "problem.core.ON_START":
                // The start position becomes the quiz position of the prepare event, so the first
                // quiz prepared is the one onStart names.
                return onStart(context).map(start -> QuizEvent.create("problem.core.ON_PREPARE_QUIZ", start));
            case "problem.core.ON_PREPARE_QUIZ":
                return onHandlePrepareQuiz(context, position);
            case "problem.core.ON_QUIZ_DONE":
                return onHandleQuizDone(context, position);
            case "problem.ON_TRY_EXIT":
                return Observable.just(CommonEvent.create("problem.ON_EXIT"));
            default:
                // Unknown events, including the READY events themselves, get null, so the chain
                // stops there.
                return Observable.just(null);
        }
    }

    protected abstract Observable<Boolean> onCreate(ProblemContext context);

    /** The quiz to start at. */
    protected abstract Observable<Integer> onStart(ProblemContext context);

    protected abstract Observable<Boolean> onPrepareQuiz(ProblemContext context, int quizPosition);

    protected Observable<ProblemEvent> onHandlePrepareQuiz(ProblemContext context, int quizPosition) {
        return onPrepareQuiz(context, quizPosition)
                .map(ready -> ready ? QuizEvent.create("problem.core.ON_PREPARE_QUIZ_READY", quizPosition) : null);
    }

    protected Observable<Boolean> onQuizDone(ProblemContext context, int quizPosition) {
        return Observable.just(true);
    }

    protected Observable<ProblemEvent> onHandleQuizDone(ProblemContext context, int quizPosition) {
        return onQuizDone(context, quizPosition)
                .map(done -> done ? QuizEvent.create("problem.core.ON_QUIZ_DONE_READY", quizPosition) : null);
    }
}
