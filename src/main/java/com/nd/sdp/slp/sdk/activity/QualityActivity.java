/*
 * Hosts a page fragment under a titled screen: the launching intent's quality_activity extra is
 * wrapped in a PageUri, the app factory turns it into a Fragment, and that fragment replaces
 * whatever the fl_container_quality container holds.
 */
package com.nd.sdp.slp.sdk.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

public class QualityActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quality_activity);
        setTitleText(R.string.slp_sdk_quality_assessment);
        String uriStr = getIntent().getStringExtra("quality_activity");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(this, new PageUri(uriStr));
        fragmentTransaction.replace(R.id.fl_container_quality, fragment);
        fragmentTransaction.commit();
    }
}
