/*
 * Acts as the entry point of the component. During onInit it works out the environment type from
 * the platform environment and an optional "component_env" property, then uses that type to set up
 * both the exam data layer and the media helper. afterInit and onDestroy start and release the
 * shared HighTechManager and ExamMediaHelper singletons. goPage turns a page name plus URL
 * parameters into an activity launch or a manager call, while getPage returns only an activity
 * class wrapper.
 */
package com.nd.hy.android.hightech;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.LogUtil;
import com.nd.hy.android.ele.exam.data.common.PlatformType;
import com.nd.hy.android.ele.exam.data.config.ExamDataConfig;
import com.nd.hy.android.ele.exam.media.helper.ExamMediaHelper;
import com.nd.hy.android.ele.exam.media.helper.ExamMediaPlatform;
import com.nd.hy.android.hightech.util.EnvUtil;
import com.nd.hy.android.hightech.view.center.ExamCenterActivity;
import com.nd.hy.android.hightech.view.sample.SampleCmpActivity;
import com.nd.hy.android.hightech.view.sample.SampleContainerActivity;
import com.nd.hy.android.hightech.view.summary.ExamSummaryActivity;
import com.nd.hy.android.hightech.view.unit.RecommendUnitTestActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.HashMap;

public class HighTechComponent extends ComponentBase {

    private static final String KEY_COMPONENT_ENV = "component_env";

    @Override
    public void onInit() {
        // The property default is null, so the environment is still resolved when no
        // "component_env" override is configured.
        ProtocolConstant.ENV_TYPE envType = EnvUtil.getEnvType(getEnvironment(), getProperty(KEY_COMPONENT_ENV, null));
        initExamDataConfig(getBaseUrl(envType));
        initExamMedia(envType);
    }

    private void initExamDataConfig(String baseUrl) {
        HashMap<String, String> requestHeaderMap = new HashMap<>();
        requestHeaderMap.put("Accept", "application/json");

        // This config is passed to the global ExamDataConfig.init, so it fixes the base URL, the
        // JSON Accept header and the HIGH_TECH platform type for every later exam data request.
        ExamDataConfig dataConfig = new ExamDataConfig.Builder()
                .setBaseUrl(baseUrl)
                .setRequestHeaders(requestHeaderMap)
                .setPlatformType(PlatformType.HIGH_TECH)
                .build();

        ExamDataConfig.init(dataConfig);
    }

    private String getBaseUrl(ProtocolConstant.ENV_TYPE envType) {
        String baseUrl;
        // DEV, TEST and PRE_FORMAL each map to their own host. Every other environment type falls
        // to the default host. For example, TEST resolves to the debug host.
        switch (envType) {
            case DEV:
                baseUrl = "http://exam-api.dev.example";
                break;
            case TEST:
                baseUrl = "http://exam-api.debug.example";
                break;
            case PRE_FORMAL:
                baseUrl = "http://exam-api.beta.example";
                break;
            default:
                baseUrl = "http://exam-api.example";
                break;
        }

        return baseUrl;
    }

    private void initExamMedia(ProtocolConstant.ENV_TYPE envType) {
        ExamMediaPlatform mediaPlatform = new ExamMediaPlatform.Builder()
                .setEnvironment(envType)
                .build();

        ExamMediaHelper.getInstance().onInit(getContext(), mediaPlatform);
    }


    @Override
    public void afterInit() {
        // ExamMediaHelper was initialised in onInit. Here it gets its second phase, after
        // HighTechManager has its context.
        super.afterInit();

        HighTechManager.getInstance().init(getContext());
        ExamMediaHelper.getInstance().afterInit();
    }

    @Override
    public void onDestroy() {
        // Both singletons set up in afterInit are released here. The manager is released first,
        // then the media helper.
        HighTechManager.getInstance().release();
        ExamMediaHelper.getInstance().onDestroy();
    }

    @Override
    public void goPage(Context ctx, PageUri pageUri) {
        LogUtil.d("pageUri: " + pageUri.getPageUrl());

        // Unknown page names hit the default branch, which does nothing. Each known case checks
        // its required parameters and, if one is empty, logs an error and breaks without
        // navigating.
        switch (pageUri.getPageName()) {
            case "exam_list":
                String examListType = pageUri.getParamHaveURLDecoder("exam_list_type");
                LogUtil.d("examListType:%1$s", examListType);

                if (TextUtils.isEmpty(examListType)) {
                    LogUtil.e("examListType is empty!");
                    break;
                }

                ExamCenterActivity.start(ctx, examListType);
                break;
            case "exam_unit_list": // 跳转 推荐练习列表页面
                String knowledge = pageUri.getParamHaveURLDecoder("knowledge");
                // course is optional. Only knowledge is checked, so course can be passed on as
                // empty.
                String course = pageUri.getParamHaveURLDecoder("course");

                LogUtil.d("knowledge:%1$s; course:%2$s", knowledge, course);

                if (TextUtils.isEmpty(knowledge)) {
                    LogUtil.e("knowledge is empty!");
                    break;
                }

                RecommendUnitTestActivity.start(ctx, knowledge, course);
                break;
            case "error_analyse": // 跳转 错题集页面
                String examId = pageUri.getParamHaveURLDecoder("examId");
                String sessionId = pageUri.getParamHaveURLDecoder("session_id");
                String quizIds = pageUri.getParamHaveURLDecoder("question_ids");

                LogUtil.d("examId:%1$s; sessionId:%2$s; quizIds:%3$s", examId, sessionId, quizIds);

                if (TextUtils.isEmpty(examId)) {
                    LogUtil.e("examId is empty!");
                    break;
                }
                if (TextUtils.isEmpty(sessionId)) {
                    LogUtil.e("sessionId is empty!");
                    break;
                }
                // examId and sessionId are required, and question_ids only picks the overload.
                // When question_ids is empty, the two-argument startErrorAnalyse is called.
                // Otherwise the raw id string is passed as the third argument.
                if (TextUtils.isEmpty(quizIds)) {
                    HighTechManager.getInstance().startErrorAnalyse(examId, sessionId);
                } else {
                    HighTechManager.getInstance().startErrorAnalyse(examId, sessionId, quizIds);
                }
                break;
            case "exam_summary":
                // Variables declared in different case labels share the switch block's scope, so
                // this case cannot reuse the name examId already declared under "error_analyse".
                String examId_ = pageUri.getParamHaveURLDecoder("examId");
                LogUtil.d("examId:%1$s", examId_);

                if (TextUtils.isEmpty(examId_)) {
                    LogUtil.e("examId is empty!");
                    break;
                }

                ExamSummaryActivity.start(ctx, examId_);
                break;
            default:
                break;
        }
    }

    @Override
    public PageWrapper getPage(Context ctx, PageUri page) {
        PageWrapper pageWrapper;
        // Only three names resolve to a page here, and "exam_list" is the only one goPage also
        // handles. Names that goPage routes, such as "exam_summary", get null from this method.
        switch (page.getPageName()) {
            case "exam_list":
                pageWrapper = new PageWrapper(ExamCenterActivity.class.getName());
                break;
            case "cmp":
                pageWrapper = new PageWrapper(SampleCmpActivity.class.getName());
                break;
            case "test_container":
                pageWrapper = new PageWrapper(SampleContainerActivity.class.getName());
                break;
            default:
                pageWrapper = null;
                break;
        }
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener iCallBackListener) {

    }
}
