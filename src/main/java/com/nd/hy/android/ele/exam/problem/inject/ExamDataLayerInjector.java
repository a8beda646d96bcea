/*
 * Builds one data layer from the exam data config and hands that same layer to every helper it
 * injects; it becomes the exam problems' component once it is registered with
 * ExamProblemComponent.Instance.
 */
package com.nd.hy.android.ele.exam.problem.inject;

import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.ele.exam.data.layer.DataLayer;
import com.nd.hy.android.ele.exam.data.service.ExamDataService;
import com.nd.hy.android.ele.exam.problem.inject.component.ExamProblemComponent;
import com.nd.hy.android.ele.platform.data.client.ClientApiGenerator;
import com.nd.sdp.android.uc.client.UcClient;

/**
 * The exam problems' component: a data layer on the configured exam service.
 */
public class ExamDataLayerInjector implements ExamProblemComponent {

    /**
     * Built once here, so all injected helpers share one layer.
     */
    private final DataLayer mDataLayer;

    public ExamDataLayerInjector(ExamDataConfig config) {
        mDataLayer = new DataLayer(ClientApiGenerator.buildApi(DataLayer.ProblemService.class, config.getBaseUrl(),
                ExamDataService.headersOf(config), new UcClient()));
    }

    @Override
    public void inject(ExamDataLayerHelper helper) {
        // Replaces whatever layer the helper held before.
        helper.mDataLayer = mDataLayer;
    }
}
