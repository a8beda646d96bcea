package com.nd.android.slp.doubleteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.nd.smartcan.appfactory.vm.PageUri;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.slp.datastore.cache.CommonCodeCache;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DoubleTeacherTest {
    static final String API = "/fepapi.svc.example/v1/";
    static final String MAIN_PAGE = "cmp://com.nd.sdp.component.slp-double-teacher-biz/mainpage";
    static final String WHITE_LIST = API + "configs/master_white_district_list";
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

    static void signIn(String role, String studentInfo) throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"" + role + "\","
                + "\"roles\":[\"" + role + "\"],\"student_info\":" + studentInfo + "}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        onWifi();
    }

    static void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    static void signInStudentOf(String areaCode) throws Exception {
        signIn("STUDENT", "{\"edu_period\":\"P2\",\"province\":\"FJ\",\"city\":\"FZ\",\"area_code\":\"" + areaCode + "\"}");
    }

    /** The white list as configs/{key} answers it: its value is a JSON text. */
    static void seedWhiteList(String value) {
        server.put(WHITE_LIST, "{\"key\":\"master_white_district_list\",\"value\":\"" + value.replace("\"", "\\\"") + "\"}");
    }

    static void delete(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("DELETE");
        connection.getResponseCode();
        connection.disconnect();
    }

    static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The home page, opened from its cmp:// address as the shell opens it. */
    static OnlineTeacherHomeActivity openHome() {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, MAIN_PAGE);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlineTeacherHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OnlineTeacherHomeActivity.class, intent).setup().get();
    }

    static View findText(View view, String text) {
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

    @Test
    public void theDoubleTeacherTabShowsTheStudentHome() throws Exception {
        signInStudentOf("A1");
        // What the main tab page embeds for its double-teacher tab.
        Intent intent = AppFactory.instance().getPageIntent(RuntimeEnvironment.getApplication(), new PageUri(MAIN_PAGE));
        assertEquals(OnlineTeacherHomeActivity.class.getName(), intent.getComponent().getClassName());
        OnlineTeacherHomeActivity home = Robolectric.buildActivity(OnlineTeacherHomeActivity.class, intent).setup().get();
        assertNotNull(findText(home.getWindow().getDecorView(), "Online tutoring"));
        assertNotNull(findText(home.getWindow().getDecorView(), "Live classroom"));
        assertEquals(View.GONE, home.findViewById(R.id.ibtn_back).getVisibility());
    }

    @Test
    public void aStudentOfAWhiteListedDistrictEntersTutoring() throws Exception {
        signInStudentOf("A2");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\",\"A2\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        Intent next = waitForStart(home);
        assertNotNull(next);
        assertEquals(OnlineTeacherTabsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStudentOutsideTheWhiteListIsToldAndStays() throws Exception {
        signInStudentOf("A3");
        seedWhiteList("{\"enable\":true,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\",\"A2\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        assertNull(waitForStart(home));
        assertEquals("Online tutoring is not offered in your area", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDisabledWhiteListLetsEveryStudentIn() throws Exception {
        signInStudentOf("A3");
        seedWhiteList("{\"enable\":false,\"whiteDistrictList\":{\"FJ\":{\"FZ\":[\"A1\"]}}}");
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        Intent next = waitForStart(home);
        assertNotNull(next);
        assertEquals(OnlineTeacherTabsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedSettingsRequestOpensNothing() throws Exception {
        signInStudentOf("A2");
        delete(WHITE_LIST);
        OnlineTeacherHomeActivity home = openHome();
        home.findViewById(R.id.ll_tutor_ship).performClick();
        assertNull(waitForStart(home));
    }

    static Activity openPage(String page, Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp-double-teacher-biz/" + page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static View waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static void loadCourses() throws InterruptedException {
        server.put(API + "commonapi/get_codes", "[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"},"
                + "{\"code\":\"ART\",\"name\":\"Art\",\"hidden\":\"false\"}]}]");
        final boolean[] done = {false};
        new CommonCodeCache(RuntimeEnvironment.getApplication()).loadByServer(new CommonCodeCache.SyncCallback() {
            @Override
            public void onError(String errMessage) {
                done[0] = true;
            }

            @Override
            public void onSuccessful() {
                done[0] = true;
            }
        });
        for (int i = 0; i < 200 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    @Test
    public void tutoringHasATabForEachCourseOfTheStudent() throws Exception {
        signIn("STUDENT", "{\"edu_period\":\"P2\",\"available_courses\":[\"MATH\"]}");
        loadCourses();
        OnlineTeacherTabsActivity tabs = (OnlineTeacherTabsActivity) openPage("teacher_tutor", OnlineTeacherTabsActivity.class);
        TabLayout tabLayout = tabs.findViewById(R.id.online_teacher_tab);
        assertEquals(1, tabLayout.getTabCount());
        assertEquals("Maths", tabLayout.getTabAt(0).getText().toString());

        tabs.findViewById(R.id.tv_search_more).performClick();
        assertEquals(TeacherResearchActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTeacherPageShowsTheTeacherAndHisGuideState() throws Exception {
        signInStudentOf("A1");
        server.put("/fep-master-service.svc.example/v1/master_infos/t1", "{\"id\":\"t1\",\"real_name\":\"Wang Fang\","
                + "\"course\":\"MATH\",\"teach_years\":12,\"is_master\":true,\"guide_status\":10,\"teach_grade\":[],"
                + "\"honorary_titles\":[],\"knowledges\":[]}");
        Activity page = openPage("teacher_info?teacher_id=t1", TeacherDetailActivity.class);
        assertNotNull(waitForText(page, "Wang Fang(Online)"));
    }

    @Test
    public void theFansPageListsTheFansOfTheUser() throws Exception {
        signInStudentOf("A1");
        server.put("/v0.1/friends/fans", "{\"total\":1,\"items\":[{\"uri\":\"5005\",\"follows\":7,\"fans\":9}]}");
        Activity page = openPage("fans", SlpStuFollowFansActivity.class);
        assertNotNull(waitForText(page, "9"));
        assertNotNull(findText(page.getWindow().getDecorView(), "7"));
    }

    @Test
    public void theTeacherHomeHasItsFourPages() throws Exception {
        signIn("TEACHER", "null");
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), MAIN_PAGE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoubleTeacherActivity home = Robolectric.buildActivity(DoubleTeacherActivity.class, intent).setup().get();
        TabLayout tabLayout = home.findViewById(R.id.double_teacher_tab);
        assertEquals(4, tabLayout.getTabCount());
    }

    @Test
    public void theBookingRecordsPageOpensAndAsksForTheTeachersBookings() throws Exception {
        signIn("TEACHER", "null");
        String history = "/fep-master-service.svc.example/v1/master_infos/actions/subscribe_range_history";
        server.put(history, "{\"total\":0,\"items\":[]}");
        Activity page = openPage("teacher_reservation_record", ReservationRecordActivity.class);
        assertNotNull(waitForText(page, "Subscribe recod title"));
        for (int i = 0; i < 100 && !server.received().toString().contains("GET " + history); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + history + "?"));
    }
}
