/*
 * Gives every fragment that asks for injection the same pair of data services passed in at
 * construction. Calling inject sets both of the fragment's service fields, so each screen works
 * with whatever instances this object was built with.
 */
package com.nd.hy.android.hightech.view.base;

import com.nd.ele.android.hightech.data.service.HighTechDataService;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.hightech.view.di.component.HighTechViewComponent;

/**
 * The exam screens' component: one exam service and one high-tech service for every screen.
 */
public class HighTechViewInjector implements HighTechViewComponent {

    private final ExamDataService mExamDataService;
    private final HighTechDataService mHighTechDataService;

    public HighTechViewInjector(ExamDataService examDataService, HighTechDataService highTechDataService) {
        mExamDataService = examDataService;
        mHighTechDataService = highTechDataService;
    }

    @Override
    public void inject(BaseFragment fragment) {
        // Both fields are overwritten on every call, replacing any services the fragment already
        // held.
        fragment.examDataService = mExamDataService;
        fragment.hightechDataService = mHighTechDataService;
    }
}
