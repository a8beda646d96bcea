/*
 * Test screen with one text view; tapping it opens the constitution health page through the app
 * factory page router.
 */
package com.nd.sdp.component.slp.health.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.smartcan.appfactory.AppFactory;

public class TestActivity extends AppCompatActivity {

    /**
     * Built once from the health component URI with the "/constitutionHealth" path appended.
     */
    private static final String CMP_SLP_CONSTITUTION_HEALTH = SlpComponent.HEALTH.getComponentUri() + "/constitutionHealth";

    private TextView mTvTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_health_test_acitivity);
        mTvTest = (TextView) findViewById(R.id.tv_test);
        mTvTest.setOnClickListener(v -> {
            AppFactory.instance().getIApfPage().goPage(v.getContext(), CMP_SLP_CONSTITUTION_HEALTH);
        });
    }
}
