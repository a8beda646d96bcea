/*
 * Every method takes the same context, problem state, data config and quiz position, so one
 * factory instance can build the views of any page. Being Serializable, an instance can be stored
 * in a Bundle as a serializable value.
 */
package com.nd.hy.android.problem.patterns.factory.quizview;

import android.content.Context;
import android.view.View;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;

import java.io.Serializable;

/**
 * Creates the views of a quiz page: above, below, the body and the covers over them (null for none).
 */
public abstract class AbsQuizViewFactory implements Serializable {

    public abstract View getQuizTopView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition);

    public abstract View getQuizBottomView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition);

    /**
     * List-style subclasses return null here and build the body from header, item and footer views
     * instead.
     */
    public abstract View getQuizBodyView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition);

    public abstract View getQuizTopCoverView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition);

    public abstract View getQuizBottomCoverView(Context context, ProblemContext problemContext, ProblemDataConfig dataConfig, int quizPosition);
}
