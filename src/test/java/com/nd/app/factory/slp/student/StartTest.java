/*
 * Each test runs against one StandInServer started without a seed folder and checks one step of
 * start-up. The steps are which components the app builds, the first-run agreement leading on to
 * the pre-login page, the tab page and its tabs, a route alias, and service URLs reaching the
 * server. Tests put the documents they need on the server themselves. nextStartedActivity polls
 * for pages that are started only after background work finishes.
 */
package com.nd.app.factory.slp.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import com.nd.component.MainComponent;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.slp.sdk.activity.LoginBeforeActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementDialogActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcAgreementPageActivity;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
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
import org.robolectric.shadows.ShadowDialog;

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
        // Null seed, so the server holds only what the tests put on it.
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
        // Robolectric's application is the app's own class, or the test subclass of it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof StudentApplication);
        assertTrue(AppFactory.instance().getComponent("com.nd.smartcan.appfactory.main_component") instanceof MainComponent);
        // A component that is named but not part of the build yields null.
        assertNull(AppFactory.instance().getComponent("com.nd.sdp.sensitivewordfilter.sensitivewordfilter"));
    }

    @Test
    public void launcherOpensTheUserAgreementWhoseAcceptanceGoesOn() throws InterruptedException {
        // Marks the agreement as not yet accepted, so the launcher opens the agreement page.
        PreferencesConfig.getInstance(RuntimeEnvironment.getApplication()).setAgreementFirst(true);
        // The agreement list the page fetches. Its two names reappear joined by ", " in the
        // introduction checked below.
        server.put("/uc-gateway.example/v2.1/agreement/YOUR_APP_ID", "{\"items\": [{\"language\": \"en-US\", \"update_time\": 100,"
                + " \"items\": [{\"ag_id\": 1, \"ag_name\": \"Terms of Service\"}, {\"ag_id\": 2, \"ag_name\": \"Privacy Policy\"}]}]}");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the agreement page during set-up, so no polling is needed here.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UcAgreementPageActivity.class.getName(), next.getComponent().getClassName());

        UcAgreementPageActivity page = Robolectric.buildActivity(UcAgreementPageActivity.class, next).setup().get();
        // The agreement page starts its dialog page only after its fetch returns, hence the
        // polling.
        Intent dialogPage = nextStartedActivity(page);
        assertEquals(UcAgreementDialogActivity.class.getName(), dialogPage.getComponent().getClassName());
        Robolectric.buildActivity(UcAgreementDialogActivity.class, dialogPage).setup();
        // The dialog page's AndroidX dialog is the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView introduction = dialog.findViewById(com.nd.sdp.uc.adapter.R.id.tv_agreement_introduction);
        assertTrue(introduction.getText().toString().contains("Terms of Service, Privacy Policy"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the page's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // Accepting clears the first-run flag, so the next launch skips the agreement.
        assertFalse(PreferencesConfig.getInstance(page).getAgreementFirst());
        // The agreement page goes on to the login page's agreement_success_page: the slp-sdk page before sign-in.
        assertEquals(LoginBeforeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainPageIsTheTabPageWithItsTabs() throws Exception {
        // The tab page's home page reads the signed-in profile, so it is written first.
        TestStudentApplication.seedStudentProfile();
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), AppFactory.instance().getEnvironment("main_page"));
        // goPage gets the application context, so the intent is found on the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("tab", next.getStringExtra("pageid"));

        MainContainerActivity main = Robolectric.buildActivity(MainContainerActivity.class, next).setup().get();
        LinearLayout bar = main.findViewById(R.id.maincom_tab_bar);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            texts.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        // Five tabs in this order, with the first one selected.
        assertEquals(Arrays.asList("首页", "诊断", "分析", "双师", "我的"), texts);
        assertTrue(bar.getChildAt(0).isSelected());
    }

    /** The page that the activity starts, once the work it waits for (on other threads) is done. */
    static Intent nextStartedActivity(Activity activity) throws InterruptedException {
        // Up to 1000 rounds of 10 ms each, so about ten seconds plus idle time, before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no page started");
    }

    @Test
    public void routeAliasStandsForItsTargetWithTheCallersParameters() {
        // The alias path "analyze" is replaced by "analysis" while the caller's query "id=7" is
        // kept.
        PageUri resolved = AppFactory.instance().resolve(new PageUri("cmp://com.nd.sdp.component.slp.slp-student/analyze?id=7"));
        assertEquals("cmp://com.nd.sdp.component.slp.slp-student/analysis?id=7", resolved.getPageUrl());
    }

    @Test
    public void serviceUrlsReachTheStandInServerThatStoresAndReturnsDocuments() throws Exception {
        String baseApi = AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.component.slp-sdk").getProperty("base_api", null);
        // The slp-sdk service's base URL is the server's base URL plus a host path, so the SDK's
        // requests reach this server.
        assertEquals(server.baseUrl() + "/fepapi.svc.example/", baseApi);

        HttpURLConnection put = (HttpURLConnection) new URL(baseApi + "v1/notes/1").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write("{\"title\":\"maths\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The server stores the PUT body under its path, and the GET below reads the same bytes
        // back.
        assertEquals(200, put.getResponseCode());
        HttpURLConnection get = (HttpURLConnection) new URL(baseApi + "v1/notes/1").openConnection();
        try (InputStream in = get.getInputStream()) {
            assertEquals("{\"title\":\"maths\"}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
