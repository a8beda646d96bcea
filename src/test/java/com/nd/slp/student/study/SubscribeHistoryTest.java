/*
 * Robolectric tests of the subscription history page run against an in-process server whose
 * address AppFactory reads from a system property, with a student signed in before each test. Each
 * test seeds the time limit and the history, opens the activity directly, then waits for texts or
 * dialogs using waitFor from QualityExamTest. Cancelling goes through two dialogs, a confirmation
 * and then a result. A lesson under way leads through the configuration request to the launcher
 * activity for the live app. This class's findText matches substrings, so sentences that embed a
 * name or time are found.
 */
package com.nd.slp.student.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static com.nd.slp.student.qom.QualityExamTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.slp.student.baselibrary.StartAftApkActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** The student's subscriptions with master teachers, opened as the "mine" page opens them. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeHistoryTest {
    /**
     * Prefix of the master service paths; the time limit, the history, the per-teacher cancel
     * paths and the config are seeded under this prefix or the API prefix.
     */
    static final String MASTER = "/fep-master-service.svc.example/v1/master_infos/";
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Set before any page opens and cleared in stopServer.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        // The account is seeded first so the login call with the same name and password can
        // succeed.
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
    }

    static View findText(View view, String text) {
        // Matches any TextView whose text contains the string, unlike QualityExamTest.findText,
        // which needs an equal text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeHistoryActivity.class);
        // setup runs the lifecycle to resume but does not idle; callers wait for the texts they
        // need.
        return Robolectric.buildActivity(SubscribeHistoryActivity.class, intent).setup().get();
    }

    /** The view of the page that shows the text, once it shows it. */
    static View waitForText(Activity page, String text) throws InterruptedException {
        return waitFor(() -> findText(page.getWindow().getDecorView(), text));
    }

    @Test
    public void historyShowsTheSubscriptionsOfTheStudent() throws Exception {
        // A time limit of 2 and one booking; the teacher's name must appear once both loads
        // finish.
        server.put(MASTER + "subscribe_time_limit", "{\"current_time_limit\":2}");
        server.put(MASTER + "actions/student_subscribe_range_history", "{\"items\":[{\"subscribe_date\":\"2026-12-20\","
                + "\"course\":\"MATH\",\"teacher_id\":\"t1\",\"teacher_real_name\":\"Wang Fang\",\"start_time\":\"09:00\","
                + "\"end_time\":\"10:00\",\"status\":\"NOT_START\",\"subscribe_reason\":\"Fractions\"}]}");
        Activity page = open();
        assertNotNull(waitForText(page, "Wang Fang"));
    }

    @Test
    public void failedTimeLimitShowsNoHistory() throws Exception {
        // The time limit body is not JSON. Although the history body is valid, the page must show
        // the error and none of the history's rows.
        server.put(MASTER + "subscribe_time_limit", "not a limit");
        server.put(MASTER + "actions/student_subscribe_range_history", "{\"items\":[{\"subscribe_date\":\"2026-12-21\","
                + "\"course\":\"MATH\",\"teacher_real_name\":\"Zhao Min\",\"status\":\"NOT_START\"}]}");
        Activity page = open();
        assertNotNull(waitForText(page, "The data is wrong."));
        assertNull(findText(page.getWindow().getDecorView(), "Zhao Min"));
    }

    /**
     * 25 rounds of 20 ms of looper time, each followed by a 20 ms sleep, so at least 0.5 s of wall
     * time per call.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Taps a row of the history, then the dialog's confirming button, and answers the dialog that follows (10 s at most). */
    static View cancel(Activity page, String teacher) throws InterruptedException {
        ((View) waitForText(page, teacher).getParent()).performClick();
        // The first dialog asks for confirmation; its positive button sends the cancel request.
        ShadowDialog.getLatestDialog().findViewById(com.nd.sdp.slp.sdk.view.R.id.positiveButton).performClick();
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        // Waits up to 20 idle() calls, at least 10 s, until a different dialog becomes the latest.
        // If none appears, the returned view is the confirmation dialog's.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == asked; i++) {
            idle();
        }
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String booking(String date, String teacherId, String teacher, String start, String status) {
        // Each booking ends at 23:00 on week_day 2 with course MATH; date, teacher, start time and
        // status vary.
        return "{\"subscribe_date\":\"" + date + "\",\"course\":\"MATH\",\"teacher_id\":\"" + teacherId + "\",\"teacher_real_name\":\""
                + teacher + "\",\"start_time\":\"" + start + "\",\"end_time\":\"23:00\",\"week_day\":2,\"status\":\"" + status + "\"}";
    }

    @Test
    public void aBookingNotStartedIsCancelledAndTooLateACancelTellsTheTimeLimit() throws Exception {
        server.put(MASTER + "subscribe_time_limit", "{\"current_time_limit\":30}");
        // Two bookings not yet started, with lowercase status values, and a time limit of 30.
        server.put(MASTER + "actions/student_subscribe_range_history", "{\"items\":[" + booking("2026-12-22", "t1", "Wang Fang", "09:00", "not_start")
                + "," + booking("2026-12-23", "t2", "Zhao Min", "14:00", "not_start") + "]}");
        Activity page = open();

        // The result dialog for the first booking quotes its start and end times, and the body
        // received on its cancel path must contain its date.
        assertNotNull(findText(cancel(page, "Wang Fang"), "Your subscription of 09:00-23:00"));
        assertTrue(server.get(MASTER + "t1/subscribe_cancel"), server.get(MASTER + "t1/subscribe_cancel").contains("2026-12-22"));

        // The second teacher's cancel is answered with HTTP 400 and the "before half hour" error
        // code. The result dialog must then state the seeded 30-minute limit.
        server.put("POST " + MASTER + "t2/subscribe_cancel", "{\"code\":\"FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR\",\"message\":\"late\"}");
        server.refuse("POST " + MASTER + "t2/subscribe_cancel", 400);
        assertNotNull(findText(cancel(page, "Zhao Min"), "at least 30 minutes before"));
    }

    @Test
    public void aLessonUnderWayOpensTheLiveAppThatTheConfigNamesOrTellsTheConfigFailed() throws Exception {
        server.put(MASTER + "subscribe_time_limit", "{\"current_time_limit\":30}");
        server.put(MASTER + "actions/student_subscribe_range_history", "{\"items\":["
                + booking("2026-12-15", "t3", "Sun Li", "08:00", "under_way") + "]}");
        Activity page = open();
        // The row is the direct parent of the teacher's name text.
        View row = (View) waitForText(page, "Sun Li").getParent();
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.nd.sdp.slp.sdk.view.R.id.positiveButton).performClick();
        // With no master_app config seeded, confirming must toast the settings failure. waitFor
        // returns "told" as soon as the latest toast has that text.
        assertNotNull(waitFor(() -> "Could not load the settings".equals(ShadowToast.getTextOfLatestToast()) ? "told" : null));

        // The config's value is itself a JSON string, escaped inside the outer JSON; it names the
        // live app's download and package.
        server.put("/fepapi.svc.example/v1/configs/master_app", "{\"value\":\"{\\\"app_switch\\\":\\\"live\\\",\\\"live\\\":{"
                + "\\\"android_download\\\":\\\"https://apps.example/live.apk\\\",\\\"android_package\\\":\\\"com.example.live\\\"}}\"}");
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.nd.sdp.slp.sdk.view.R.id.positiveButton).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult launcher = null;
        // Polls up to 20 idle() calls for an activity started for result.
        for (int i = 0; i < 20 && launcher == null; i++) {
            idle();
            launcher = shadowOf(page).getNextStartedActivityForResult();
        }
        assertEquals(StartAftApkActivity.class.getName(), launcher.intent.getComponent().getClassName());
        // The launcher receives the booking's teacher id and the package named in the config.
        assertEquals("t3", launcher.intent.getStringExtra("KEY_CUSTOM_ID"));
        assertEquals("com.example.live", launcher.intent.getStringExtra("INTENT_KEY_APP_PACKAGGE"));
    }
}
