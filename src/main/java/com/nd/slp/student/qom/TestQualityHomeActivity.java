/*
 * Titled activity that sets the default status bar color and the personal competency assessment
 * title, then shows a new QualityHomeFragment as its content.
 */
package com.nd.slp.student.qom;

import android.os.Bundle;

import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

/**
 *质量首页界面
 */

public class TestQualityHomeActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText(R.string.slp_qom_exam_quality_personal_competency_assessment);

        replaceContentFragment(new QualityHomeFragment());
    }
}
