/*
 * Robolectric tests drive the quality exam component's pages against an in-process server: the
 * exam list fragment, the study page, the web exam activity and the personal data activity. The
 * server's base URL goes into a system property that AppFactory reads, and before each test a
 * student signs in and a connected wifi network is made active. Each test seeds responses with
 * put, then opens a page through a QualityActivity intent or AppFactory.goPage. It then checks
 * started intents, toasts, loaded URLs and the requests the server received. Helpers advance the
 * main looper and sleep in real time, so background loads can post their results, and they search
 * the view tree for texts, rows and lists.
 */
package com.nd.slp.student.qom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.Manifest;
import android.app.DownloadManager;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.activity.QualityActivity;
import com.nd.slp.student.qom.model.MyExamsModel;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

/** The quality exam component: its exam list and the exam it opens, from the component's pages. */
@RunWith(RobolectricTestRunner.class)
public class QualityExamTest {
    /**
     * Path prefix under which the component's service endpoints are seeded. QOM is the component
     * URI prefix; joined with a page name and query it forms the "quality_activity" extra that
     * openPage passes.
     */
    static final String API = "/fepapi.svc.example/";
    static final String QOM = "cmp://com.nd.sdp.component.slp-qom-exam-biz/";
    /**
     * One server for the whole class; each test seeds the paths it needs before opening a page.
     */
    public static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Set before any page opens so that AppFactory's requests reach this server. stopServer
        // clears it again, so later classes in the same JVM do not read a stopped server's
        // address.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping the server, reversing startServer's steps in the opposite order.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        // The account record is seeded before the login call, which uses the same name and
        // password.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance takes no type name, so the field is set by reflection; code that reads
        // getTypeName then sees "WIFI".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        // Clearing first drops networks left by an earlier test. Making wifi the active network
        // also undoes the null active network that the offline test sets, which is why that test
        // calls this method again.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /**
     * Each round moves the main looper's clock 20 ms and runs what is due, then sleeps 20 ms of
     * real time so network threads can post back. For example, idle(60) covers 1.2 s of looper
     * time and at least 1.2 s of wall time.
     */
    public static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** What the search finds, once it finds something (null after 20 s of waiting: the machine may be loaded). */
    public static <T> T waitFor(Supplier<T> search) throws InterruptedException {
        // The first search runs before any idling, so a result that is already there costs
        // nothing.
        T found = search.get();
        // Polls with idle(1) between searches until the search returns non-null or 20 000 ms of
        // wall time pass. On timeout the last result, null, is returned, so callers assert
        // non-null.
        for (long end = System.currentTimeMillis() + 20_000; found == null && System.currentTimeMillis() < end; found = search.get()) {
            idle(1);
        }
        return found;
    }

    /** The view of the page that shows the text, once it shows it. */
    public static View waitForText(Activity page, String text) throws InterruptedException {
        return waitFor(() -> findText(page.getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string.
     * contentEquals compares styled CharSequences too; a text that only contains the string does
     * not match. Returns null when nothing matches.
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

    /** Opens a page of the component in the host the program gives its fragments. */
    static Activity openPage(String page) throws InterruptedException {
        // The extra carries the full component URI (prefix, page and query), from which
        // QualityActivity picks the fragment to host.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityActivity.class);
        intent.putExtra("quality_activity", QOM + page);
        Activity activity = Robolectric.buildActivity(QualityActivity.class, intent).setup().get();
        // About 1.2 s of looper time lets the first loads finish. Tests that need a particular
        // text still wait for it with waitForText.
        idle(60);
        return activity;
    }

    static void seedBaseInfo(boolean exists) {
        // Produces {"exists":true} or {"exists":false}; the study page and the exam rows choose
        // between opening the exam and offering the personal data form by this answer.
        server.put(API + "v1/qom/users/actions/baseinfo_exists", "{\"exists\":" + exists + "}");
    }

    @Test
    public void examListShowsMyExamsAndOpensTheChosenExam() throws Exception {
        seedBaseInfo(true);
        // One exam with status "1"; its title and summary are the texts the list must show.
        server.put(API + "v1.1/qom/exams/actions/my_exams", "{\"total\":1,\"items\":[{\"id\":\"e1\",\"paper_id\":\"p1\","
                + "\"session_id\":\"s1\",\"status\":\"1\",\"title\":\"Growth survey\",\"summary\":\"How you learn\","
                + "\"start_date\":\"2026-09-01T08:00:00.000+0800\"}]}");
        // The exam centre (student-exam's exam_list page) holds the component's list in its mental test tab.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.slp.slp-student-exam/exam_list?table=4");
        // goPage only records the intent in the shadow application; the exam centre is then built
        // from that recorded intent.
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(com.nd.slp.student.exam.ExamCenterActivity.class, centre).setup().get();

        assertNotNull(waitForText(page, "Growth survey"));
        assertNotNull(findText(page.getWindow().getDecorView(), "How you learn"));
        // The click goes to the list row, not the title text, because the row holds the click
        // listener that examRow reaches by climbing.
        examRow(page, "Growth survey").performClick();
        // Polls the started-activity queue, since the exam opens only after the click's work runs
        // on the looper.
        Intent next = waitFor(QualityExamTest::startedExam);
        assertNotNull(next);
        // The exam activity receives the whole item serialized under this key, so the id the row
        // was built from can be checked.
        MyExamsModel.ItemsBean item = (MyExamsModel.ItemsBean) next.getSerializableExtra("key_exam_item_bean");
        assertEquals("e1", item.getId());
    }

    @Test
    public void studyPageOpensTheExamOnlyOnceTheBaseInfoExists() throws Exception {
        seedBaseInfo(false);
        // The first study page sees base info missing, so it must show the offer and start no
        // exam.
        Activity page = openPage("exam_quality_exam?id=e2&title=Memory&status=0&session_id=s2&paper_id=p2");
        // Without it, the page offers the personal data form instead.
        assertNotNull(waitForOffer(page));
        // An empty queue here also means any intents started so far were consumed by startedExam.
        assertNull(startedExam());

        seedBaseInfo(true);
        // A second study page, opened with the same URI after the answer turns true, must go
        // straight to the exam.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityActivity.class);
        intent.putExtra("quality_activity", QOM + "exam_quality_exam?id=e2&title=Memory&status=0&session_id=s2&paper_id=p2");
        // The controller is kept so the page's lifecycle can be driven after the exam starts.
        ActivityController<QualityActivity> study = Robolectric.buildActivity(QualityActivity.class, intent).setup();
        Intent exam = waitFor(QualityExamTest::startedExam);
        assertNotNull(exam);
        MyExamsModel.ItemsBean item = (MyExamsModel.ItemsBean) exam.getSerializableExtra("key_exam_item_bean");
        assertEquals("e2", item.getId());
        assertEquals("p2", item.getPaper_id());
        // Back from the exam, the page stays.
        study.pause().stop().restart().start().resume();
        idle(60);
        assertNull(startedExam());
    }

    /**
     * Drains the application's started-activity queue until it finds the web exam activity. Any
     * intent before it is consumed and lost to later checks. Returns null once the queue is empty.
     */
    static Intent startedExam() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (QualityDoExamH5Activity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void examPageLoadsTheExamOfTheItemFromTheWebHost() throws Exception {
        MyExamsModel.ItemsBean item = new MyExamsModel.ItemsBean();
        item.setId("e3");
        item.setPaper_id("p3");
        item.setSession_id("s3");
        item.setStatus("1");
        // getIntent builds the extras from the item, and the activity turns them into the page
        // URL's query.
        Intent intent = QualityDoExamH5Activity.getIntent(RuntimeEnvironment.getApplication(), item,
                QualityDoExamH5Activity.EXAM_CATEGORY.OTHER);
        Activity exam = Robolectric.buildActivity(QualityDoExamH5Activity.class, intent).setup().get();
        idle(5);
        WebView web = exam.findViewById(R.id.webview);
        // Decoded so the query parameters can be compared as plain text.
        String url = URLDecoder.decode(shadowOf(web).getLastLoadedUrl(), "utf-8");
        assertTrue(url, url.startsWith(server.baseUrl()));
        // The query must carry status, id, paper and session in this order, each taken from the
        // item set above.
        assertTrue(url, url.contains("exam_status=1&exam_id=e3&paper_id=p3&session_id=s3"));

        // A link to another site opens outside, away from the page's native bridge.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The result is ignored. What counts is the ACTION_VIEW intent started for the foreign
        // link and the web view's last loaded URL still being the server's page.
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        Intent outside = shadowOf(exam).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void failedExamListShowsTheErrorStateAndNoExam() throws Exception {
        // A body that is not JSON makes the list load fail.
        server.put(API + "v1.1/qom/exams/actions/my_exams", "not a list");
        Activity page = openPage("fragment_main_page");
        assertNotNull(waitForText(page, "The data is wrong."));
        RecyclerView list = findList(page.getWindow().getDecorView());
        // After the failure the adapter holds no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Depth-first like findText; returns the first RecyclerView found, or null.
     */
    static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void baseInfoRowOpensThePersonalDataPagesOfTheWebHost() throws Exception {
        // An empty list, so the page settles with no rows before the base info row is tapped.
        server.put(API + "v1.1/qom/exams/actions/my_exams", "{\"total\":0,\"items\":[]}");
        Activity page = openPage("fragment_main_page");
        page.findViewById(R.id.user_base_info_layout).performClick();
        Intent personal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips intents started on the way until the personal data activity's; personal ends null
        // if it never started.
        while (personal != null && !QualityPersonalDataActivity.class.getName().equals(personal.getComponent().getClassName())) {
            personal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(personal);

        Activity data = Robolectric.buildActivity(QualityPersonalDataActivity.class, personal).setup().get();
        idle(5);
        // The personal data page lists its sections as rows; these two labels must be among them.
        View family = findText(data.getWindow().getDecorView(), "Family information");
        assertNotNull(family);
        assertNotNull(findText(data.getWindow().getDecorView(), "Contact information"));
        View row = family;
        // Climbs from the label to its row, the direct child of the RecyclerView. The label must
        // sit inside a RecyclerView for the climb to stop.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent form = shadowOf(data).getNextStartedActivity();
        // The row opens the web exam activity, which loads the form's page.
        Activity web = Robolectric.buildActivity(QualityDoExamH5Activity.class, form).setup().get();
        idle(5);
        String url = URLDecoder.decode(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl(), "utf-8");
        // The family form is reached through this hash route of the loaded URL.
        assertTrue(url, url.contains("#!/qomtest/student/family?"));
    }

    /** The exam-list requests received so far (other pages' loads may arrive meanwhile). */
    private static long examListRequests() {
        // Counts every received request whose text contains the exam-list path; other requests do
        // not affect the count.
        return server.received().stream().filter(r -> r.contains("/qom/exams/actions/my_exams")).count();
    }

    /** The last exam-list request, once one ending with the given parameter arrived (20 s at most). */
    static String lastExamListRequestWith(String parameter) throws InterruptedException {
        // 500 rounds of idle(1), each sleeping 20 ms, so at least 10 s pass before null is
        // returned.
        for (int i = 0; i < 500; i++) {
            List<String> received = server.received();
            // Scans from the newest request backward and looks only at the newest exam-list
            // request. If it lacks the parameter, the scan breaks and waits for a newer one, so an
            // older request that matched does not count. For example, after a module request and
            // then a status request, asking for is_submit=true checks only the status request.
            for (int j = received.size() - 1; j >= 0; j--) {
                if (received.get(j).contains("/qom/exams/actions/my_exams")) {
                    if (received.get(j).contains(parameter)) {
                        return received.get(j);
                    }
                    break;
                }
            }
            idle(1);
        }
        return null;
    }

    @Test
    public void examListAsksForTheChosenModuleStatusOriginYearsAndWord() throws Exception {
        // A single module; tapping its name must add its code to the exam-list request.
        server.put(API + "v1/qom/exams/modules", "[{\"code\":\"mental_health\",\"name\":\"Mental health\"}]");
        server.put(API + "v1.1/qom/exams/actions/my_exams", "{\"total\":0,\"items\":[]}");
        Activity page = openPage("fragment_main_page");
        waitForText(page, "Mental health").performClick();
        assertNotNull(lastExamListRequestWith("qom_module_code=mental_health"));
        ((Spinner) page.findViewById(R.id.spinner_category_status)).setSelection(2);
        assertNotNull(lastExamListRequestWith("is_submit=true"));
        ((Spinner) page.findViewById(R.id.spinner_category_origin)).setSelection(1);
        assertNotNull(lastExamListRequestWith("origin=psychology_teacher"));
        Spinner time = page.findViewById(R.id.spinner_category_time);
        // Reads the four characters at indexes 5 to 8 of the second time item's text as a year Y.
        // Choosing that item must ask for a start date of (Y-1)-09-01.
        int year = Integer.parseInt(time.getItemAtPosition(1).toString().substring(5, 9));
        time.setSelection(1);
        assertNotNull(lastExamListRequestWith("year_start_date=" + (year - 1) + "-09-01"));
        // Position 6 must send an empty start date and an end date of (Y-4)-8-31, with no zero
        // before the month.
        time.setSelection(6);
        assertNotNull("before the years listed", lastExamListRequestWith("year_start_date=&year_end_date=" + (year - 4) + "-8-31"));

        EditText search = page.findViewById(R.id.faq_search_text);
        // The count is taken before the blank search; after 20 rounds of idling it must be
        // unchanged.
        long asked = examListRequests();
        search.setText("  ");
        page.findViewById(R.id.tv_search).performClick();
        idle(20);
        assertEquals("a blank word asks nothing", asked, examListRequests());
        search.setText("Memory ");
        page.findViewById(R.id.tv_search).performClick();
        // The "&" right after "Memory" shows that the trailing space was trimmed, and the module
        // code still in the request shows that the filters combine.
        assertTrue(lastExamListRequestWith("title=Memory&").contains("qom_module_code=mental_health"));
    }

    /** The popup of the component's page offering the personal data form, once it shows. */
    static android.widget.PopupWindow waitForOffer(Activity page) throws InterruptedException {
        // Reads the private popup field of the QualityHomeFragment found among the activity's
        // fragments. It is returned only while showing, so waitFor keeps polling until the popup
        // appears or 20 s pass.
        return waitFor(() -> {
            for (Object fragment : ((androidx.fragment.app.FragmentActivity) page).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QualityHomeFragment) {
                    android.widget.PopupWindow offer = ReflectionHelpers.getField(fragment, "mPopupWindowIsFirst");
                    return offer != null && offer.isShowing() ? offer : null;
                }
            }
            return null;
        });
    }

    /**
     * Climbs from the title text to the row that is a direct child of a RecyclerView; the title
     * must be inside such a list.
     */
    static View examRow(Activity page, String title) {
        View row = findText(page.getWindow().getDecorView(), title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void examRowOpensNothingOfflineAndWithoutBaseInfoOffersThePersonalData() throws Exception {
        seedBaseInfo(false);
        // An item with only an id and a title is enough for the row to show.
        server.put(API + "v1.1/qom/exams/actions/my_exams", "{\"total\":1,\"items\":[{\"id\":\"e4\",\"title\":\"Reading\"}]}");
        Activity page = openPage("fragment_main_page");
        assertNotNull(waitForText(page, "Reading"));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, tapping the row must only toast and start no exam.
        shadowOf(manager).setActiveNetworkInfo(null);
        examRow(page, "Reading").performClick();
        assertEquals("The network is not connected", ShadowToast.getTextOfLatestToast());
        assertNull(startedExam());

        // Restores the wifi network and signs in again before the second tap.
        signInStudent();
        examRow(page, "Reading").performClick();
        android.widget.PopupWindow offer = waitForOffer(page);
        assertNotNull(offer);
        assertNull(startedExam());
        // Confirming the offer starts the personal data activity, which must be the next started
        // intent.
        offer.getContentView().findViewById(R.id.tv_ok).performClick();
        Intent personal = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QualityPersonalDataActivity.class.getName(), personal.getComponent().getClassName());
    }

    /**
     * An item with only an id, opened as category OTHER, with about 100 ms of looper time to set
     * up the web view.
     */
    static QualityDoExamH5Activity openWebExam() throws InterruptedException {
        MyExamsModel.ItemsBean item = new MyExamsModel.ItemsBean();
        item.setId("e5");
        Intent intent = QualityDoExamH5Activity.getIntent(RuntimeEnvironment.getApplication(), item,
                QualityDoExamH5Activity.EXAM_CATEGORY.OTHER);
        QualityDoExamH5Activity exam = Robolectric.buildActivity(QualityDoExamH5Activity.class, intent).setup().get();
        idle(5);
        return exam;
    }

    /** What the exam page's script calls: slp_api.callNative(type, json). */
    static void callNative(Activity page, String type, String json) throws Exception {
        // The bridge object is the JavaScript interface registered under "slp_api". Its callNative
        // is found and made accessible by reflection so it can be invoked the way the page script
        // invokes it, followed by two idle rounds for posted work.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webview)).getJavascriptInterface("slp_api");
        Method callNative = bridge.getClass().getDeclaredMethod("callNative", String.class, String.class);
        callNative.setAccessible(true);
        callNative.invoke(bridge, type, json);
        idle(2);
    }

    @Test
    public void webExamOpensItsNewTabInTheWebPageAndClosesOnRequest() throws Exception {
        QualityDoExamH5Activity exam = openWebExam();
        // The href in the JSON must become the URL that the new web view activity loads.
        callNative(exam, "openNewTab", "{\"title\":\"Report\",\"href\":\"" + server.baseUrl() + "/qom/report.html\"}");
        Intent tab = shadowOf(exam).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebViewActivity.class, tab).setup().get();
        idle(5);
        assertEquals(server.baseUrl() + "/qom/report.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        // closeNewTab needs no payload; it must finish the exam activity.
        callNative(exam, "closeNewTab", "");
        assertTrue(exam.isFinishing());
    }

    @Test
    public void webExamHandsTheBackKeyToItsPageOnceThePageHasLoaded() throws Exception {
        QualityDoExamH5Activity loading = openWebExam();
        // Before the page reports that loading ended, the back key finishes the activity.
        loading.onBackPressed();
        assertTrue(loading.isFinishing());

        QualityDoExamH5Activity exam = openWebExam();
        // Once loading_status is "end", the back key goes to the page script instead, as the
        // evaluated javascript: call shows.
        callNative(exam, "onWebPageLoadingStatusChange", "{\"loading_status\":\"end\"}");
        exam.onBackPressed();
        assertFalse(exam.isFinishing());
        assertEquals("javascript:window.slp_api.callWeb(\"onBackPressed\",\"\")",
                shadowOf((WebView) exam.findViewById(R.id.webview)).getLastEvaluatedJavascript());
    }

    @Test
    public void webExamDownloadsTheReportOnlyWithTheStoragePermission() throws Exception {
        QualityDoExamH5Activity exam = openWebExam();
        String report = "{\"file_name\":\"report.pdf\",\"url\":\"" + server.baseUrl() + "/qom/report.pdf\"}";
        // Without the storage permission the download must not be queued.
        callNative(exam, "downloadReport", report);
        DownloadManager downloads = (DownloadManager) exam.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // A denied result for request code 1 must toast and still queue nothing.
        exam.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to download", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // With the permission granted, the same call queues one download whose URI and title come
        // from the JSON's url and file_name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        callNative(exam, "downloadReport", report);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(server.baseUrl() + "/qom/report.pdf", shadowOf(request).getUri().toString());
        assertEquals("report.pdf", shadowOf(request).getTitle().toString());
    }
}
