package com.nd.slp.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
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

// A tall screen, so that each list of the plain layouts gets room below the bars and filters.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    static final String API = "/fepapi.svc.example/";
    static final String FAQ = "/fep-faq-service.svc.example/v1/";
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Spinners report a selection after layout, as on a device, not at once from setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    @Before
    public void signInStudent() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":3001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        server.put(API + "v1/users/actions/get_user_info", "{\"id\":\"3001\",\"real_name\":\"Li Lei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"school_id\":\"s1\",\"edu_period\":\"P2\",\"grade\":\"K7\","
                + "\"class_id\":\"c1\",\"courses\":[\"MATH\"]}}");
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

    /** Opens a page of the component from its cmp:// address, as the app's menus do. */
    static Activity open(String page) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(app, "cmp://com.nd.sdp.component.slp.slp-biz-faq/" + page);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static final String QUESTION = "{\"question_id\":\"q1\",\"title\":\"How do fractions add?\",\"content\":\"1/2 + 1/3\","
            + "\"course\":\"MATH\",\"edu_period\":\"P2\",\"grade\":\"K7\",\"ask_user_id\":\"3002\",\"ask_user_name\":\"Lucy\","
            + "\"create_date\":\"2026-12-01T10:00:00.000+0800\",\"status\":\"unresolved\",\"target_range\":\"all\","
            + "\"answer_count\":2,\"answerer_count\":2,\"attachments\":[],\"answers\":[]}";

    @Test
    public void faqCenterListsTheQuestions() throws Exception {
        server.put(FAQ + "faqcenter/students/questions", "{\"total\":1,\"waitingCount\":0,\"items\":[" + QUESTION + "]}");
        Activity page = open("faq_center");
        assertEquals(FaqCenterActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
        assertFalse(page.findViewById(R.id.include_noadopt_layout).isShown());
    }

    @Test
    public void myQuestionsListsTheStudentsQuestions() throws Exception {
        server.put(FAQ + "faqcenter/my_questions", "{\"total\":1,\"items\":[" + QUESTION + "]}");
        Activity page = open("my_questions");
        assertEquals(FaqQuestionListMineActivity.class, page.getClass());
        assertNotNull(findText(page.getWindow().getDecorView(), "How do fractions add?"));
    }

    @Test
    public void askPageOpensToPostANewQuestion() throws Exception {
        // Its resource (NDR) services are built from the gateway host, which has no trailing slash.
        Activity page = open("faq_ask_modify_question");
        assertEquals(FaqAskModifyQuestionActivity.class, page.getClass());
        assertEquals(SlpFaqConstant.INTENT_VALUE_ASK_TYPE, page.getIntent().getStringExtra(KeyConfig.KEY_QUESTION_OPERATE_TYPE));
        assertTrue(page.findViewById(R.id.questionTitle).isShown());
    }
}
