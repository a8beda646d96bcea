package com.nd.app.factory.slp.student;

import android.app.Activity;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * The app's start: opens the launcher page of G_app_app (the sign-in component's user agreement), or the
 * main page when the launcher page's component is not in the build.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory factory = AppFactory.instance();
        String launcher = factory.getEnvironment("launcher");
        factory.goPage(this, launcher != null && factory.urlAvailable(launcher) ? launcher : factory.getEnvironment("main_page"));
        finish();
    }
}
