/*
 * Hosts the health main page: it sets the title and layout, colours the status bar, and adds the
 * main page wrapper fragment into the container only when the activity is first created.
 */
package com.nd.sdp.component.slp.health.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.view.fragment.HealthMainPageWrapperFragment;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

public class ConstitutionHealthActivity extends TitleActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.slp_health_title);
        setContentView(R.layout.slp_health_activity);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        // A non-null state means the fragment manager is restoring the earlier fragment by itself,
        // so adding another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            HealthMainPageWrapperFragment fragment = new HealthMainPageWrapperFragment();
            transaction.add(R.id.container, fragment, "health_main_page_wrapper_fragment");
            transaction.commit();
        }
    }
}
