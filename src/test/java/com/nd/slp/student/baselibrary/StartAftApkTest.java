package com.nd.slp.student.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starting another app's page (the tutors' live app, as the subscriptions page asks for it): the page opens with the
 * action and the id, and the caller learns whether it started or where to download the app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAftApkTest {

    private static Activity start() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = StartAftApkActivity.getIntent(caller, "t3", "com.example.live", "com.example.live.EnterActivity",
                "https://apps.example/live.apk", "tutor_detail");
        return Robolectric.buildActivity(StartAftApkActivity.class, intent).setup().get();
    }

    @Test
    public void theOtherAppsPageOpensWithTheActionAndTheCallerLearnsItStartedOrWhereToDownloadIt() {
        Activity start = start();
        Intent page = shadowOf(start).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.live", "com.example.live.EnterActivity"), page.getComponent());
        assertEquals("{\"action\":\"tutor_detail\", \"id\":\"t3\"}", page.getStringExtra("args"));
        assertTrue(start.isFinishing());
        assertTrue(shadowOf(start).getResultIntent().getBooleanExtra(StartAftApkActivity.KEY_START_APK_RESULT, false));

        // The app is not installed: no page, and the download address goes back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start = start();
        Intent result = shadowOf(start).getResultIntent();
        assertFalse(result.getBooleanExtra(StartAftApkActivity.KEY_START_APK_RESULT, true));
        assertEquals("https://apps.example/live.apk", result.getStringExtra(StartAftApkActivity.KEY_START_APK_RESULT_DOWNLOAD));
    }
}
