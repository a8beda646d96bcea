package com.nd.app.factory.slp.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.nd.component.MainComponent;
import com.nd.component.MainContainerActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void applicationCreatesTheComponentsOfTheBuild() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StudentApplication);
        assertTrue(AppFactory.instance().getComponent("com.nd.smartcan.appfactory.main_component") instanceof MainComponent);
        assertNull(AppFactory.instance().getComponent("com.nd.social.im"));
    }

    @Test
    public void launcherOpensTheMainTabPageWithItsTabs() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab", next.getStringExtra("pageid"));

        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class, next).setup().get();
        LinearLayout bar = main.findViewById(R.id.maincom_tab_bar);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "诊断", "分析", "双师", "我的"), texts);
        assertTrue(bar.getChildAt(0).isSelected());
    }

    @Test
    public void routeAliasStandsForItsTargetWithTheCallersParameters() {
        PageUri resolved = AppFactory.instance().resolve(new PageUri("cmp://com.nd.sdp.component.slp.slp-student/analyze?id=7"));
        assertEquals("cmp://com.nd.sdp.component.slp.slp-student/analysis?id=7", resolved.getPageUrl());
    }

    @Test
    public void serviceUrlsReachTheStandInServerThatStoresAndReturnsDocuments() throws Exception {
        String baseApi = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("base_api", null);
        assertEquals(server.baseUrl() + "/fepapi.svc.example/", baseApi);

        HttpURLConnection put = (HttpURLConnection) new URL(baseApi + "v1/notes/1").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"title\":\"maths\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
        HttpURLConnection get = (HttpURLConnection) new URL(baseApi + "v1/notes/1").openConnection();
        try (InputStream in = get.getInputStream()) {
            assertEquals("{\"title\":\"maths\"}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
