package com.nd.hy.android.problem.core.theatre;

import com.nd.hy.android.problem.core.event.ProblemEvent;

/**
 * Where a problem's views post their events and register to hear the drama's.
 */
public interface NotifyListener {

    void postEvent(ProblemEvent event);

    void postEvent(String signal);

    void postEvent(String signal, int quizPosition);

    int getCurrentQuizPosition();

    void registerViewer(ProblemEventListener listener);
}
