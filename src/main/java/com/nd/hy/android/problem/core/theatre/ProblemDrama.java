/*
 * Runs the event loop between a problem's views and its director. postEvent first schedules
 * delivery to every registered viewer on the main scheduler. It then asks the director for a
 * reaction on the background scheduler and, back on the main scheduler, feeds each non-null event
 * the director emits into postEvent again. A chain such as create, start and prepare quiz
 * therefore continues until the director answers null. Viewers and director share one context, and
 * start begins the chain with the create signal.
 */
package com.nd.hy.android.problem.core.theatre;

import android.os.Bundle;

import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.problem.core.args.ProblemArguments;
import com.nd.hy.android.problem.core.event.CommonEvent;
import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;
import com.nd.hy.android.problem.core.theatre.director.DramaDirector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Plays a problem: each event posted goes to the viewers on the main scheduler and to the director on the background
 * one; the event that the director answers with is posted in turn. A failure is logged and shows as
 * "problem.ON_SHOW_ERROR_VIEW" with the event and quiz that failed.
 */
public class ProblemDrama {

    private final ProblemContext mContext;
    private final DramaDirector mDirector;
    /**
     * Copy-on-write lets viewers be added while a notify loop is iterating, without a
     * concurrent-modification failure.
     */
    private final List<ProblemEventListener> mViewers = new CopyOnWriteArrayList<>();
    private Scheduler mBackgroundScheduler = Schedulers.io();
    /**
     * Until setMainScheduler replaces it, notifications and director reactions run on whatever
     * thread delivers them.
     */
    private Scheduler mMainScheduler = Schedulers.immediate();

    public ProblemDrama(ProblemContext context, DramaDirector director) {
        mContext = context;
        mDirector = director;
    }

    public void setBackgroundScheduler(Scheduler scheduler) {
        mBackgroundScheduler = scheduler;
    }

    public void setMainScheduler(Scheduler scheduler) {
        mMainScheduler = scheduler;
    }

    public void addViewer(ProblemEventListener viewer) {
        mViewers.add(viewer);
    }

    public void start() {
        postSignal("problem.core.ON_CREATE");
    }

    public void postSignal(String signal) {
        postEvent(CommonEvent.create(signal));
    }

    public void postEvent(ProblemEvent event) {
        notifyViewers(event);
        // defer waits to call onEvent until subscription, so the director's own work starts on the
        // background scheduler rather than on the caller's thread.
        Observable.defer(() -> mDirector.onEvent(mContext, event))
                .subscribeOn(mBackgroundScheduler)
                .observeOn(mMainScheduler)
                .subscribe(next -> {
                    // A null reaction ends the chain for this event.
                    if (next != null) {
                        postEvent(next);
                    }
                }, throwable -> {
                    LogUtil.e("%1$s failed: %2$s", event.getName(), throwable);
                    // A quiz position of -1 marks an event that carried none.
                    notifyViewers(CommonEvent.create("problem.ON_SHOW_ERROR_VIEW", ProblemArguments.obtain()
                            .put("problem.core.PROBLEM_ERROR_ENTRY", new ProblemErrorEntry(event.getName(),
                                    event.getData().getInt("problem.core.QUIZ_POSITION", -1)))
                            .build()));
                });
    }

    public void saveState(Bundle outState) {
        mDirector.onSaveInstanceState(outState);
    }

    private void notifyViewers(ProblemEvent event) {
        mMainScheduler.createWorker().schedule(() -> {
            for (ProblemEventListener viewer : mViewers) {
                viewer.dispatch(mContext, event);
            }
        });
    }
}
