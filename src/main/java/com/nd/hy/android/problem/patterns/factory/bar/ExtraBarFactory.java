package com.nd.hy.android.problem.patterns.factory.bar;

import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.patterns.view.widget.ProblemExtra;

import java.io.Serializable;

/**
 * Creates a problem screen's title and bottom bars (null for none).
 */
public interface ExtraBarFactory extends Serializable {

    ProblemExtra createTitleBar(ProblemContext problemContext);

    ProblemExtra createBottomBar(ProblemContext problemContext);
}
