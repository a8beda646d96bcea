package com.nd.hy.android.ele.exam.problem.inject;

import com.nd.hy.android.ele.exam.data.layer.DataLayer;
import com.nd.hy.android.ele.exam.problem.inject.component.ExamProblemComponent;

import javax.inject.Inject;

/**
 * Single enum instance that gets its DataLayer injected by ExamProblemComponent when INSTANCE is
 * first accessed, so that component must be available by then.
 */
public enum ExamDataLayerHelper {
    INSTANCE;
    @Inject
    DataLayer mDataLayer;
    ExamDataLayerHelper(){
        ExamProblemComponent.Instance.get().inject(this);
    }

    public DataLayer getDataLayer(){
        return mDataLayer;
    }

    public DataLayer.ProblemService getProblemService() {
        return getDataLayer().getProblemService();
    }
}
