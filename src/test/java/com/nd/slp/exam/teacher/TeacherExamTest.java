package com.nd.slp.exam.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.slp.exam.teacher.activity.ExamOverviewActivity;
import com.nd.slp.exam.teacher.activity.ExamStudentListActivity;
import com.nd.slp.exam.teacher.activity.PaperWrapperActivity;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.teacher.exam.R;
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
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherExamTest {
    static final String API = "/fepapi.svc.example/";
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
    public void signInTeacher() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/hanmei", "{\"user_id\":2001,\"nick_name\":\"Han Mei\",\"password\":\"pw\"}");
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"2001\",\"real_name\":\"Han Mei\",\"role\":\"TEACHER\","
                + "\"roles\":[\"TEACHER\"],\"course\":\"MATH\",\"teacher_info\":{\"school_id\":\"s1\",\"teach_infos\":[{\"course\":\"MATH\","
                + "\"classes\":[{\"class_id\":\"c1\",\"class_name\":\"Class One\",\"edu_period\":\"P2\",\"grade\":\"G7\"}]}]}}");
        UCManager.getInstance().login("hanmei", "pw", null, null, null, null, null);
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

    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The shown view that shows this text. */
    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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
    public void markListShowsThePapersOfTheTeacherAndOpensTheOverview() throws Exception {
        // The service names the path from the host root (a leading slash), so it lands at the server's root.
        server.put("/v1.2/marks", "{\"total\":1,\"items\":[{\"id\":\"e1\",\"paper_id\":\"p1\",\"title\":\"Fractions quiz\","
                + "\"test_type\":\"UNITTEST\",\"status\":\"marking\",\"display_status\":\"marking\",\"mark_mode\":\"fixed\","
                + "\"class_id\":\"c1\",\"submit_count\":3,\"joining_count\":4,\"mark_count\":1}]}");
        Context context = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(PaperWrapperActivity.class, PaperWrapperActivity.getIntent(context, 0)).setup().get();
        idle(100);
        View title = findText(page.getWindow().getDecorView(), "Fractions quiz");
        assertNotNull(title);

        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamOverviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", ExamDataBiz.instance().getPaperInfo().getId());
    }

    @Test
    public void emptyMarkListShowsTheTipOfTheTab() throws Exception {
        server.put("/v1.2/marks", "{\"total\":0,\"items\":[]}");
        Context context = RuntimeEnvironment.getApplication();
        Activity page = Robolectric.buildActivity(PaperWrapperActivity.class, PaperWrapperActivity.getIntent(context, 0)).setup().get();
        idle(100);
        assertNotNull(findText(page.getWindow().getDecorView(), context.getString(R.string.slp_te_prompt_no_data_term_test)));
    }

    static final String MARK = "{\"id\":\"e1\",\"paper_id\":\"p1\",\"title\":\"\",\"test_type\":\"UNITTEST\",\"status\":\"marking\","
            + "\"display_status\":\"marking\",\"mark_mode\":\"fixed\",\"class_id\":\"c1\",\"submit_count\":0,\"joining_count\":4,\"mark_count\":0}";

    static Activity openOverview() throws InterruptedException {
        ExamDataBiz.instance().setPaperInfo(new Gson().fromJson(MARK, PaperInfo.class));
        // As the mark list opens it (IntentHelp.toExamOverviewActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamOverviewActivity.class)
                .putExtra("KEY_IS_PAPER_BANK", false).putExtra("exam_id", "e1").putExtra("mark_type", "question");
        Activity page = Robolectric.buildActivity(ExamOverviewActivity.class, intent).setup().get();
        idle(100);
        return page;
    }

    @Test
    public void overviewShowsThePaperOfTheMark() throws Exception {
        server.put(API + "v1/marks/actions/get", MARK);
        server.put(API + "v1/marks/settings", "{\"isUnitTestAnonymous\":false}");
        server.put(API + "v1/papers/p1/questions", "[{\"id\":\"q1\",\"question_type\":10},{\"id\":\"q2\",\"question_type\":10}]");
        server.put(API + "v1/papers/p1", "{\"paper_id\":\"p1\",\"title\":\"Fractions quiz\",\"parts\":[{\"title\":\"Choice\","
                + "\"question_identities\":[\"q1\",\"q2\"]}]}");
        Activity page = openOverview();
        assertNotNull(findText(page.getWindow().getDecorView(), "Fractions quiz"));
        assertFalse(page.isFinishing());
    }

    @Test
    public void overviewClosesWithoutMarkingSettings() throws Exception {
        server.put(API + "v1/marks/actions/get", MARK);
        HttpURLConnection delete = (HttpURLConnection) new URL(server.baseUrl() + API + "v1/marks/settings").openConnection();
        delete.setRequestMethod("DELETE");
        delete.getResponseCode();
        Activity page = openOverview();
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.slp_te_get_marking_set_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void studentListShowsWhoSubmitted() throws Exception {
        server.put(API + "v1.2/exams/e1/students", "{\"total\":3,\"items\":[{\"user_id\":\"3001\",\"real_name\":\"Li Lei\","
                + "\"join_status\":\"Submit\"},{\"user_id\":\"3002\",\"real_name\":\"Lucy\",\"join_status\":\"Submit\"},"
                + "{\"user_id\":\"3003\",\"real_name\":\"Lily\",\"join_status\":\"Unsubmit\"}]}");
        // As the overview opens it (IntentHelp.toExamStudentListActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamStudentListActivity.class)
                .putExtra("exam_id", "e1").putExtra("key_class_id", "c1");
        Activity page = Robolectric.buildActivity(ExamStudentListActivity.class, intent).setup().get();
        idle(100);
        View screen = page.getWindow().getDecorView();
        assertNotNull(findText(screen, "Submitted (2)"));
        assertNotNull(findText(screen, "Not submitted (1)"));
        assertNotNull(findText(screen, "Lucy"));
        assertNotNull(findText(screen, "Lily"));
    }
}
