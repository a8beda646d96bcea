package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    private static final String VOTES = "/new-vote.svc.example/v0.1/votes";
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

    private static String vote(String id, String title, int status) {
        return "{\"id\": \"" + id + "\", \"title\": \"" + title + "\", \"content\": \"Where shall we eat?\", \"status\": " + status
                + ", \"vote_type\": 0, \"item_type\": 0, \"join_num\": 3, \"votes\": 3, \"created_at\": 1714550400000,"
                + " \"vote_items\": [{\"it_id\": 1, \"item_name\": \"Noodles\"}, {\"it_id\": 2, \"item_name\": \"Rice\"}]}";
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

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static <T extends Activity> T openPage(String url, Class<T> page) {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void detailPageShowsTheVoteOfTheServer() throws Exception {
        server.put(VOTES + "/v1", vote("v1", "Lunch place", 3));

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=v1", VoteDetailActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("Lunch place") && shown.contains("Noodles") && shown.contains("Rice"));
        });
    }

    @Test
    public void deleteEventDeletesTheVotesAtTheServer() throws Exception {
        server.put(VOTES + "/v2", vote("v2", "Old vote", 3));
        MapScriptable params = new MapScriptable();
        params.put("voteIds", new String[]{"v2"});

        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_ndvote_delete_votes", params);

        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + VOTES + "/v2"));
        assertEquals(null, server.get(VOTES + "/v2"));
    }
}
