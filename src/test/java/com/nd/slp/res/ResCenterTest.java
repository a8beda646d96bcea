package com.nd.slp.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.nd.slp.activroom.ActivroomTest.findText;
import static com.nd.slp.activroom.ActivroomTest.idle;
import static com.nd.slp.activroom.ActivroomTest.openPage;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.nd.sdp.slp.datastore.cache.CommonCodeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.slp.favorites.SlpFavoritesHomeActivity;
import com.nd.slp.res.fragment.ResCenterFilterFragment;
import com.nd.slp.res.fragment.ResCenterResourceListFragment;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the lists have room for their rows.
@Config(qualifiers = "w400dp-h1600dp")
public class ResCenterTest {
    /**
     * Static so that useServer can replace it. signInStudent, receivedStartingWith, loadCodes and
     * seedMobileBound all read it.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // The property is removed again in stopServer, so it applies only while this class's
        // server runs.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    static final String API = "/fepapi.svc.example/v1/";

    /** Points this class's helpers at another test class's server. */
    public static void useServer(StandInServer other) {
        // FavoritesTest calls this from its @BeforeClass. From then on, this class's helpers act
        // on that server until it is reassigned.
        server = other;
    }

    @Before
    public void signInStudent() throws Exception {
        // The account is seeded before the login call below, which signs in with the same name and
        // password.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"school_id\":\"s1\",\"edu_period\":\"P2\"}}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        // Evicting first drops any user cached by an earlier test. reloadUserInfo then fetches the
        // seeded student, whose edu_period P2 later shows up in the search query.
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
        // The network is made a connected Wi-Fi network: a connected TYPE_WIFI info whose private
        // type name is set to WIFI by reflection. Earlier networks are cleared before this one is
        // added and made active.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    static final String RES = "cmp://com.nd.sdp.component.slp-res-center/";
    static final String SEARCH = API + "resources_rss/actions/search";
    /**
     * The one resource row the list tests reuse. Tests find it by the title "Fractions video", and
     * opened detail intents must carry its id r1.
     */
    static final String ITEM = "{\"id\":\"r1\",\"title\":\"Fractions video\",\"origin\":\"res\",\"creator_real_name\":\"Han Mei\",\"play_count\":7}";

    /** The nearest view, this one or a parent, that answers a click. */
    static View clickableOf(View view) {
        // findText returns the text view, but rows may put their click listener on a container, so
        // the loop climbs parents until it finds a view with a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Scans the server's request log in order and stops at the first entry beginning with request.
     * A prefix match lets a test fix only the leading query parameters or the start of a body; for
     * example, "GET …search?course=MATH&no_course_type=NONE" also matches a request with more
     * parameters after it.
     */
    public static boolean receivedStartingWith(String request) {
        for (String received : server.received()) {
            if (received.startsWith(request)) {
                return true;
            }
        }
        return false;
    }

    /** Serves these common codes and loads them into the code cache, as the app does at start. */
    static void loadCodes(String codes) throws InterruptedException {
        server.put(API + "commonapi/get_codes", codes);
        // A one-element array so the anonymous callback can set the flag.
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
        // Waits for up to 200 one-step idles for either callback. An error also ends the wait, so
        // a failed load does not fail here; the test simply runs without those codes.
        for (int i = 0; i < 200 && !done[0]; i++) {
            idle(1);
        }
    }

    @Test
    public void resourceCentreListsTheResourcesAndARowOpensItsDetail() throws Exception {
        server.put(SEARCH, "{\"total\":1,\"items\":[" + ITEM + "]}");
        Activity page = openPage(RES + "res_center", SlpResourceCenterActivity.class);
        // Opening the page sends the first search at once, with an empty keyword and course and
        // the signed-in student's period P2.
        assertTrue(receivedStartingWith("GET " + SEARCH + "?keyword=&course=&no_course_type=NONE&edu_period=P2"));
        View title = findText(page.getWindow().getDecorView(), "Fractions video");
        clickableOf(title).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("resource_id"));
    }

    @Test
    public void filteringOnACourseReloadsTheListForThatCourse() throws Exception {
        loadCodes("[{\"code_type\":\"edu_period_course_P2\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"}]}]");
        server.put(SEARCH, "{\"total\":1,\"items\":[" + ITEM + "]}");
        SlpResourceCenterActivity page = openPage(RES + "res_center", SlpResourceCenterActivity.class);
        // onClickFilter opens the filter fragment. "Maths" is the name of the MATH code loaded
        // above, and confirming must send the search again with course=MATH.
        page.onClickFilter(null);
        idle(20);
        clickableOf(findText(page.getWindow().getDecorView(), "Maths")).performClick();
        ((ResCenterFilterFragment) page.getSupportFragmentManager().findFragmentByTag(ResCenterFilterFragment.class.getName()))
                .onClickFilterConfirm(null);
        idle(50);
        assertTrue(receivedStartingWith("GET " + SEARCH + "?course=MATH&no_course_type=NONE"));
    }

    @Test
    public void aFailedListShowsTheErrorTip() throws Exception {
        // An array is served where the list reads an object with total and items, and the page
        // must show the SDK's data-error message.
        server.put(SEARCH, "[]");
        Activity page = openPage(RES + "res_center", SlpResourceCenterActivity.class);
        assertNotNull(findText(page.getWindow().getDecorView(),
                page.getString(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_error_layout_data_error_msg)));
    }

    @Test
    public void homeEventPutsTheResourceListInTheContainer() throws Exception {
        // A plain host activity with container 4242. The event's arguments carry its fragment
        // manager, the container id and an empty course code.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        android.widget.FrameLayout container = new android.widget.FrameLayout(host);
        container.setId(4242);
        host.setContentView(container);
        MapScriptable args = new MapScriptable();
        args.put("fragment_manager", host.getSupportFragmentManager());
        args.put("container_id", 4242);
        args.put("course_code", "");
        // The home list asks the newest endpoint rather than search, so the row is seeded there.
        server.put(API + "resources_rss/actions/newest", "{\"total\":1,\"items\":[" + ITEM + "]}");
        AppFactory.instance().getIApfEvent().triggerEvent(host, "slp_res_show_resource_of_home", args);
        idle(20);
        androidx.fragment.app.Fragment list = host.getSupportFragmentManager().findFragmentById(4242);
        assertTrue(list instanceof ResCenterResourceListFragment);
        android.view.ViewGroup root = (android.view.ViewGroup) list.getView();
        assertNotNull(findText(root, "Fractions video"));
        // The root's child count after the first load is the baseline that must hold after the
        // view is rebuilt.
        int shown = root.getChildCount();
        // Its view is built again when the home page comes back to it; the resources show once.
        host.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        idle(20);
        assertEquals(shown, root.getChildCount());
    }

    @Test
    public void detailShowsTheResourceAndAddsThenRemovesItsFavourite() throws Exception {
        server.put(API + "resources/r1", "{\"id\":\"r1\",\"title\":\"Fractions video\",\"create_by\":\"2001\","
                + "\"catalog\":[{\"type\":\"video\",\"asset_id\":\"a1\",\"size\":1048576}]}");
        // The first status says not favourited with two favourites, which the detail shows as its
        // collect count.
        server.put(API + "favorites/RESOURCE/actions/query_status", "{\"is_favorite\":false,\"favorite_num\":2}");
        ResourceDetailActivity page = openPage(RES + "res_preview?res_id=r1&res_origin=res", ResourceDetailActivity.class);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Fractions video"));
        assertNotNull(findText(screen, page.getString(R.string.slp_res_center_collect_count, "2")));

        // Reseeded before the click so the status fetched after the POST reports favourite f1 with
        // a count of 3. The second click must then delete by that favourite id, f1, not by the
        // resource id.
        server.put(API + "favorites/RESOURCE/actions/query_status", "{\"is_favorite\":true,\"favorite_id\":\"f1\",\"favorite_num\":3}");
        page.onClickFavorite(new View(page));
        idle(50);
        assertTrue(server.received().contains("POST " + API + "favorites/RESOURCE/r1"));
        assertNotNull(findText(screen, page.getString(R.string.slp_res_center_collect_count, "3")));

        page.onClickFavorite(new View(page));
        idle(50);
        assertTrue(server.received().contains("DELETE " + API + "favorites/f1"));
        assertNotNull(findText(screen, page.getString(R.string.slp_res_center_collect_count, "2")));
    }

    @Test
    public void historyListsThePlayedResourcesByDayAndARowOpensOne() throws Exception {
        // The date part of play_time, 2026-12-01, is what the history shows as the day header
        // above the row.
        server.put(API + "resources/actions/get_play_records", "{\"total\":1,\"items\":[{\"id\":\"r1\",\"title\":\"Fractions video\","
                + "\"origin\":\"res\",\"play_record_id\":\"p1\",\"play_time\":\"2026-12-01T10:00:00.000+0800\",\"is_valid\":true}]}");
        Activity page = openPage(RES + "res_history", SlpResourceHistoryActivity.class);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "2026-12-01"));
        clickableOf(findText(screen, "Fractions video")).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1", next.getStringExtra("resource_id"));
    }

    @Test
    public void favouritesListTheResourcesOpenOneAndRemoveOne() throws Exception {
        server.put(API + "favorites/resources", "{\"total\":1,\"items\":[{\"id\":\"r1\",\"favorite_id\":\"f1\",\"title\":\"Fractions video\","
                + "\"origin\":\"res\",\"is_valid\":true}]}");
        // Tab 1 is resources. Its first request must use an empty resource_types and offset 0 with
        // limit 10.
        SlpFavoritesHomeActivity page = openPage("cmp://com.nd.sdp.component.slp-favorites-biz/favorites_home", SlpFavoritesHomeActivity.class);
        page.onMenuItemClick(1);
        idle(100);
        assertTrue(server.received().contains("GET " + API + "favorites/resources?resource_types=&offset=0&limit=10"));
        View row = clickableOf(findText(page.getWindow().getDecorView(), "Fractions video"));
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());

        // A long press opens an options dialog; its first item deletes the favourite f1.
        row.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle(50);
        assertTrue(server.received().contains("DELETE " + API + "favorites/f1"));
        assertEquals(page.getString(R.string.slp_res_favorite_single_option_delete_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportAsksForAReasonAndSendsTheChosenOne() throws Exception {
        loadCodes("[{\"code_type\":\"resource_inform_reason\",\"name\":\"Reasons\",\"items\":["
                + "{\"code\":\"ad\",\"name\":\"Advertising\",\"hidden\":\"false\"},{\"code\":\"other\",\"name\":\"Other\",\"hidden\":\"false\"}]}]");
        SlpResourceReportActivity page = openPage(RES + "res_report?res_id=r1", SlpResourceReportActivity.class);
        View screen = page.getWindow().getDecorView();
        // The first submit, with no reason chosen, shows the reason prompt. Choosing Other without
        // a description shows the description prompt. Choosing Advertising finally sends reason ad
        // with an empty description.
        page.onSubmit();
        assertEquals(page.getString(R.string.slp_res_center_report_reason), ShadowToast.getTextOfLatestToast());

        findText(screen, "Other").performClick();
        page.onSubmit();
        assertEquals(page.getString(R.string.slp_res_center_other_reason_desc), ShadowToast.getTextOfLatestToast());

        View advertising = findText(screen, "Advertising");
        advertising.performClick();
        idle(5);
        assertTrue(advertising.isSelected());
        // The response is seeded with the method in its key, for the inform POST only.
        server.put("POST " + API + "resources/r1/inform", "\"received\"");
        page.onSubmit();
        idle(50);
        assertTrue(server.received().contains("POST " + API + "resources/r1/inform {\"reason\":\"ad\",\"description\":\"\"}"));
        assertEquals(page.getString(R.string.slp_res_center_inform_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /**
     * Logs in again and reloads the user with isbind_mobile set to bound, 0 or 1, in both the
     * account and the user-info responses. The user cache is evicted so the binding page sees the
     * new value.
     */
    static void seedMobileBound(int bound) throws Exception {
        // The phone binding comes from the signed-in account.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\",\"isbind_mobile\":" + bound + "}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        server.put(API + "users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\",\"isbind_mobile\":" + bound
                + ",\"roles\":[\"STUDENT\"],\"student_info\":{\"grade\":\"G7\",\"class_id\":\"c1\",\"school_id\":\"s1\",\"edu_period\":\"P2\"}}");
        UserInfoBiz.evictAll();
        UserInfoBiz.getInstance().reloadUserInfo();
    }

    static final String GEHUA = API + "resources/gehua/actions/";

    @Test
    public void boxBindingShowsTheBoundBoxAndBindsAScannedCode() throws Exception {
        seedMobileBound(1);
        server.put(GEHUA + "get_bind_gehua", "{\"device_id\":\"d1\"}");
        Activity page = openPage(RES + "res_gehua_binding", GHBoxBindingActivity.class);
        // With a phone bound and a device returned by get_bind_gehua, the page shows the rt_break
        // control.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rt_break).getVisibility());

        MapScriptable scanned = new MapScriptable();
        scanned.put("content", "123456");
        // Stands in for the QR scanner by raising its event with the scanned content; the page
        // copies that content into the binding field.
        AppFactory.instance().getIApfEvent().triggerEvent(page, "qrcode_processcontent_withidentification", scanned);
        idle(5);
        assertEquals("123456", ((android.widget.EditText) page.findViewById(R.id.edit_bingding)).getText().toString());
        page.findViewById(R.id.btn_bingding).performClick();
        idle(50);
        // The code is sent as the bind_code query parameter of the POST.
        assertTrue(server.received().contains("POST " + GEHUA + "bind_gehua?bind_code=123456"));
        assertEquals(page.getString(R.string.slp_res_box_binding_toast_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void boxBindingAsksForAPhoneFirstAndTellsAWrongCode() throws Exception {
        // With no phone bound, opening the page must raise the dialog asking for one.
        seedMobileBound(0);
        Activity page = openPage(RES + "res_gehua_binding", GHBoxBindingActivity.class);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.slp_res_box_binding_dialog_content)));

        seedMobileBound(1);
        // The error body is seeded and the same POST is then refused with 400. The app gets the
        // error code FEP/GEHUA_RETURN_ERROR, shows the wrong-code dialog and keeps the page open.
        server.put("POST " + GEHUA + "bind_gehua", "{\"code\":\"FEP/GEHUA_RETURN_ERROR\",\"message\":\"wrong code\"}");
        server.refuse("POST " + GEHUA + "bind_gehua", 400);
        ((android.widget.EditText) page.findViewById(R.id.edit_bingding)).setText("999");
        page.findViewById(R.id.btn_bingding).performClick();
        idle(50);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.slp_res_box_binding_dialog_content1)));
        assertTrue(!page.isFinishing());
    }

    @Test
    public void anH5ResourceOpensItsWebPageAndRecordsThePlay() throws Exception {
        server.put(API + "resources/r2", "{\"id\":\"r2\",\"title\":\"Fractions game\",\"create_by\":\"2001\","
                + "\"catalog\":[{\"type\":\"h5\",\"asset_id\":\"a2\",\"url\":\"https://h5.example/fractions.html\"}]}");
        ResourceDetailActivity detail = openPage(RES + "res_preview?res_id=r2&res_origin=res", ResourceDetailActivity.class);
        // onClickH5Res must start H5ResourceActivity, and that intent is replayed to build the web
        // page.
        detail.onClickH5Res(null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(H5ResourceActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(H5ResourceActivity.class, intent).setup().get();
        idle(50);
        // The WebView is the container's first child. Its URL is checked by prefix only, so extra
        // parameters may follow, and opening the page must also POST a play record for r2.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://h5.example/fractions.html"));
        assertTrue(receivedStartingWith("POST " + API + "resources/r2/actions/play_record"));
    }
}
