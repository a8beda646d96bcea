/*
 * Runs the SDK's init page against the shared server. The page binds two services that load the
 * user's info and the code tables. It then either opens the main container and finishes, or shows
 * an error and stays. The services are built by Robolectric and registered for binding before the
 * page starts, and each test signs in with its own account first.
 */
package com.nd.sdp.slp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.component.MainContainerActivity;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.activity.SlpInitActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.service.CommonCodeService;
import com.nd.sdp.slp.sdk.biz.service.InitUserInfoService;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import standin.StandInServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlpInitTest {
    /**
     * Prefix of the API paths the init services call; user info and codes hang off it.
     */
    private static final String API = "/fepapi.svc.example/v1/";
    private static StandInServer server;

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

    /** Android hands a bound service's binder to the connection; here the services are built by Robolectric. */
    private static void bindable(Class<? extends Service> service) {
        Application application = RuntimeEnvironment.getApplication();
        // The service is created first so that its onBind binder can be handed to the
        // application's shadow for that intent.
        Service instance = Robolectric.buildService(service).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(application, service),
                new ComponentName(application, service), instance.onBind(new Intent(application, service)));
    }

    /**
     * Builds the init page with the main page's cmp address as its target and takes it through
     * setup.
     */
    private static Activity runInit() throws Exception {
        Intent intent = SlpInitActivity.getIntent(RuntimeEnvironment.getApplication(),
                "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab", null);
        return Robolectric.buildActivity(SlpInitActivity.class, intent).setup().get();
    }

    @Test
    public void withoutUserInfoTheInitPageShowsTheErrorAndStays() throws Exception {
        // A DELETE for the user-info path is sent straight to the server, so this test gets no
        // user info there; getResponseCode is what sends the request.
        HttpURLConnection delete = (HttpURLConnection) new URL(server.baseUrl() + API + "users/actions/get_user_info").openConnection();
        delete.setRequestMethod("DELETE");
        delete.getResponseCode();
        server.put("/aqapi.example/v0.93/accounts/lucy", "{\"user_id\":3003,\"nick_name\":\"Lucy\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lucy", "pw", null, null, null, null, null);
        // Both services must be bindable before the init page starts.
        bindable(InitUserInfoService.class);
        bindable(CommonCodeService.class);

        Activity init = runInit();
        View error = null;
        // Polls up to 200 times for a shown TextView with the error text, sleeping 25 ms between
        // tries.
        for (int i = 0; i < 200 && error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            error = find(init.getWindow().getDecorView(), "UserInfo is NULL");
            if (error == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull(error);
        // No next page is started and the init page stays open.
        assertNull(shadowOf(init).getNextStartedActivity());
        assertFalse(init.isFinishing());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given string.
     * contentEquals compares the whole CharSequence, so styled text still matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void initLoadsTheStudentAndHisCodesThenOpensTheSuccessfulPage() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/hanmei", "{\"user_id\":2002,\"nick_name\":\"Han Mei\",\"password\":\"pw\"}");
        // The student whose account is signed in below; the id 2002 matches that account's
        // user_id.
        server.put(API + "users/actions/get_user_info", "{\"id\":\"2002\",\"real_name\":\"Han Mei\",\"role\":\"STUDENT\","
                + "\"roles\":[\"STUDENT\"],\"student_info\":{\"edu_period\":\"P2\",\"student_status\":\"studying\"}}");
        // hidden is a string in this answer: ART is marked hidden and MATH is not.
        server.put(API + "commonapi/get_codes", "[{\"code_type\":\"course\",\"name\":\"Courses\",\"items\":["
                + "{\"code\":\"MATH\",\"name\":\"Maths\",\"hidden\":\"false\"},"
                + "{\"code\":\"ART\",\"name\":\"Art\",\"hidden\":\"true\"}]}]");
        UCManager.getInstance().login("hanmei", "pw", null, null, null, null, null);
        bindable(InitUserInfoService.class);
        bindable(CommonCodeService.class);

        Activity init = runInit();
        Intent next = null;
        // Polls until the init page starts another activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(init).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(25);
            }
        }
        assertNotNull(next);
        assertEquals(MainContainerActivity.class.getName(), next.getComponent().getClassName());
        // After opening the main container, the init page finishes itself.
        assertTrue(init.isFinishing());
        assertEquals("Han Mei", UserInfoBiz.getInstance().getUserInfo().getReal_name());
        assertEquals("Maths", SlpDataStoreFactory.getItemName(CodeTable.COURSE, "MATH"));
        // A hidden code's name reads as an empty string.
        assertEquals("", SlpDataStoreFactory.getItemName(CodeTable.COURSE, "ART"));
    }
}
