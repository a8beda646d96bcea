/*
 * Gives quiz pages one shared problem context, plus the data and factory configs that drive their
 * views.
 */
package com.nd.hy.android.problem.patterns.view.home;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.config.ProblemDataConfig;
import com.nd.hy.android.problem.patterns.config.ProblemFactoryConfig;

/**
 * What the problem's screen gives its quiz pages.
 */
public interface HomeView {

    ProblemContext getProblemContext();

    ProblemDataConfig getProblemDataConfig();

    ProblemFactoryConfig getProblemFactoryConfig();
}
