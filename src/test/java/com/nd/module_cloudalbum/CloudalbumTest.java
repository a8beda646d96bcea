package com.nd.module_cloudalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import standin.StandInServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CloudalbumTest {
    private static final String ALBUM = "/im-album.svc.example/v0.1";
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

    @Before
    public void signIn() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
    }

    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            Thread.sleep(50);
        }
        throw last;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static <T extends Activity> T openPage(String url, Class<T> page) {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String album(String id, String title, int category) {
        return "{\"album_id\":\"" + id + "\",\"title\":\"" + title + "\",\"category\":" + category + ",\"user_id\":\"1001\"}";
    }

    @Test
    public void mainPageListsTheUsersAlbums() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":2,\"items\":[" + album("a1", "Holidays", 0) + "," + album("a2", "School", 0) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Holidays") && shown.contains("School"));
        });
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/albums?u=1001&category="));
    }
}
