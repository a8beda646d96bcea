/*
 * A screen that sets the default status bar colour, shows the title 素质测评 and fills its content
 * area with a QualityHomeFragment.
 */
package com.nd.slp.student.qualityexam;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class TestQualityHomeActivity extends TitleActivity {
    public TestQualityHomeActivity() {
        if (Boolean.FALSE){System.out.println(Hack.class);}
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        setTitleText("素质测评");
        // A new fragment instance is created on every onCreate, including when the activity is
        // recreated.
        replaceContentFragment(new QualityHomeFragment());
    }
}
