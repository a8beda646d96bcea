/*
 * Entry page for report analysis, offering four tiles that each lead to another screen. The base
 * StudentFragment inflates the layout named by getLayoutId and calls onCreated once the view
 * exists. onCreated records a statistics event and attaches one shared click listener to all four
 * tiles.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.component.slp.student.AdvanceAnalyzeActivity;
import com.nd.sdp.component.slp.student.PsychologyModuleHomeActivity;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.ReportCenterActivity;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.atlas.SlpAtlas;
import com.nd.sdp.slp.sdk.atlas.event.PlatformFunctionEvents;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 学生端 - 首页 - 报告分析
 *
 */
public class ReportAnalysisFragment extends StudentFragment {

    @Override
    public void onCreated(Bundle bundle) {
        // 统计：分析 -> 报告分析
        SlpAtlas.platformFunctionEvent(getActivity().getApplicationContext(), PlatformFunctionEvents.Student.getFenXi_BaoGaoFenXi());

        ((View) findViewById(R.id.ability_attainment)).setOnClickListener(mOnClickListener);
        ((View) findViewById(R.id.psychology_module)).setOnClickListener(mOnClickListener);
        ((View) findViewById(R.id.advantage_analyze)).setOnClickListener(mOnClickListener);
        ((View) findViewById(R.id.sport_modeling)).setOnClickListener(mOnClickListener);
    }

    /**
     * The field is initialised when the object is built, so it is already set when onCreated
     * registers it. It dispatches on the clicked view's id. Three tiles start activities, while
     * sport modeling opens a page by the health component's URI with a fixed path appended.
     */
    private View.OnClickListener mOnClickListener = v -> {
            int id = v.getId();
            if (id == R.id.psychology_module) {
                startActivity(new Intent(mContext, PsychologyModuleHomeActivity.class));
            } else if (id == R.id.ability_attainment) {
                startActivity(new Intent(mContext, ReportCenterActivity.class));
            } else if (id == R.id.advantage_analyze) {
                startActivity(AdvanceAnalyzeActivity.getIntent(mContext));
            } else if (id == R.id.sport_modeling) {
                AppFactory.instance().getIApfPage().goPage(getActivity(), SlpComponent.HEALTH.getComponentUri() + "/sport_modeling");
            }
        };

    /**
     * Used by the base onCreateView, because onCreateViewContent is not overridden here and so
     * returns null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.slp_fragment_report_analysis;
    }
}
