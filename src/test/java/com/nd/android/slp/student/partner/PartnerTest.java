/*
 * Shared Robolectric harness for the partner module, plus tests for its home, micro-course, news,
 * answer-posting, search and resource pages. startServer starts one HTTP server per class and
 * points the app's server setting at it. Tests seed JSON responses by path with server.put and
 * read server.received() as a text log to check what was sent. signInStudent logs in, reloads the
 * user info and reports an active Wi-Fi network before any page opens. Pages are started from a
 * blank caller activity, picked up with open, and checked with waitForText and findText, which
 * walk the view tree.
 */
package com.nd.android.slp.student.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.android.slp.student.partner.activity.MicrocourseQuestionActivity;
import com.nd.android.slp.student.partner.activity.PartnerDynamicsActivity;
import com.nd.android.slp.student.partner.activity.PartnerHomeActivity;
import com.nd.android.slp.student.partner.activity.PartnerMicroCourseActivity;
import com.nd.android.slp.student.partner.activity.PartnerResourceActivity;
import com.nd.android.slp.student.partner.activity.PartnerSeachDynamicsActivity;
import com.nd.android.slp.student.partner.activity.PostAnswerActivity;
import com.nd.android.slp.student.partner.activity.StudentDynamicsActivity;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

/** The study-partner module, opened as the student component opens it. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {
    /**
     * Path prefix of the partner API; both test classes seed responses and match request lines
     * under it.
     */
    static final String API = "/fepapi.svc.example/v1/";
    /**
     * Set by startServer and read by every helper and test in both classes, so it is only usable
     * between startServer and stopServer.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Points the app's server setting at this server's base URL, so the pages' requests reach
        // the seeded responses.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clears the setting before stopping, so later classes do not keep pointing at a stopped
        // server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    static void signInStudent() throws Exception {
        // The account and user-info responses are seeded before login and reload, which read them.
        // The user info's school_id s1 is the school whose chat config the home tests seed.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"school_id\":\"s1\",\"edu_period\":\"P2\"}}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // Drops cached user info so the reload fetches the seeded record instead of keeping a
        // previous test's.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected Wi-Fi NetworkInfo; newInstance takes no type name, so mTypeName is
        // set by reflection after it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clears existing networks first so the one added here is the only network and the active
        // one.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    static View findText(View view, String text) {
        // Depth-first search, returning the first TextView in child order whose full text equals
        // text, or null if none matches; partial text never matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) {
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

    /** Runs the main looper until the text shows (requests answer on worker threads). */
    static View waitForText(Activity activity, String text) throws InterruptedException {
        // Up to 250 rounds, each advancing the looper 20 ms and sleeping 20 ms, so about 5 s; it
        // returns null on timeout, and callers assert non-null.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** A screen of the student component, from which the partner pages are opened. */
    static Activity caller() {
        // A blank activity taken through setup, so its shadow records the intents the partner code
        // starts from it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static <T extends Activity> T open(Activity caller, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each open takes the next one started from
        // that caller.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target activity from the started intent, so its extras reach the page as the
        // app would pass them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void thePartnerHomeListsTheRecommendedPartners() throws Exception {
        signInStudent();
        // The home page also requests the school's chat config for s1, the school from
        // signInStudent.
        server.put(API + "school_chat_config/s1", "{\"status\":1}");
        server.put(API + "partner/actions/recommend", "[{\"course\":\"\",\"recommend\":[{\"user\":\"3002\","
                + "\"user_id\":\"3002\",\"real_name\":\"Han Mei\",\"category\":\"similar\",\"micro_courses_count\":2}]}]");
        Activity caller = caller();
        PartnerIntentHelp.toMainActivity(caller);
        PartnerHomeActivity home = open(caller, PartnerHomeActivity.class);

        // Waits for the recommended partner's row; its second line, checked next, comes from
        // category "similar".
        assertNotNull(waitForText(home, "Classmate Han Mei"));
        assertNotNull(findText(home.getWindow().getDecorView(), "Has the same question"));
    }

    @Test
    public void thePartnerHomesSecondPageListsMyMicroCourses() throws Exception {
        signInStudent();
        server.put(API + "micro_courses", "{\"items\":[{\"id\":\"m2\",\"title\":\"Long division\",\"course\":\"MATH\","
                + "\"status\":\"normal\",\"content\":{\"type\":\"video\",\"asset_id\":\"v2\",\"preview\":\"\"}}]}");
        Activity caller = caller();
        PartnerIntentHelp.toMainActivity(caller);
        PartnerHomeActivity home = open(caller, PartnerHomeActivity.class);

        // Micro courses show with a "Title: " prefix on the home's second page.
        assertNotNull(waitForText(home, "Title: Long division"));
    }

    @Test
    public void aMicroCourseQuestionShowsWithItsAnswers() throws Exception {
        signInStudent();
        // The page makes two requests, the question and its answers, and the checks below need
        // both.
        server.put(API + "micro_courses/questions/q1", "{\"title\":\"Why is the sky blue?\",\"content\":\"Explain it\"}");
        server.put(API + "micro_courses/questions/q1/answers", "{\"items\":[{\"answer_id\":\"a1\",\"answer_user_id\":3002,"
                + "\"answer_user_name\":\"Han Mei\",\"content\":\"Light scatters\",\"create_date\":\"2017-03-01T08:30:00\","
                + "\"support_count\":2,\"oppose_count\":1}]}");
        Activity caller = caller();
        PartnerIntentHelp.toMicroQuestionActivity(caller, "q1");
        MicrocourseQuestionActivity page = open(caller, MicrocourseQuestionActivity.class);

        assertNotNull(waitForText(page, "Light scatters"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Why is the sky blue?"));
        // The support count 2 from the seeded answer renders as "Support (2)".
        assertNotNull(findText(page.getWindow().getDecorView(), "Support (2)"));
    }

    @Test
    public void aStudentsNewsListsTheStudentsEvents() throws Exception {
        signInStudent();
        server.put(API + "dynamics", "{\"items\":[{\"dynamic_id\":\"d1\",\"content\":\"Finished unit 3\","
                + "\"user_id\":3002,\"user\":\"3002\",\"create_date\":\"2017-03-01T08:30:00.000+0800\"}]}");
        Activity caller = caller();
        PartnerIntentHelp.toStudentDynamicsActivity(caller, "3002", "Han Mei");
        StudentDynamicsActivity page = open(caller, StudentDynamicsActivity.class);

        assertNotNull(waitForText(page, "Finished unit 3"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Han Mei's news"));
        // The first page asks for this user's events with limit 15 and offset 0.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + API + "dynamics?user_id=3002&limit=15&offset=0"));
    }

    @Test
    public void aPartnersMicroCoursesAreListed() throws Exception {
        signInStudent();
        server.put(API + "partner/micro_courses", "{\"items\":[{\"id\":\"m1\",\"title\":\"Fractions\",\"course\":\"MATH\","
                + "\"status\":\"normal\",\"content\":{\"type\":\"video\",\"asset_id\":\"v1\",\"preview\":\"\"}}]}");
        Activity caller = caller();
        // The intent is built by the activity and started here by hand, so open still finds it.
        caller.startActivity(PartnerMicroCourseActivity.getIntent(caller, "3002", "MATH"));
        PartnerMicroCourseActivity page = open(caller, PartnerMicroCourseActivity.class);

        assertNotNull(waitForText(page, "Title: Fractions"));
        // The partner id goes out as the partner_id query parameter.
        assertTrue(server.received().toString(), server.received().toString().contains("partner_id=3002"));
    }

    @Test
    public void aPartnersNewsIsListedAndCanBeLiked() throws Exception {
        signInStudent();
        server.put(API + "partner/3002/dynamics", "{\"items\":[{\"dynamic_id\":\"d7\",\"dynamic_event\":\"Asked a question\","
                + "\"user_id\":3002,\"user\":\"3002\",\"have_laud\":0,\"create_date\":\"2017-03-01T08:30:00.000+0800\"}]}");
        server.put(API + "evaluates", "\"ok\"");
        Activity caller = caller();
        PartnerIntentHelp.toPartnerDynacims(caller, "3002");
        PartnerDynamicsActivity page = open(caller, PartnerDynamicsActivity.class);
        View event = waitForText(page, "Asked a question");
        assertNotNull(event);

        ((View) event.getParent().getParent()).findViewById(R.id.ibtn_like).performClick();
        // Polls up to 100 rounds of 20 ms for the like request to be logged.
        for (int i = 0; i < 100 && !server.received().toString().contains("POST " + API + "evaluates"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        String posted = server.received().toString();
        assertTrue(posted, posted.contains("POST " + API + "evaluates"));
        // The like is sent as an evaluation whose target is the event's dynamic_id d7 and whose
        // type is laud.
        assertTrue(posted, posted.contains("\"target\":\"d7\"") && posted.contains("\"type\":\"laud\""));
    }

    @Test
    public void anAnswerToAQuestionIsPostedAfterTheConfirmation() throws Exception {
        signInStudent();
        server.put(API + "partner/questions/q1/answer", "\"a9\"");
        // Seeds the sensitive-word list the answer page checks; the answer text here contains none
        // of its words.
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[\"cheat\"]}");
        Activity caller = caller();
        PartnerIntentHelp.startPostAnswerActivity(caller, "q1");
        PostAnswerActivity page = open(caller, PostAnswerActivity.class);
        // Idles once so the page's start-up work runs before the answer is typed.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.findViewById(R.id.edt_answer)).setText("Light scatters");
        page.findViewById(R.id.btn_right_small).performClick();
        // The answer is posted only after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        for (int i = 0; i < 100 && !server.received().toString().contains("POST " + API + "partner/questions/q1/answer"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        String posted = server.received().toString();
        assertTrue(posted, posted.contains("POST " + API + "partner/questions/q1/answer") && posted.contains("\"content\":\"Light scatters\""));
    }

    @Test
    public void anEmptyAnswerIsNotPosted() throws Exception {
        signInStudent();
        Activity caller = caller();
        PartnerIntentHelp.startPostAnswerActivity(caller, "q2");
        PostAnswerActivity page = open(caller, PostAnswerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping send with no text shows a toast and sends no answer for q2.
        page.findViewById(R.id.btn_right_small).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Write an answer first", ShadowToast.getTextOfLatestToast());
        assertTrue(!server.received().toString().contains("questions/q2/answer"));
    }

    @Test
    public void aFailedRecommendRequestShowsTheErrorState() throws Exception {
        signInStudent();
        server.put(API + "school_chat_config/s1", "{\"status\":1}");
        // Sends a DELETE for the recommend path straight to the server before the page opens; the
        // test then expects the home's error text and no partner rows.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + API + "partner/actions/recommend").openConnection();
        connection.setRequestMethod("DELETE");
        connection.getResponseCode();
        Activity caller = caller();
        PartnerIntentHelp.toMainActivity(caller);
        PartnerHomeActivity home = open(caller, PartnerHomeActivity.class);

        assertNotNull(waitForText(home, "The data is wrong."));
        assertNull(findText(home.getWindow().getDecorView(), "Classmate Han Mei"));
    }

    @Test
    public void thePartnerSearchListsTheStudentsFoundByName() throws Exception {
        signInStudent();
        // The response is registered with its query string, so only a search for "Han" is
        // answered.
        server.put(API + "partner/actions/searchStu?name=Han", "[{\"userId\":\"3002\",\"realName\":\"Han Mei\"}]");
        Activity caller = caller();
        PartnerIntentHelp.toPartnerSeachDynacims(caller, 1);
        PartnerSeachDynamicsActivity page = open(caller, PartnerSeachDynamicsActivity.class);

        ((EditText) page.findViewById(R.id.slp_student_edit_course_seach)).setText("Han");
        // The search runs only when the search tag is tapped, after the name is typed.
        page.findViewById(R.id.slp_student_seach_tag).performClick();
        assertNotNull(waitForText(page, "Han Mei"));
    }

    @Test
    public void anotherStudentsResourcesShowHisFavouritesAndHisUploads() throws Exception {
        signInStudent();
        server.put(API + "favorites/resources", "{\"total\":1,\"items\":[{\"id\":\"r1\",\"favorite_id\":\"f1\","
                + "\"title\":\"Fractions video\",\"origin\":\"res\",\"is_valid\":true}]}");
        server.put(API + "partner/micro_courses", "{\"items\":[{\"id\":\"m3\",\"title\":\"Decimals\",\"course\":\"MATH\","
                + "\"status\":\"normal\",\"content\":{\"type\":\"video\",\"asset_id\":\"v3\",\"preview\":\"\"}}]}");
        Activity caller = caller();
        // As a student's page opens another student's resources.
        caller.startActivity(PartnerResourceActivity.getIntent(caller, "3002", null));
        PartnerResourceActivity page = open(caller, PartnerResourceActivity.class);

        assertNotNull(waitForText(page, "Fractions video"));
        // Favourites and uploaded micro courses come from two requests; both must arrive.
        assertNotNull(waitForText(page, "Title: Decimals"));
        assertNotNull(findText(page.getWindow().getDecorView(), "Favourite resources"));
        String asked = server.received().toString();
        // Favourites are asked for with the other student's user_id, and micro courses with
        // partner_id.
        assertTrue(asked, asked.contains("GET " + API + "favorites/resources?user_id=3002"));
        assertTrue(asked, asked.contains("partner_id=3002"));
    }
}
