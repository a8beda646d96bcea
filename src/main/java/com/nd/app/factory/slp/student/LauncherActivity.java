package com.nd.app.factory.slp.student;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.nd.smartcan.appfactory.AppFactory;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's start: opens the launcher page of G_app_app (the sign-in component's user agreement), or the
 * main page when the launcher page's component is not in the build. A link under the app's own scheme
 * (localpath:, as the exam's StudentShareSwitchActivity re-sends one before the exam centre has started)
 * opens its _maf_next_page once the app is started.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFactory factory = AppFactory.instance();
        String launcher = factory.getEnvironment("launcher");
        factory.goPage(this, launcher != null && factory.urlAvailable(launcher) ? launcher : factory.getEnvironment("main_page"));
        Uri link = getIntent().getData();
        String next = link == null ? null : link.getQueryParameter("_maf_next_page");
        if (next != null) {
            factory.goPage(this, URLDecoder.decode(next, StandardCharsets.UTF_8));
        }
        finish();
    }
}
