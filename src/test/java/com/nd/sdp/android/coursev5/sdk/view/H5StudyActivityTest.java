/*
 * Starts H5StudyActivity through its start method and builds it from the started intent. The test
 * checks that the web view in fl_webview loaded the given address, and that up navigation goes
 * back in the web view while it has history.
 */
package com.nd.sdp.android.coursev5.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nd.sdp.android.coursev5.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The course's H5 study page, started as the course's study direction starts it: the study address in the H5
 * container, going back through the page's history before the screen's own up.
 */
@RunWith(RobolectricTestRunner.class)
public class H5StudyActivityTest {
    private static final String STUDY_URL = "http://127.0.0.1/course/v5/study?activity_set_id=set-1&activity_id=act-2";

    @Test
    public void theStudyPageShowsItsAddressAndGoesBackThroughIt() {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        H5StudyActivity.start(course, STUDY_URL, "set-1");
        Intent started = shadowOf(course).getNextStartedActivity();
        H5StudyActivity activity = Robolectric.buildActivity(H5StudyActivity.class, started).setup().get();

        // The web view is the first child of fl_webview.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.fl_webview)).getChildAt(0);
        ShadowWebView shadowPage = shadowOf(page);
        assertEquals(STUDY_URL, shadowPage.getLastLoadedUrl());

        // With history, up is consumed: onSupportNavigateUp returns true and goBack runs once.
        // Without history it returns false, leaving up to the screen.
        shadowPage.setCanGoBack(true);
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(1, shadowPage.getGoBackInvocations());
        shadowPage.setCanGoBack(false);
        assertFalse(activity.onSupportNavigateUp());
    }
}
