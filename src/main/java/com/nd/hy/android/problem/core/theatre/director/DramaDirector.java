package com.nd.hy.android.problem.core.theatre.director;

import android.os.Bundle;

import com.nd.hy.android.problem.core.event.ProblemEvent;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * Directs a problem: answers each event with the next one (or null).
 */
public interface DramaDirector {

    void launch(Bundle bundle);

    void onSaveInstanceState(Bundle bundle);

    Observable<ProblemEvent> onEvent(ProblemContext context, ProblemEvent event);
}
