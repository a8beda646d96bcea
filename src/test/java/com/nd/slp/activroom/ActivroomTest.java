/*
 * Tests the live-classroom component with Robolectric against a StandInServer: the lesson list,
 * its empty tip, lesson detail with sign-up and cancel, the fragment placed by an app event, the
 * student home's recommended lessons, the history list, and starting the live app that a config
 * names. Before each test a student is signed in and a connected Wi-Fi network is made active.
 * Pages are opened by route with openPage and inspected with findText and rowOf, while idle lets
 * asynchronous loading settle. Requests the pages make are checked through server.received, and
 * the settings tests reuse the same helpers.
 */
package com.nd.slp.activroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the list below the filters has room for its rows.
@Config(qualifiers = "w400dp-h1600dp")
public class ActivroomTest {
    /**
     * Package-visible so receivedHistory can scan its recorded requests.
     */
    static StandInServer server;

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

    @Before
    public void signInStudent() throws Exception {
        // The student profile's G7 grade is the grade the lesson list later asks for.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put("/fepapi.svc.example/v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"school_id\":\"s1\",\"edu_period\":\"P2\"}}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // Builds a connected Wi-Fi NetworkInfo and makes it the only, active network, so code that
        // checks connectivity sees Wi-Fi.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        // Set through reflection so the info reports WIFI as its type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clearing first removes any network left from an earlier test before the single Wi-Fi one
        // is added.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Each round moves the main looper 20 ms forward and then sleeps 20 ms of real time, so work
     * on other threads can finish and post back; idle(100) gives about two seconds of each.
     */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search for the first TextView whose text equals this string exactly;
     * contentEquals also matches styled text, and null means no match.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    public static <T extends Activity> T openPage(String address, Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Routes through AppFactory, so the test covers the cmp address as well as the page.
        AppFactory.instance().goPage(app, address);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        // One hundred idle rounds give the page's first load time to arrive before assertions.
        idle(100);
        return page;
    }

    static final String MASTER = "/fep-master-service.svc.example/v1/master/";

    /**
     * One lesson whose id l1 and title tests rename with replace to make further lessons.
     */
    static final String LESSON = "{\"live_lesson_id\":\"l1\",\"title\":\"Fractions live\",\"course\":\"MATH\","
            + "\"lesson_state\":\"no_start\",\"apply_state\":\"no_apply\",\"start_time\":1765000000000,\"duration\":3600000,"
            + "\"grade\":[\"G7\"],\"teacher_real_name\":\"Han Mei\"}";

    /** The row (the list's child) that holds this view. */
    static View rowOf(View view) {
        // Climbs until the parent is a RecyclerView; the view must lie inside one, or the loop
        // runs past the window's root.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void classroomListShowsTheStudentsLessonsAndOpensOne() throws Exception {
        // Two lessons, the second renamed to l2 and Poems live.
        server.put(MASTER + "live_lessons/students", "{\"total\":2,\"items\":[" + LESSON + ","
                + LESSON.replace("l1", "l2").replace("Fractions live", "Poems live") + "]}");
        Activity page = openPage("cmp://com.nd.sdp.component.slp.slp-activroom-biz/activroom_list", SlpLiveClassroomActivity.class);
        View screen = page.getWindow().getDecorView();
        View title = findText(screen, "Fractions live");
        assertNotNull(title);
        // The first page request carries the profile's grade G7, an empty keyword, history=false,
        // a limit of 10 and offset 0.
        assertTrue(server.received().contains("GET " + MASTER + "live_lessons/students?keyword=&grade=G7&history=false&limit=10&offset=0"));
        View row = rowOf(title);
        // Kept before the click so the list can still be scrolled afterwards.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The detail page receives the lesson id under KEY_COURSE_ID.
        assertEquals("l1", next.getStringExtra("KEY_COURSE_ID"));
        assertEquals(LiveCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Scrolling to the second lesson makes its row bound, so its title can be found in the
        // view tree.
        list.scrollToPosition(1);
        idle(5);
        assertNotNull(findText(screen, "Poems live"));
    }

    @Test
    public void emptyClassroomListShowsTheEmptyTip() throws Exception {
        server.put(MASTER + "live_lessons/students", "{\"total\":0,\"items\":[]}");
        Activity page = openPage("cmp://com.nd.sdp.component.slp.slp-activroom-biz/activroom_list", SlpLiveClassroomActivity.class);
        // With total 0 the list shows the SDK's empty-layout message.
        assertNotNull(findText(page.getWindow().getDecorView(), page.getString(com.nd.sdp.slp.sdk.binding.R.string.slp_sdk_view_error_layout_empty_msg)));
    }

    @Test
    public void lessonDetailShowsTheLessonSignsUpAndCancels() throws Exception {
        server.put(MASTER + "live_lessons/l1", LESSON);
        Activity page = openPage("cmp://com.nd.sdp.component.slp.slp-activroom-biz/lesson_detail?lesson_id=l1", LiveCourseDetailsActivity.class);
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions live"));

        ((LiveCourseDetailsActivity) page).onClickEnroll(null);
        idle(50);
        assertTrue(server.received().contains("POST " + MASTER + "live_lessons/l1/actions/apply"));

        // Signed up, the same button cancels once the dialog is confirmed.
        ((LiveCourseDetailsActivity) page).onClickEnroll(null);
        // Confirms the dialog with its positive button; cancelling is only requested after that.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.nd.sdp.slp.sdk.view.R.id.positiveButton).performClick();
        idle(50);
        assertTrue(server.received().contains("POST " + MASTER + "live_lessons/l1/actions/apply_cancel"));
    }

    @Test
    public void fragmentEventPutsTheClassroomListInTheContainer() throws Exception {
        server.put(MASTER + "live_lessons/recommend", "[" + LESSON + "]");
        // A bare FragmentActivity whose content is a container with id 4242, which the event is
        // told to fill.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(4242);
        host.setContentView(container);
        // The event's arguments name the fragment manager and the container id.
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable args = new com.nd.smartcan.appfactory.nativejs.util.MapScriptable();
        args.put("fragment_manager", host.getSupportFragmentManager());
        args.put("fragment_container_id", 4242);
        AppFactory.instance().triggerEvent(host, "event_slp_ar_activroom_fragment", args);
        idle(100);
        // The event placed an ActivroomFragment in that container.
        assertTrue(host.getSupportFragmentManager().findFragmentById(4242) instanceof com.nd.slp.activroom.fragment.ActivroomFragment);
    }

    @Test
    public void studentHomeShowsTheRecommendedLessonsOnceAfterAReload() throws Exception {
        server.put(MASTER + "live_lessons/recommend", "[" + LESSON + "]");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(4242);
        host.setContentView(container);
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable args = new com.nd.smartcan.appfactory.nativejs.util.MapScriptable();
        args.put("fragment_manager", host.getSupportFragmentManager());
        args.put("fragment_container_id", 4242);
        // The extra activroom_from value is what distinguishes this from the previous test's
        // event.
        args.put("activroom_from", 1);
        AppFactory.instance().triggerEvent(host, "event_slp_ar_activroom_fragment", args);
        idle(100);
        ViewGroup recommended = host.findViewById(com.nd.slp.activroom.R.id.slpActivroomListRoot);
        assertNotNull(findText(recommended, "Fractions live"));
        // An enrollment change elsewhere reloads the lessons; they show once, not a second time.
        com.nd.android.commons.bus.EventBus.postEvent("EVENT_SIGN_UP_STATE_CHANGE");
        idle(100);
        // After the reload the recommended root still holds a single child.
        assertEquals(1, recommended.getChildCount());
    }

    @Test
    public void historyListsThePastLessonsAndOpensOne() throws Exception {
        server.put(MASTER + "live_lessons/students", "{\"total\":1,\"items\":[" + LESSON + "]}");
        SlpLiveClassroomActivity list = openPage("cmp://com.nd.sdp.component.slp.slp-activroom-biz/activroom_list", SlpLiveClassroomActivity.class);
        // The title bar's right action opens the history list.
        list.onClickTitleRight(null);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SlpLiveClassroomHisActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SlpLiveClassroomHisActivity.class, intent).setup().get();
        idle(100);
        // The history page asked the server for past lessons.
        assertTrue(receivedHistory());
        rowOf(findText(page.getWindow().getDecorView(), "Fractions live")).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l1", next.getStringExtra("KEY_COURSE_ID"));
    }

    /**
     * True if any recorded GET of the students list carries history=true; other query parameters
     * may come in any order.
     */
    static boolean receivedHistory() {
        for (String received : server.received()) {
            if (received.startsWith("GET " + MASTER + "live_lessons/students?") && received.contains("history=true")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void goingToTheLessonStartsTheLiveAppThatTheConfigNames() throws Exception {
        server.put(MASTER + "live_lessons/l1", LESSON);
        // The config value is itself a JSON string, hence the doubled escaping; it chooses the
        // live app and gives its package and the activity to redirect to.
        server.put("/fepapi.svc.example/v1/configs/master_app", "{\"value\":\"{\\\"app_switch\\\":\\\"live\\\",\\\"live\\\":{"
                + "\\\"android_download\\\":\\\"https://apps.example/live.apk\\\",\\\"android_package\\\":\\\"com.example.live\\\","
                + "\\\"android_redirect\\\":\\\"com.example.live.EnterActivity\\\"}}\"}");
        LiveCourseDetailsActivity page = openPage("cmp://com.nd.sdp.component.slp.slp-activroom-biz/lesson_detail?lesson_id=l1", LiveCourseDetailsActivity.class);
        // Going to the lesson starts StartAftApkActivity for a result, with a null view passed.
        page.gotoStudy(null);
        idle(50);
        Intent launcher = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(StartAftApkActivity.class.getName(), launcher.getComponent().getClassName());
        // Building the launcher starts the redirect activity named in the config, passes the
        // lesson id in the args extra, and finishes the launcher.
        Activity start = Robolectric.buildActivity(StartAftApkActivity.class, launcher).setup().get();
        Intent live = shadowOf(start).getNextStartedActivity();
        assertEquals("com.example.live.EnterActivity", live.getComponent().getClassName());
        assertEquals("{\"action\":\"live_enter\", \"id\":\"l1\"}", live.getStringExtra("args"));
        assertTrue(start.isFinishing());
    }
}
