/*
 * Keeps a single component for the exam problems in a static holder: init replaces any earlier
 * one, and get returns null until init has run.
 */
package com.nd.hy.android.ele.exam.problem.inject.component;

import com.nd.hy.android.ele.exam.problem.inject.ExamDataLayerHelper;

/**
 * Hands the exam problems their data layer.
 */
public interface ExamProblemComponent {

    void inject(ExamDataLayerHelper helper);

    class Instance {

        private static ExamProblemComponent sComponent;

        public static void init(ExamProblemComponent component) {
            sComponent = component;
        }

        public static ExamProblemComponent get() {
            return sComponent;
        }
    }
}
