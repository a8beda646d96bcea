/*
 * Checks OriStudyUtil.goStudyPage, which asks the redirect path about the activity; each test
 * waits for the started intent or a toast. A web URL in the reply opens H5StudyActivity with a
 * study address built from the project, set and activity ids rather than from the returned URL. A
 * cmp URL opens the component's page when the app resolves it and the H5 page otherwise. A refused
 * redirect shows a toast and opens nothing, except for the black-list code, which still opens the
 * H5 page.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.pptshell.ai.speech.WebSampleActivity;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.sdk.view.H5StudyActivity;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import standin.StandInServer;

/**
 * The course's way into its study page: the activity frame service says where "learn" goes for the activity, and
 * the study page opens there (a component's page the app holds, else the H5 study page).
 */
@RunWith(RobolectricTestRunner.class)
public class OriStudyUtilTest {
    /**
     * The %s takes the activity id; the course type course-1 is fixed in the path and matches the
     * course id each call passes.
     */
    private static final String REDIRECT = "/ele-activity-frame-web.example/v5/activity_types/course-1/activity/actions/learn/%s/redirect";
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
    public void aWebTargetOpensTheH5StudyPageOfTheActivity() throws Exception {
        server.put(String.format(REDIRECT, "act-1"), "{\"url\":\"https://course-web.example/learn\"}");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        ResPlayParam param = new ResPlayParam();
        param.projectId = "project-1";
        OriStudyUtil.goStudyPage(course, "set-1", "act-1", "course-1", param);

        // getNextStartedActivity removes the intent it returns, so each wait takes the next page
        // started.
        Intent started = waitFor(() -> shadowOf(course).getNextStartedActivity());
        assertEquals(H5StudyActivity.class.getName(), started.getComponent().getClassName());
        // The study address holds project-1 as a path segment, then the set and activity ids as
        // query values.
        assertEquals("https://ele-resource-activity-web.example/project-1/study?activity_set_id=set-1&activity_id=act-1",
                started.getStringExtra("URL"));
        assertEquals("set-1", started.getStringExtra("ACTIVITY_SET_ID"));
        // The redirect request carries client_type=native.
        assertTrue(server.received().contains("GET " + String.format(REDIRECT, "act-1") + "?client_type=native"));
    }

    @Test
    public void aComponentTargetOpensItsPageOnlyWhenTheAppHoldsTheComponent() throws Exception {
        server.put(String.format(REDIRECT, "act-2"),
                "{\"url\":\"cmp://com.nd.sdp.component.voiceevaluation.singsound.voiceevaluation-singsound-online/sample\"}");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        OriStudyUtil.goStudyPage(course, "set-1", "act-2", "course-1");
        Intent started = waitFor(() -> shadowOf(course).getNextStartedActivity());
        assertEquals(WebSampleActivity.class.getName(), started.getComponent().getClassName());

        // The app does not resolve this component's page, so the H5 page opens instead; its
        // address has no project segment since no param was given.
        server.put(String.format(REDIRECT, "act-3"), "{\"url\":\"cmp://com.nd.sdp.component.cect-video-active/playVideo\"}");
        OriStudyUtil.goStudyPage(course, "set-1", "act-3", "course-1");
        Intent fallback = waitFor(() -> shadowOf(course).getNextStartedActivity());
        assertEquals(H5StudyActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("https://ele-resource-activity-web.example/study?activity_set_id=set-1&activity_id=act-3",
                fallback.getStringExtra("URL"));
    }

    @Test
    public void aRefusedRedirectOpensNothingAndSaysWhyUnlessTheAddressIsBlackListed() throws Exception {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        // No reply is put for act-unknown; the test expects a toast starting with 404 and no
        // started page.
        OriStudyUtil.goStudyPage(course, "set-1", "act-unknown", "course-1");
        // The supplier returns "" as a non-null marker once the toast matches, and null to keep
        // waiting.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("404") ? "" : null);
        assertNull(shadowOf(course).getNextStartedActivity());

        // The body carries the black-list code and the request is refused with 403; in this case
        // the H5 study page still opens.
        server.put("GET " + String.format(REDIRECT, "act-4"), "{\"code\":\"ACTIVITY/URL_IS_BLACK\"}");
        server.refuse("GET " + String.format(REDIRECT, "act-4"), 403);
        OriStudyUtil.goStudyPage(course, "set-1", "act-4", "course-1");
        Intent started = waitFor(() -> shadowOf(course).getNextStartedActivity());
        assertEquals(H5StudyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ele-resource-activity-web.example/study?activity_set_id=set-1&activity_id=act-4",
                started.getStringExtra("URL"));
    }

    /**
     * Polls up to 600 times with 25 ms sleeps (about 15 s), idling the main looper before each
     * try. It returns the first non-null value and fails the test if none comes.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 600 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = value.get();
            if (result == null) {
                Thread.sleep(25);
            }
        }
        assertTrue(result != null);
        return result;
    }
}
