/*
 * Tests the vote component end to end under Robolectric, through its pages, component events and
 * IM extensions. Each test seeds answers on a shared local HTTP server by request path, opens a
 * page by its cmp address or fires a component event, and then checks what the views show and
 * which requests reached the server. Answers arrive on background threads and are posted back to
 * the main thread, so most checks run through waitFor, which idles the main looper and retries
 * until the check passes. Helpers at the end search view trees for text, clickable ancestors, edit
 * fields and picker wheels. A further group of helpers delivers IM system messages, so the group
 * statistics extension can be tested through its conversation tags, chat texts and
 * flow-interaction views.
 */
package com.nd.sdp.android.ndvote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.nd.slp.student.exam.ExamListTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.android.im.extend.interfaces.IAllMessageReadListener2;
import com.nd.android.im.extend.interfaces.IMessageReadListener;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsCacheManager;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupSelectVoteTypeActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ClickSpan;
import com.nd.sdp.android.ndvote.groupstatistics.utils.FlowInteractUtil;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.module.votepublish.Request;
import com.nd.sdp.android.ndvote.module.votepublish.view.VotePublishActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.db.VoteDbService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;
import com.nd.sdp.im.flow_interact_extender.GroupChatFragmentLifeCycle_FlowInteract;
import com.nd.sdp.im.flow_interact_extender.adapter.FlowInteractAdapter;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.core.search.MessageSelector;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import standin.StandInServer;

/**
 * State outlives each test in this class: the server's seeds and request log, the sign-in, and the
 * local vote database. For that reason every test uses its own vote ids (v1, v2, s21 and so on),
 * so one test's seeds and records cannot answer another test's requests.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    /**
     * Path prefix of the vote service. Some seeds below append "//votes" to it: a seed must match
     * the request path exactly as the client builds it, doubled slash included.
     */
    private static final String SERVICE = "/new-vote.svc.example/v0.1";
    private static final String VOTES = SERVICE + "/votes";
    /**
     * Prefix of the group service; openCreateTabWithRole seeds a group, its members and its roles
     * under it.
     */
    private static final String GROUPS = "/im-group.svc.example/v0.2/groups";
    /**
     * One server for the whole class. A seed put by one test stays until it is overwritten, and
     * received() returns every request since the server started.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The server is started before any page is opened, so that its base URL is in place before
        // AppFactory first reads it.
        server = StandInServer.start(null);
        // Every service path seeded in the tests is resolved against this base URL, so this
        // property must be set before any request is made.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so that nothing run later reads the
        // address of a stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** The publish limit is kept for the user once fetched: each test reads it from its own seed. */
    @Before
    public void forgetThePublishLimit() {
        // Without this, a limit_type fetched in one test (for example 2 in
        // publishPageStaysClosedWhileThePublishLimitHolds) would decide whether the publish page
        // opens in a later test.
        VoteServiceFactory.getInstance().getConfigService().clearLimitConfig();
    }

    /**
     * The vote's items have it_id 1 ("Noodles") and 2 ("Rice"), so choosing "Rice" makes the
     * client send {"it_ids":[2]}. Id and title are inserted without escaping, so they must not
     * contain a double quote. Tests add fields by replacing "\"status\"" with the new field
     * followed by "\"status\"".
     */
    private static String vote(String id, String title, int status) {
        return "{\"id\": \"" + id + "\", \"title\": \"" + title + "\", \"content\": \"Where shall we eat?\", \"status\": " + status
                + ", \"vote_type\": 0, \"item_type\": 0, \"join_num\": 3, \"votes\": 3, \"created_at\": 1714550400000,"
                + " \"vote_items\": [{\"it_id\": 1, \"item_name\": \"Noodles\"}, {\"it_id\": 2, \"item_name\": \"Rice\"}]}";
    }

    /**
     * Runs the check up to 200 times, 50 ms apart, which is about ten seconds in all. Only an
     * AssertionError makes it retry; any other exception thrown by the check propagates at once.
     * When every round fails, the last failure is rethrown, so its message is the one the report
     * shows.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 200; i++) {
            // Runs the main-thread tasks that background answers have posted, so the check sees
            // views updated from those answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            // The pause gives network and database threads time to finish before the next round.
            Thread.sleep(50);
        }
        // last cannot be null here: the loop runs at least once, and every round that reaches this
        // point has caught a failure.
        throw last;
    }

    /**
     * Collects, depth first, the text of each visible TextView that has text, EditText fields
     * included. A subtree is entered only through visible groups, so anything under a hidden
     * parent is left out. Views that are not TextViews or ViewGroups add nothing. The same list is
     * filled and returned, so callers pass a new list.
     */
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

    /**
     * Opens a page by the address the program itself uses, then checks which activity the address
     * actually started.
     */
    private static <T extends Activity> T openPage(String url, Class<T> page) throws InterruptedException {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        return started(page);
    }

    /** The page that the program started last, set up. */
    private static <T extends Activity> T started(Class<T> page) throws InterruptedException {
        // A one-element array lets the lambda keep the intent between retries.
        // getNextStartedActivity consumes each intent it returns, so once an intent is found it
        // must not be read a second time.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Keeps the intent found in an earlier round; otherwise asks the shadow application
            // for the next activity started since the last call.
            started[0] = started[0] != null ? started[0] : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(started[0] != null);
        });
        Intent intent = started[0];
        // Confirms that the address was routed to the expected page class, not merely to some
        // activity.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The shadow application only records the start request and does not launch the activity,
        // so the page is built from the recorded intent. setup() takes it through create, start
        // and resume, and makes it visible.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * Status 3 is the status these tests give to a vote that is open to voting.
     */
    @Test
    public void detailPageShowsTheVoteOfTheServer() throws Exception {
        server.put(VOTES + "/v1", vote("v1", "Lunch place", 3));

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=v1", VoteDetailActivity.class);
        // The title and both items are filled in only after the detail request is answered, so the
        // check is retried until they appear.
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("Lunch place") && shown.contains("Noodles") && shown.contains("Rice"));
        });
    }

    /**
     * Choosing the second item must send its it_id, 2, in the body of a POST to the vote's own
     * path.
     */
    @Test
    public void detailPageSendsTheChosenOptionToTheServer() throws Exception {
        server.put(VOTES + "/v4", vote("v4", "Class trip", 3));

        Activity activity = openDetailOnceShown("v4");
        // The item's text view does not handle the tap itself; clickable climbs to the row that
        // does.
        clickable(textView(activity.getWindow().getDecorView(), "Rice")).performClick();
        activity.findViewById(R.id.ndvote_dovote_btn).performClick();

        waitFor(() -> {
            String sent = server.received().toString();
            // The expected request line has the form "POST path body", so it checks the method,
            // the path and the exact JSON body together.
            assertTrue(sent, sent.contains("POST " + VOTES + "/v4 {\"it_ids\":[2]}"));
        });
    }

    /**
     * Waits until "Rice" is shown, because the items render only after the detail arrives, and the
     * tests tap them right after this returns.
     */
    private static Activity openDetailOnceShown(String voteId) throws InterruptedException {
        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=" + voteId, VoteDetailActivity.class);
        waitFor(() -> assertTrue(textView(activity.getWindow().getDecorView(), "Rice") != null));
        return activity;
    }

    @Test
    public void detailPageSendsNoVoteWithoutAChoiceAndShowsTheServersRefusal() throws Exception {
        // The GET seed lets the page render the vote. The POST seed and the 403 then make voting
        // fail with the service error code VOTE/VI_FINISHED.
        server.put(VOTES + "/v12", vote("v12", "Late vote", 3));
        server.put("POST " + VOTES + "/v12", "{\"code\": \"VOTE/VI_FINISHED\", \"message\": \"finished\"}");
        server.refuse("POST " + VOTES + "/v12", 403);

        Activity activity = openDetailOnceShown("v12");
        // Pressing vote with no item chosen shows a toast at once, on the main thread, without a
        // request.
        activity.findViewById(R.id.ndvote_dovote_btn).performClick();
        assertEquals(activity.getString(R.string.ndvote_do_vote_uncheck_text), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server for v12 yet, which proves the client checked the choice
        // before sending.
        assertTrue(!server.received().toString().contains("POST " + VOTES + "/v12"));

        clickable(textView(activity.getWindow().getDecorView(), "Noodles")).performClick();
        activity.findViewById(R.id.ndvote_dovote_btn).performClick();
        // showedToast searches all toasts shown, so a later toast cannot hide this one. The
        // expected text is the message the page uses for the finished error code.
        waitFor(() -> assertTrue(ShadowToast.showedToast(activity.getString(R.string.ndvote_vote_vi_finished))));
    }

    /**
     * Status 5 is handled by the page as an ended vote; a vote carrying delete_status 1 is handled
     * as deleted, even though its status is 3.
     */
    @Test
    public void detailPageClosesForAnEndedOrADeletedVote() throws Exception {
        server.put(VOTES + "/v5", vote("v5", "Closed vote", 5));
        // The replace puts "delete_status": 1 in front of the status field, keeping the JSON
        // valid.
        server.put(VOTES + "/v6", vote("v6", "Gone vote", 3).replace("\"status\"", "\"delete_status\": 1, \"status\""));

        final Activity ended = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=v5", VoteDetailActivity.class);
        // The page finishes itself once the detail arrives, so waitFor is needed before the toast
        // is read.
        waitFor(() -> assertTrue(ended.isFinishing()));
        // getTextOfLatestToast reads only the newest toast, so the refusal must be the last toast
        // shown.
        assertEquals(ended.getString(R.string.ndvote_do_vote_is_end), ShadowToast.getTextOfLatestToast());

        final Activity deleted = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=v6", VoteDetailActivity.class);
        waitFor(() -> assertTrue(deleted.isFinishing()));
        assertEquals(deleted.getString(R.string.ndvote_get_vote_detail_delete), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The more menu's item 1 is shown only when the signed-in user's uid matches the vote's uid, 8
     * here.
     */
    @Test
    public void publisherDeletesHisVoteFromTheDetailsMoreMenu() throws Exception {
        signInUser8();
        server.put(VOTES + "/v8", vote("v8", "Own vote", 3).replace("\"status\"", "\"uid\": 8, \"status\""));

        final VoteDetailActivity activity = openPage("cmp://com.nd.social.component.ndvote/VoteDetail?voteId=v8", VoteDetailActivity.class);
        // Item 1 becomes visible only after the detail arrives and the publisher check has passed.
        waitFor(() -> assertTrue(shadowOf(activity).getOptionsMenu().findItem(1).isVisible()));
        shadowOf(activity).clickMenuItem(1);
        // The more dialog's delete view opens an alert, which becomes the latest dialog; its
        // positive button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.detail_moreDialog_deleteView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> assertTrue(activity.isFinishing()));
        // The page finishes after the delete, and the server log must contain the DELETE for v8.
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + VOTES + "/v8"));
    }

    @Test
    public void getVotesEventAnswersTheVotesOfTheServer() throws Exception {
        // The batch info request goes to a path with a doubled slash, so the seed is keyed by that
        // exact path.
        server.put("POST " + SERVICE + "//votes/infos", "{\"count\": 1, \"items\": [" + vote("v9", "Field trip", 3) + "]}");
        MapScriptable params = new MapScriptable();
        // The event expects the ids as a String array under "voteIds".
        params.put("voteIds", new String[]{"v9"});

        // triggerEventSync returns only after the handler has answered, so the request and the
        // results are checked without waiting.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_ndvote_get_votes", params);

        assertTrue(server.received().toString(), server.received().toString().contains("POST " + SERVICE + "//votes/infos {\"object_ids\":[\"v9\"]}"));
        // voteList maps each requested vote id to its vote; the vote's string form must carry the
        // seeded title.
        String shown = String.valueOf(((java.util.Map<?, ?>) results[0].get("voteList")).get("v9"));
        assertTrue(shown, shown.contains("Field trip"));
    }

    @Test
    public void groupChatMenuOffersTheStatisticsPageOfItsGroup() throws Exception {
        // The provider is queried with a JSON string. Type 1 has no entry (null), and type 2
        // answers a JSON array whose first object carries a url.
        IKvDataProvider entry = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.component.ndvote.gs.ProviderName");
        assertEquals(null, entry.getString("{\"type\": 1}"));
        String url = new JSONArray(entry.getString("{\"type\": 2}")).getJSONObject(0).getString("url");

        // The url holds a {gid} placeholder. With 1001 put in its place, the address must open the
        // statistics page.
        openPage(url.replace("{gid}", "1001"), GroupStatisticsActivity.class);
    }

    /**
     * The event builds a vote card from the raw JSON and returns it under "view". Taps on the card
     * go to the listener passed in.
     */
    @Test
    public void voteViewEventGivesACardOfTheVote() {
        MapScriptable params = new MapScriptable();
        params.put("voteInfo", vote("v7", "Book club", 3));
        params.put("showDelete", false);
        // A one-element array records from inside the lambda which view the listener received.
        final View[] tapped = new View[1];
        params.put("viewClickListener", (View.OnClickListener) v -> tapped[0] = v);

        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_ndvote_get_refresh_vote_view", params);

        View card = (View) results[0].get("view");
        List<String> shown = texts(card, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Book club"));
        // The listener may sit on a parent of the title, so clickable climbs to the view that
        // takes the tap.
        clickable(textView(card, "Book club")).performClick();
        assertTrue(tapped[0] != null);
    }

    /**
     * The old event names take and return different keys: a VoteInfo object in, "voteView" out,
     * and "voteId" with "isSuccess" for the delete.
     */
    @Test
    public void theOldEventNamesStillGiveAVotesViewAndDeleteAVote() throws Exception {
        MapScriptable params = new MapScriptable();
        // onGetVoteViewMethod takes a parsed VoteInfo rather than a JSON string, so
        // PublishHelper.toObject converts the seed first.
        params.put("voteInfo", PublishHelper.toObject(vote("v13", "Old card", 3), VoteInfo.class));
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "onGetVoteViewMethod", params);
        List<String> shown = texts((View) results[0].get("voteView"), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Old card"));

        server.put(VOTES + "/v14", vote("v14", "Old vote", 3));
        MapScriptable delete = new MapScriptable();
        delete.put("voteId", "v14");
        results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "onDeleteVoteMethod", delete);
        // isSuccess holds the Boolean true; assertEquals compares it with the boxed true.
        assertEquals(true, results[0].get("isSuccess"));
        // After the DELETE the server no longer holds the seed for v14, which shows the delete
        // reached it.
        assertEquals(null, server.get(VOTES + "/v14"));
    }

    @Test
    public void deleteEventDeletesTheVotesAtTheServer() throws Exception {
        server.put(VOTES + "/v2", vote("v2", "Old vote", 3));
        MapScriptable params = new MapScriptable();
        params.put("voteIds", new String[]{"v2"});

        // The event's result is ignored; the server's log and its contents are what count.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_ndvote_delete_votes", params);

        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + VOTES + "/v2"));
        assertEquals(null, server.get(VOTES + "/v2"));
    }

    /**
     * A single tab whose "show" label, "Class votes", is the text the list page must display for
     * it.
     */
    private static void seedTheServiceTab() {
        server.put(SERVICE + "/configs/tabs", "{\"tabs\": [{\"id\": \"t1\", \"name\": \"all\", \"show\": \"Class votes\", \"type\": \"all\", \"order\": 1}]}");
    }

    /**
     * Tapping a vote in the list must start the detail page with that vote's id in the "voteId"
     * extra.
     */
    @Test
    public void listPageShowsTheServiceTabsAndTheirVotes() throws Exception {
        seedTheServiceTab();
        // Seeded without a query. The page's request carries a query, so the test relies on the
        // server answering a path seed for any query that has no seed of its own.
        server.put(SERVICE + "/votes/range", "{\"count\": 1, \"items\": [" + vote("v3", "Trip day", 1) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteList", VoteListActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("Class votes") && shown.contains("Trip day"));
        });
        clickable(textView(activity.getWindow().getDecorView(), "Trip day")).performClick();
        // started() consumes the detail intent that the tap recorded, then checks that the intent
        // is for the detail page.
        assertEquals("v3", started(VoteDetailActivity.class).getIntent().getStringExtra("voteId"));
    }

    /**
     * The scope given in the list address must reach the publish page inside its Request extra.
     */
    @Test
    public void listPagesMenuOpensThePublishPageForItsScope() throws Exception {
        seedTheServiceTab();
        // limit_type 0 is the value these tests seed when publishing must be allowed.
        server.put(SERVICE + "/remain", "{\"limit_type\": 0}");

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteList?scopeType=2&scopeId=1001", VoteListActivity.class);
        // The menu gets item 1 only after the page has set up its menu, so the test waits for it.
        waitFor(() -> assertTrue(shadowOf(activity).getOptionsMenu().findItem(1) != null));
        shadowOf(activity).clickMenuItem(1);
        // The publish page receives the scope as a Serializable Request under
        // "vote_publish_request"; scopeType becomes the int 2.
        Request request = (Request) started(VotePublishActivity.class).getIntent().getSerializableExtra("vote_publish_request");
        assertEquals("1001", request.getScopeId());
        assertEquals(2, request.getScopeType());
    }

    @Test
    public void listPageShowsTheEndedVotesOnItsSecondButton() throws Exception {
        seedTheServiceTab();
        server.put(SERVICE + "/votes/range", "{\"count\": 1, \"items\": [" + vote("v10", "Trip day", 3) + "]}");
        // This query must match the request exactly, including the encoded range_role_type value
        // that the page sends when no range is given. It is answered instead of the plain path
        // seed, so the ended list shows a different vote.
        server.put(SERVICE + "/votes/range?$count=true&$offset=0&$limit=20&status=5&type=all&range_role_type=%24%7Brange_role_type%7D",
                "{\"count\": 1, \"items\": [" + vote("v11", "Last term's trip", 5) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteList", VoteListActivity.class);
        waitFor(() -> assertTrue(textView(activity.getWindow().getDecorView(), "Trip day") != null));
        // rb_header_end switches the list to ended votes, which sends the status=5 request.
        activity.findViewById(R.id.rb_header_end).performClick();
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            // The open vote's title must be gone, which shows the list was replaced rather than
            // added to.
            assertTrue(shown.toString(), shown.contains("Last term's trip") && !shown.contains("Trip day"));
        });
    }

    /**
     * The tabs and the range are given as raw JSON in the address. Range type "2" must reach the
     * list request as range_role_type=2.
     */
    @Test
    public void listPageTabsFromTheAddressListTheVotesOfTheRangeItGives() throws Exception {
        server.put(SERVICE + "/votes/range", "{\"count\": 1, \"items\": [" + vote("v12", "Staff lunch", 1) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/VoteList?tabs=[{\"sdpBizType\":\"staff\",\"show\":\"Staff votes\"}]&range={\"type\":\"2\"}", VoteListActivity.class);
        waitFor(() -> assertTrue(textView(activity.getWindow().getDecorView(), "Staff lunch") != null));
        String sent = server.received().toString();
        assertTrue(sent, sent.contains("range_role_type=2"));
    }

    /** Opens the publish page at its address, fills a title and two options, and publishes until the page closes. */
    private static VotePublishActivity publishFrom(String address, String title, String first, String second) throws InterruptedException {
        // The publish page shows at least two option fields; the first two, in view-tree order,
        // receive the options.
        final VotePublishActivity page = openPage(address, VotePublishActivity.class);
        ((EditText) page.findViewById(R.id.ndvote_publish_voteTitle)).setText(title);
        List<EditText> options = editTexts(page.findViewById(R.id.ndvote_publish_options_container), new ArrayList<>());
        options.get(0).setText(first);
        options.get(1).setText(second);
        // The page's menu item 1 is the publish action; onOptionsItemSelected is called directly
        // with a RoboMenuItem of that id.
        page.onOptionsItemSelected(new RoboMenuItem(1));
        // The page closes only after publishing has finished, so its closing marks the end of the
        // publish.
        waitFor(() -> assertTrue(page.isFinishing()));
        return page;
    }

    @Test
    public void publishPageSendsTheNewVoteToTheServer() throws Exception {
        // limit_type 0 lets the publish page open and publish.
        server.put(SERVICE + "/remain", "{\"limit_type\": 0}");

        publishFrom("cmp://com.nd.social.component.ndvote/VotePublish", "Sports day", "Running", "Swimming");
        String sent = server.received().toString();
        // Only the title and the second option are checked, and both are looked for anywhere in
        // the received log.
        assertTrue(sent, sent.contains("POST " + SERVICE + "/votes") && sent.contains("Sports day") && sent.contains("Swimming"));
    }

    /**
     * The end time picked in the dialog must be sent as dead_line, in seconds.
     */
    @Test
    public void publishPageSendsTheEndTimeTurnedInItsDialog() throws Exception {
        server.put(SERVICE + "/remain", "{\"limit_type\": 0}");
        final VotePublishActivity page = openPage("cmp://com.nd.social.component.ndvote/VotePublish", VotePublishActivity.class);
        ((EditText) page.findViewById(R.id.ndvote_publish_voteTitle)).setText("Book fair");
        List<EditText> options = editTexts(page.findViewById(R.id.ndvote_publish_options_container), new ArrayList<>());
        options.get(0).setText("Friday");
        options.get(1).setText("Saturday");
        // The row that opens the end-time dialog.
        View row = page.findViewById(R.id.ndvote_publish_advanceSetting_endTimeRoot);
        // Below the screen's edge: the user scrolls to it.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        // tap is shared with another test class; the row must be on screen first, which the call
        // above ensures.
        tap(row);
        // The dialog is shown through the main looper, so the looper is idled before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's decor view is searched for its wheels and its buttons.
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // All three buttons must have a visible area of nonzero height, so the dialog's layout
        // leaves none of them cut off.
        for (int button : new int[]{R.id.ndvote_publish_dialog_clear, R.id.ndvote_publish_dialog_cancel, R.id.ndvote_publish_dialog_confirm}) {
            Rect seen = new Rect();
            assertTrue(shown.findViewById(button).getGlobalVisibleRect(seen) && seen.height() > 0);
        }
        // Month, day and year, then hour and minute, each a wheel.
        List<NumberPicker> wheels = numberPickers(shown, new ArrayList<>());
        // Tomorrow at this same time, from which the expected end time is built.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        // Neither the hour nor the minute of now, which the wheels show when the dialog opens.
        int hour = (end.get(Calendar.HOUR_OF_DAY) + 1) % 24;
        int minute = (end.get(Calendar.MINUTE) + 30) % 60;
        // turn steps upward and wraps from the maximum to the minimum, so any day within the
        // wheel's range can be reached.
        turn(wheels.get(1), end.get(Calendar.DAY_OF_MONTH));
        turn(wheels.get(4), minute);
        turn(wheels.get(3), hour);
        // The expected calendar is given the same hour and minute as the wheels.
        end.set(Calendar.HOUR_OF_DAY, hour);
        end.set(Calendar.MINUTE, minute);
        // The dialog sets no seconds, so they are zeroed. The milliseconds of now remain, which
        // the division by 1000 below absorbs.
        end.set(Calendar.SECOND, 0);
        // OK stores the time on the page; the looper is idled so the dialog's dismissal runs.
        tap(shown.findViewById(R.id.ndvote_publish_dialog_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        // Opened again to look, it shows the end time set, and OK with nothing turned keeps it.
        tap(row);
        // The reopened dialog is the latest dialog, so the wheels are read from it and not from
        // the first dialog.
        shadowOf(Looper.getMainLooper()).idle();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheels = numberPickers(again, new ArrayList<>());
        // Day, hour and minute must read back exactly as they were set, because the dialog
        // restores the stored end time.
        assertEquals(Arrays.asList(end.get(Calendar.DAY_OF_MONTH), hour, minute),
                Arrays.asList(wheels.get(1).getValue(), wheels.get(3).getValue(), wheels.get(4).getValue()));
        // Confirming with nothing turned must keep the end time as it was.
        tap(again.findViewById(R.id.ndvote_publish_dialog_confirm));
        shadowOf(Looper.getMainLooper()).idle();
        // Publishing through menu item 1 sends the vote with its end time.
        page.onOptionsItemSelected(new RoboMenuItem(1));
        waitFor(() -> assertTrue(page.isFinishing()));
        // Here dead_line is in seconds; the group statistics requests further down carry it in
        // milliseconds.
        String sent = server.received().toString();
        // To the second: the dialog keeps the milliseconds of the moment it opened.
        assertTrue(sent, sent.contains("\"title\":\"Book fair\"") && sent.contains("\"dead_line\":" + end.getTimeInMillis() / 1000));
    }

    /**
     * With draftOnOff=true, publishing stores a draft and returns its id instead of sending the
     * vote. The create event later publishes that draft.
     */
    @Test
    public void publishPageWithDraftsOnKeepsTheVoteUntilTheCreateEventPublishesIt() throws Exception {
        // Drafts are kept for the signed-in user, so the test signs in first.
        signInUser8();
        server.put(SERVICE + "/remain", "{\"limit_type\": 0}");
        String address = "cmp://com.nd.social.component.ndvote/VotePublish?draftOnOff=true";

        VotePublishActivity page = publishFrom(address, "Drama club", "Hamlet", "Macbeth");
        // The draft id comes back in the result intent of the page that closed.
        String draftId = shadowOf(page).getResultIntent().getStringExtra("draftId");
        // The title never reached the server, so the first publish only stored the draft.
        assertTrue(!server.received().toString().contains("Drama club"));

        // The draft id in the address makes the page load the draft and fill in its fields.
        final VotePublishActivity again = openPage(address + "&draftId=" + draftId, VotePublishActivity.class);
        waitFor(() -> assertEquals("Drama club",
                ((EditText) again.findViewById(R.id.ndvote_publish_voteTitle)).getText().toString()));

        MapScriptable params = new MapScriptable();
        params.put("voteId", draftId);
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_ndvote_create_vote", params);
        // The create event reports success as the string "0" under "code".
        assertEquals("0", results[0].get("code"));
        String sent = server.received().toString();
        // The POST carries the draft's title and its second option.
        assertTrue(sent, sent.contains("POST " + SERVICE + "/votes") && sent.contains("Drama club") && sent.contains("Macbeth"));
    }

    /**
     * With limit_type 2 the page must not open at all; a toast with the refusal is shown instead.
     */
    @Test
    public void publishPageStaysClosedWhileThePublishLimitHolds() throws Exception {
        server.put(SERVICE + "/remain", "{\"limit_type\": 2}");

        // goPage is called directly, because no page is expected to start.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.social.component.ndvote/VotePublish");
        String refusal = RuntimeEnvironment.getApplication().getString(R.string.ndvote_publish_limit_forever);
        // Among the toasts shown: a late answer of an earlier test's request may toast after it.
        waitFor(() -> assertTrue(ShadowToast.showedToast(refusal)));
        // No activity was started after the refusal.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A group vote (sub-type 23) of group 1001, still open. */
    private static String groupVote(String id, String title) {
        // Every group vote here has items 1 "Monday" and 2 "Friday", a join_num of 2 and once_max
        // of 1.
        return groupStatistic(id, title, 23);
    }

    /** A statistic of group 1001 (sub-type 21 a sign-up, 22 a PK, 23 a vote) by user 7, still open. */
    private static String groupStatistic(String id, String title, int scopeTypeSub) {
        // The tests change a statistic by string replacement: "status": 1 to 5, "uid": 7 to
        // another uid, and "1001" to another group. The last replaces every 1001 in the string,
        // and here the only one is scope_id. button_label is the text the sign-up button shows.
        return "{\"id\": \"" + id + "\", \"title\": \"" + title + "\", \"status\": 1, \"scope_type\": 2, \"scope_type_sub\": " + scopeTypeSub + ","
                + " \"button_label\": \"Count me in\","
                + " \"scope_id\": \"1001\", \"uid\": 7, \"join_num\": 2, \"votes\": 2, \"once_max\": 1, \"created_at\": 1714550400000,"
                + " \"vote_items\": [{\"it_id\": 1, \"item_name\": \"Monday\"}, {\"it_id\": 2, \"item_name\": \"Friday\"}]}";
    }

    /** Opens the group statistics page of group 1001 from its address, on its history tab. */
    private static Activity openGroupStatisticsHistory() throws InterruptedException {
        // GSMain opens the group statistics page for the scopeId in its address.
        Activity activity = openPage("cmp://com.nd.social.component.ndvote/GSMain?scopeId=1001", GroupStatisticsActivity.class);
        // The page shows its create tab first; rb_group_header_list switches it to the history
        // list.
        activity.findViewById(R.id.rb_group_header_list).performClick();
        return activity;
    }

    @Test
    public void groupStatisticsHistoryListsTheGroupsStatisticsAndOpensOne() throws Exception {
        // The list is answered from the plain VOTES path; the detail page fetches the statistic by
        // its own id.
        server.put(VOTES, "{\"count\": 1, \"items\": [" + groupVote("s1", "Meeting day") + "]}");
        server.put(VOTES + "/s1", groupVote("s1", "Meeting day"));

        final Activity list = openGroupStatisticsHistory();
        waitFor(() -> {
            List<String> shown = texts(list.getWindow().getDecorView(), new ArrayList<>());
            // The history item shows the title with a prefix for its sub-type, "[Vote]" for 23.
            assertTrue(shown.toString(), shown.contains("[Vote] Meeting day"));
        });
        // The list request is filtered by the page's group through scope_id.
        assertTrue(server.received().toString(), server.received().toString().contains("scope_id=1001"));

        // findViewById returns the first match in the tree, here the only item's root.
        list.findViewById(R.id.layout_root).performClick();
        // Tapping the item starts the detail page, which must show the title with its prefix and
        // both items.
        final Activity detail = started(GroupDetailActivity.class);
        waitFor(() -> {
            List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("[Vote] Meeting day") && shown.contains("Monday") && shown.contains("Friday"));
        });
    }

    @Test
    public void groupStatisticDetailListsWhoChoseTheOptionTappedInItsResult() throws Exception {
        // The detail lists who chose an item by fetching that item's users from the vote service,
        // and then each user's profile.
        server.put(VOTES + "/s7", groupVote("s7", "Picnic day"));
        server.put(SERVICE + "//votes/s7/2/users", "{\"items\": [{\"uid\": 9, \"vote_id\": \"s7\"}]}");
        server.put("/aqapi.example/v0.93/users/9", "{\"user_id\": 9, \"nick_name\": \"Li Ming\"}");

        // A GroupStatisticsActivity that is built but not set up serves as the context that starts
        // the detail. The last argument, 2, names the item whose users are listed, matching the
        // /s7/2/users path seeded above.
        GroupDetailActivity.startActivity(Robolectric.buildActivity(GroupStatisticsActivity.class).get(), null, "s7", 2);
        final Activity detail = started(GroupDetailActivity.class);
        waitFor(() -> {
            List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
            // The chooser's name comes from the profile fetched for uid 9.
            assertTrue(shown.toString(), shown.contains("Li Ming"));
        });
    }

    @Test
    public void groupSignUpDetailOpenedFromItsItemShowsItsCardAndItsJoiners() throws Exception {
        // Sub-type 21 is a sign-up; item 1 is asked for, and its users are seeded at /s9/1/users.
        server.put(VOTES + "/s9", groupStatistic("s9", "Cleanup day", 21));
        server.put(SERVICE + "//votes/s9/1/users", "{\"items\": [{\"uid\": 9, \"vote_id\": \"s9\"}]}");
        server.put("/aqapi.example/v0.93/users/9", "{\"user_id\": 9, \"nick_name\": \"Li Ming\"}");

        // A sign-up shows no tabs, so the item asked for has no tab to select; its card still shows.
        GroupDetailActivity.startActivity(Robolectric.buildActivity(GroupStatisticsActivity.class).get(), null, "s9", 1);
        final Activity detail = started(GroupDetailActivity.class);
        waitFor(() -> {
            List<String> shown = texts(detail.getWindow().getDecorView(), new ArrayList<>());
            // "2 joined" comes from join_num 2 in the seed.
            assertTrue(shown.toString(), shown.contains("[Sign-up] Cleanup day") && shown.contains("2 joined") && shown.contains("Li Ming"));
        });
    }

    /**
     * An empty list from the server must show the empty view and no items.
     */
    @Test
    public void groupStatisticsHistoryShowsTheEmptyViewForAGroupWithout() throws Exception {
        server.put(VOTES, "{\"count\": 0, \"items\": []}");

        final Activity list = openGroupStatisticsHistory();
        // The empty view becomes visible once the empty answer has arrived.
        waitFor(() -> assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility()));
        // No item was inflated, so no layout_root exists in the tree.
        assertEquals(null, list.findViewById(R.id.layout_root));
    }

    /**
     * The create tab shows its no-authority view and hides the create form when the user has no
     * group role that allows creating.
     */
    @Test
    public void groupStatisticsCreateTabIsClosedToAUserWithoutARoleInTheGroup() throws Exception {
        final Activity activity = openPage("cmp://com.nd.social.component.ndvote/GSMain?scopeId=1001", GroupStatisticsActivity.class);

        waitFor(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_authority).getVisibility()));
        assertEquals(View.GONE, activity.findViewById(R.id.create_fragment_container).getVisibility());
    }

    @Test
    public void groupStatisticSendsTheChosenOptionOnceConfirmed() throws Exception {
        // Statistic s2 is a group vote, sub-type 23, with once_max 1.
        server.put(VOTES + "/s2", groupVote("s2", "Trip day"));

        Activity detail = openGroupDetail("s2", "Monday");
        // Tapping "Monday" chooses item 1, and button_vote asks to send it. The confirm dialog
        // comes before the request.
        textView(detail.getWindow().getDecorView(), "Monday").performClick();
        detail.findViewById(R.id.button_vote).performClick();
        confirmAndExpectSent("s2", "1");
    }

    /**
     * Seeds the account and then signs in as user 8, through the account service paths on the
     * local server.
     */
    private static void signInUser8() throws Exception {
        server.put("/aqapi.example/v0.93/accounts/wanghao", "{\"user_id\": 8, \"nick_name\": \"Wang Hao\", \"password\": \"pw\"}");
        UCManager.getInstance().login("wanghao", "pw", null, null, null, null, null);
    }

    /** Signs user 8 in, as a member of group gid (with user 9) whose role grants the permission, and opens its create tab. */
    private static Activity openCreateTabWithRole(String gid, String permission) throws Exception {
        // The group is seeded with member 8 in role 2, which carries the given permission, and
        // member 9 in role 3. The role list has no entry for role 3.
        signInUser8();
        // conversation_id is "grp_" followed by the gid, the naming the IM helpers below also use.
        server.put(GROUPS + "/" + gid, "{\"gid\": " + gid + ", \"conversation_id\": \"grp_" + gid + "\", \"group_name\": \"Class two\"}");
        // Two members: the sign-up form's limit explanation cites this count.
        server.put(GROUPS + "/" + gid + "/members", "{\"items\": [{\"uri\": \"8\", \"role_id\": 2}, {\"uri\": \"9\", \"role_id\": 3}]}");
        server.put(GROUPS + "/" + gid + "/roles", "{\"items\": [{\"role_id\": 2, \"perm_list\": [\"" + permission + "\"]}]}");
        // The create tab of this group opens for the signed-in member.
        return openPage("cmp://com.nd.social.component.ndvote/GSMain?scopeId=" + gid, GroupStatisticsActivity.class);
    }

    /**
     * Picks tomorrow at half past nine in the end time's picker, turning the hour wheel, then the minute wheel to 00 and
     * 30 (the hour wheel stays), a step at a time as a finger does (each step runs the wheel's value-change listener),
     * and taps its OK with a finger; returns the time the picker showed.
     */
    private static Calendar pickTomorrow(View form) {
        // Tapping the selected-time view opens the platform AlertDialog, which holds the date and
        // time pickers.
        form.findViewById(R.id.tv_group_view_selected_time).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The first DatePicker found depth first in the dialog.
        DatePicker date = datePicker(picker.getWindow().getDecorView());
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // The time wheels sit in the second child of the DatePicker's parent. In tree order they
        // are hour, minute and the half of day.
        List<NumberPicker> wheels = numberPickers(((ViewGroup) date.getParent()).getChildAt(1), new ArrayList<>());
        // The minute wheel offers only "00" and "30", so it has two values, 0 and 1.
        assertEquals("[00, 30]", Arrays.toString(wheels.get(1).getDisplayedValues()));
        turn(wheels.get(0), 9);
        // Turning the minute wheel to 0 and then to 1 makes at least one step whatever its start:
        // from 0 it steps once to 1, and from 1 it wraps to 0 and then steps to 1.
        turn(wheels.get(1), 0);
        turn(wheels.get(1), 1);
        // Turning the minute wheel must leave the hour wheel at 9.
        assertEquals(9, wheels.get(0).getValue());
        // The half-of-day wheel adds 12 hours when its value is 1, giving 21; when it is 0, the
        // hour stays 9.
        tomorrow.set(Calendar.HOUR_OF_DAY, 9 + 12 * wheels.get(2).getValue());
        // The minute is read from the displayed text at the wheel's index: index 1 gives "30", so
        // 30.
        tomorrow.set(Calendar.MINUTE, Integer.parseInt(wheels.get(1).getDisplayedValues()[wheels.get(1).getValue()]));
        tomorrow.set(Calendar.SECOND, 0);
        // Seconds and milliseconds are zeroed, because the picker sets neither. The expected
        // dead_line can then be compared in milliseconds.
        tomorrow.set(Calendar.MILLISECOND, 0);
        // Work posted by the value-change listeners runs before OK is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker must have closed after OK.
        assertFalse(picker.isShowing());
        return tomorrow;
    }

    /** Turns a wheel up a step at a time to the value, telling its listener of each step as the wheel's own scroll does. */
    private static void turn(NumberPicker wheel, int value) {
        // Steps upward, wrapping from the maximum to the minimum. For example, on a wheel from 0
        // to 59 at 58, turning to 1 passes 59, 0 and 1, three steps with three listener calls. The
        // value must lie within the wheel's range, or the loop never reaches it.
        while (wheel.getValue() != value) {
            int old = wheel.getValue();
            // setValue does not call the wheel's value-change listener, so the shadow's stored
            // listener is called by hand with the old and new values below.
            wheel.setValue(old == wheel.getMaxValue() ? wheel.getMinValue() : old + 1);
            ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
        }
    }

    /** Confirms the publish dialog; the page closes once the vote service holds a statistic with these fields. */
    private static void confirmAndExpectPublished(Activity activity, String... fields) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The page finishes once publishing succeeds, so its closing is the sign that the request
        // was answered.
        waitFor(() -> assertTrue(activity.isFinishing()));
        String sent = server.received().toString();
        for (String field : fields) {
            // Each field is searched for anywhere in the received log, which also holds the
            // requests of earlier tests.
            assertTrue(sent, sent.contains("POST " + VOTES) && sent.contains(field));
        }
    }

    /**
     * A role with only the vote permission enables the vote entry and disables the other kinds.
     */
    @Test
    public void groupStatisticsPublishesAVoteOfAMemberWhoseRoleMayCreateOne() throws Exception {
        final Activity activity = openCreateTabWithRole("1002", "GRP_VOTE_VOTE_CREATE");
        // The entries are enabled once the permissions have arrived, so the test waits until the
        // sign-up entry is disabled.
        waitFor(() -> assertTrue(!activity.findViewById(R.id.iv_signup_icon).isEnabled()));
        assertTrue(activity.findViewById(R.id.iv_vote_icon).isEnabled());
        activity.findViewById(R.id.layout_vote).performClick();
        final View form = activity.findViewById(R.id.create_fragment_container);
        // The vote form starts with three option fields, and the test fills all three.
        waitFor(() -> assertEquals(3, editTexts(form.findViewById(R.id.layout_vote_items), new ArrayList<>()).size()));
        ((EditText) form.findViewById(R.id.et_publish_title)).setText("Sports day");
        String[] options = {"Running", "Swimming", "Chess"};
        List<EditText> items = editTexts(form.findViewById(R.id.layout_vote_items), new ArrayList<>());
        for (int i = 0; i < options.length; i++) {
            items.get(i).setText(options[i]);
        }
        // The end time picked, with seconds and milliseconds zeroed, is the dead_line expected in
        // milliseconds.
        Calendar end = pickTomorrow(form);
        form.findViewById(R.id.layout_vote_item_type).performClick();
        // Tapping the item-type row started the type chooser for a result; the intent is taken so
        // the chooser can be built.
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GroupSelectVoteTypeActivity types = Robolectric.buildActivity(GroupSelectVoteTypeActivity.class, choose).setup().get();
        // Choosing "Choose up to 2" and confirming through the toolbar's menu action sets the
        // chooser's result.
        clickable(textView(types.getWindow().getDecorView(), "Choose up to 2")).performClick();
        ((Toolbar) types.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ndvote_select_vote_type, 0);
        // receiveResult passes the chooser's result back to the statistics page, as
        // onActivityResult would, so the form takes the chosen type.
        shadowOf(activity).receiveResult(choose, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // Idling lets the form apply the result before the publish tap.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_publish_vote).performClick();
        confirmAndExpectPublished(activity, "\"title\":\"Sports day\"", "\"scope_id\":\"1002\"", "\"item_name\":\"Chess\"",
                "\"once_max\":2", "\"dead_line\":" + end.getTimeInMillis());
    }

    /**
     * A role with only the PK permission; the form has two named sides instead of a list of
     * options.
     */
    @Test
    public void groupStatisticsPublishesAPKOfAMemberWhoseRoleMayCreateOne() throws Exception {
        final Activity activity = openCreateTabWithRole("1005", "GRP_VOTE_PK_CREATE");
        // The vote's permission is the last of the three to arrive.
        waitFor(() -> assertTrue(!activity.findViewById(R.id.iv_vote_icon).isEnabled()));
        activity.findViewById(R.id.layout_pk).performClick();
        final View form = activity.findViewById(R.id.create_fragment_container);
        // The PK form is filled in only after its layout has been inflated, so the test waits for
        // the second side's field.
        waitFor(() -> assertTrue(form.findViewById(R.id.et_publish_pk_item_2) != null));
        ((EditText) form.findViewById(R.id.et_publish_title)).setText("Cats or dogs");
        ((EditText) form.findViewById(R.id.et_publish_pk_item_1)).setText("Cats");
        ((EditText) form.findViewById(R.id.et_publish_pk_item_2)).setText("Dogs");
        // The PK needs an end time as well; the returned time is not checked.
        pickTomorrow(form);
        form.findViewById(R.id.tv_publish_pk).performClick();
        // Sub-type 22 marks the statistic as a PK.
        confirmAndExpectPublished(activity, "\"title\":\"Cats or dogs\"", "\"scope_type_sub\":22", "\"item_name\":\"Dogs\"");
    }

    /**
     * The sign-up limit may not exceed the group's member count, 2 here; with 3 the publish button
     * is disabled.
     */
    @Test
    public void groupSignUpPublishesOnlyWithALimitWithinTheGroupsMembers() throws Exception {
        final Activity activity = openCreateTabWithRole("1003", "GRP_VOTE_SIGN_IN_CREATE");
        final View form = activity.findViewById(R.id.create_fragment_container);
        waitFor(() -> {
            // The explanation is found through the form only after the sign-up form has loaded and
            // the members have been counted.
            TextView explain = form.findViewById(R.id.tv_publish_limit_count_explain);
            assertTrue(explain != null);
            assertEquals("At most this many people can sign up (the group has 2)", explain.getText().toString());
        });
        ((EditText) form.findViewById(R.id.et_publish_title)).setText("Football match");
        pickTomorrow(form);
        ((EditText) form.findViewById(R.id.et_publish_limit_count)).setText("3");
        // Idling runs the text watcher that updates whether the publish button is enabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!form.findViewById(R.id.tv_publish_signup).isEnabled());

        ((EditText) form.findViewById(R.id.et_publish_limit_count)).setText("2");
        // With 2 the limit equals the member count, and publishing is allowed again.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.tv_publish_signup).performClick();
        // Sub-type 21 and vote_limit 2 show the form sent the limit that was typed.
        confirmAndExpectPublished(activity, "\"title\":\"Football match\"", "\"scope_type_sub\":21", "\"vote_limit\":2");
    }

    /**
     * The creator of a finished sign-up is offered "Start again". It reopens the create tab filled
     * with that sign-up's title and closes the detail page.
     */
    @Test
    public void finishedSignUpStartsAgainFromItsCreatorsDetailInTheCreateTab() throws Exception {
        // Signs in user 8 with a sign-up role in group 1004; the statistics page opened here is
        // left unused.
        openCreateTabWithRole("1004", "GRP_VOTE_SIGN_IN_CREATE");
        // The seed becomes ended (status 5), created by user 8, in group 1004, so the signed-in
        // user is its creator.
        server.put(VOTES + "/s5", groupStatistic("s5", "Chess club", 21).replace("\"status\": 1", "\"status\": 5")
                .replace("\"uid\": 7", "\"uid\": 8").replace("1001", "1004"));

        Activity detail = openGroupDetail("s5", "Start again");
        textView(detail.getWindow().getDecorView(), "Start again").performClick();
        // The button starts a new statistics page, which must put the old title in the form.
        final Activity again = started(GroupStatisticsActivity.class);
        waitFor(() -> {
            View form = again.findViewById(R.id.create_fragment_container);
            // The form may not exist yet when the check first runs, so a missing form gives a null
            // title and the check is retried.
            EditText title = form == null ? null : form.findViewById(R.id.et_publish_title);
            assertTrue(title != null);
            assertEquals("Chess club", title.getText().toString());
        });
        // The detail page closes once it has started the new page.
        assertTrue(detail.isFinishing());
    }

    /** Opens the detail of statistic id from the history, as its item does, once it shows text. */
    private static Activity openGroupDetail(String id, String text) throws InterruptedException {
        // Passes 0 as the item argument.
        GroupDetailActivity.startActivity(Robolectric.buildActivity(GroupStatisticsActivity.class).get(), null, id, 0);
        final Activity detail = started(GroupDetailActivity.class);
        // Waits for text that appears only once the detail has loaded.
        waitFor(() -> assertTrue(textView(detail.getWindow().getDecorView(), text) != null));
        return detail;
    }

    /** Confirms the join dialog and waits until the server holds the items sent for statistic id. */
    private static void confirmAndExpectSent(String id, String items) throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The vote is sent after the dialog's confirmation, so the request is awaited. items is
        // the list of it_ids written exactly as in the body.
        waitFor(() -> {
            String sent = server.received().toString();
            assertTrue(sent, sent.contains("POST " + VOTES + "/" + id + " {\"it_ids\":[" + items + "]}"));
        });
    }

    /**
     * option_2 is the PK's second side, which sends it_id 2.
     */
    @Test
    public void groupPKSendsTheSideTappedOnceConfirmed() throws Exception {
        server.put(VOTES + "/s3", groupStatistic("s3", "Cats or dogs", 22));

        Activity detail = openGroupDetail("s3", "Friday");
        detail.findViewById(R.id.option_2).performClick();
        confirmAndExpectSent("s3", "2");
    }

    /**
     * A sign-up's button, labelled with button_label, sends its first item, it_id 1.
     */
    @Test
    public void groupSignUpSendsItsFirstItemFromItsButton() throws Exception {
        server.put(VOTES + "/s4", groupStatistic("s4", "Football match", 21));

        Activity detail = openGroupDetail("s4", "Count me in");
        textView(detail.getWindow().getDecorView(), "Count me in").performClick();
        confirmAndExpectSent("s4", "1");
    }

    /**
     * A system message of the vote service about statistic id of group 1001, delivered in conversation convId as the
     * IM server does it, on its own thread.
     */
    private static SystemMessageImpl deliver(String convId, String cmd, String id, String fields) throws Exception {
        // The conversation is opened before the message arrives, as a group conversation of group
        // 1001.
        _IMManager.instance.openConversation(convId, "1001", MessageEntity.GROUP);
        // fields is appended as is, so it must be empty or start with a comma.
        SystemMessageImpl message = new SystemMessageImpl("{\"cmd\": \"" + cmd + "\", \"vote_id\": \"" + id + "\","
                + " \"scope_id\": \"1001\", \"scope_type\": 2" + fields + "}");
        // The message is placed in the given conversation, so keptIn and the tag providers find it
        // there.
        message.getIMMessage().setConversationId(convId);
        // The message is received on a separate thread, as messages from the IM server are. join
        // waits until receiveMessage has returned; work it has posted elsewhere may still be
        // pending.
        Thread imServer = new Thread(() -> _IMManager.instance.receiveMessage(message));
        imServer.start();
        imServer.join();
        return message;
    }

    /** The messages that conversation convId keeps, the ones its chat shows. */
    private static List<ISDPMessage> keptIn(String convId) {
        // Messages stored for the conversation, found by the conversation id.
        return _IMManager.instance.getBusiness(DataBusiness.class)
                .findMessages(new MessageSelector().where(MessageSelector.getHelper().getConversationId(), "=", convId));
    }

    /** The tag that the conversation list's providers give a conversation whose last message is this one. */
    private static String conversationTag(ISDPMessage message) {
        // Only the first provider the loader finds is asked. A null tag means the conversation
        // shows no tag.
        MsgHeaderTag tag = AnnotationServiceLoader.load(IRecvLastMsgHeaderTagProvider.class).iterator().next()
                .getMsgHeaderTag(RuntimeEnvironment.getApplication(), message);
        return tag == null ? null : tag.getTag().toString();
    }

    /** A system message's text in a chat page, from the supplier that the registry names for its command. */
    private static CharSequence chatText(SystemMessageImpl message) throws Exception {
        // Each registered creator names one command. The first creator whose command equals the
        // message's supplies the text, and null is returned when none matches.
        for (ISysMsgViewSupplierCreator creator : AnnotationServiceLoader.load(ISysMsgViewSupplierCreator.class)) {
            if (creator.getCmd().equals(message.getCmd())) {
                // The supplier class is built through its no-argument constructor, the way the
                // registry makes it.
                ISysMsgViewSupplierExt supplier = creator.getSupplierClass().getDeclaredConstructor().newInstance();
                // A bare activity serves as the chat page's context.
                supplier.initParam(Robolectric.buildActivity(Activity.class).get(), message);
                // The text is an Observable; toBlocking().first() waits for its first value.
                return supplier.getContentStringObservable().toBlocking().first();
            }
        }
        return null;
    }

    /**
     * Command of the system message sent when a group statistic is created.
     */
    private static final String CREATED = "ND_VOTE_GROUP_CREATE";

    @Test
    public void createdStatisticsMessageTagsItsConversationAndNamesThePublisherInTheChat() throws Exception {
        // The statistic's detail and its creator's profile are seeded, so receiving the message
        // can fetch both.
        server.put(VOTES + "/s21", groupVote("s21", "Meeting day"));
        server.put("/aqapi.example/v0.93/users/7", "{\"user_id\": 7, \"nick_name\": \"Zhang Wei\"}");

        SystemMessageImpl created = deliver("grp_s21", CREATED, "s21", ", \"uid\": 7, \"scope_type_sub\": 23");

        // The created message is stored once and is the conversation's only message.
        assertEquals(Collections.singletonList(created), keptIn("grp_s21"));
        // The tag names the sub-type of the statistic, 23 here.
        assertEquals("[Vote]", conversationTag(created));
        // The creator's name in the text comes from the profile of uid 7.
        assertEquals("Zhang Wei published a vote", chatText(created).toString());
        // Receiving the message fetched the statistic and stored it in the local vote database.
        assertEquals("Meeting day", VoteDbService.instance().queryVoteInfo("s21").getTitle());
    }

    @Test
    public void finishedStatisticsMessageEndsTheTagAndLinksTheStatisticsDetail() throws Exception {
        server.put(VOTES + "/s22", groupVote("s22", "Sports day"));
        SystemMessageImpl created = deliver("grp_s22", CREATED, "s22", ", \"uid\": 7, \"scope_type_sub\": 23");
        assertEquals("[Vote]", conversationTag(created));
        // The statistic is reseeded as ended before the finish message arrives, so the fetch it
        // triggers sees the ended state.
        server.put(VOTES + "/s22", groupVote("s22", "Sports day").replace("\"status\": 1", "\"status\": 5"));

        SystemMessageImpl finished = deliver("grp_s22", "ND_VOTE_GROUP_FINISH", "s22",
                ", \"scope_type_sub\": 23, \"vote_title\": \"Sports day\", \"join_num\": 3");

        // The finish message removes the conversation's tag.
        assertEquals(null, conversationTag(finished));
        // The stored statistic is marked as needing its finish to be processed.
        assertTrue(VoteDbService.instance().queryVoteInfo("s22").isNeedProcessFinish());
        Spanned text = (Spanned) chatText(finished);
        // The text is built from vote_title and join_num in the message.
        assertEquals("The Vote [Sports day] has ended: 3 joined", text.toString());
        // The text's ClickSpan opens the statistic's detail; the click ignores the view it is
        // given.
        text.getSpans(0, text.length(), ClickSpan.class)[0].onClick(null);
        // The detail receives the statistic's id under "vote_info_id".
        assertEquals("s22", started(GroupDetailActivity.class).getIntent().getStringExtra("vote_info_id"));
    }

    @Test
    public void joinMessageUpdatesTheKeptStatisticWithoutAChatMessage() throws Exception {
        // join_num is raised to 5 at the server before the join message arrives.
        server.put(VOTES + "/s23", groupVote("s23", "Picnic day"));
        SystemMessageImpl created = deliver("grp_s23", CREATED, "s23", ", \"uid\": 7, \"scope_type_sub\": 23");
        server.put(VOTES + "/s23", groupVote("s23", "Picnic day").replace("\"join_num\": 2", "\"join_num\": 5"));

        // A join message carries no extra fields.
        deliver("grp_s23", "ND_VOTE_GROUP_JOIN", "s23", "");

        // The stored statistic is refreshed from the server.
        assertEquals(5, VoteDbService.instance().queryVoteInfo("s23").getJoinNum());
        // The join message was not stored, so the chat still holds only the created message.
        assertEquals(Collections.singletonList(created), keptIn("grp_s23"));
    }

    @Test
    public void readingAConversationOrAllOfThemDropsTheStatisticsTags() throws Exception {
        // A sign-up and a PK are each delivered in their own conversation, so each conversation
        // has a tag.
        server.put(VOTES + "/s24", groupStatistic("s24", "Chess club", 21));
        server.put(VOTES + "/s25", groupStatistic("s25", "Cats or dogs", 22));
        SystemMessageImpl signUp = deliver("grp_s24", CREATED, "s24", ", \"uid\": 7, \"scope_type_sub\": 21");
        SystemMessageImpl pk = deliver("grp_s25", CREATED, "s25", ", \"uid\": 7, \"scope_type_sub\": 22");
        assertEquals("[Sign-up]", conversationTag(signUp));
        assertEquals("[PK]", conversationTag(pk));

        IMessageReadListener read = AnnotationServiceLoader.load(IMessageReadListener.class).iterator().next();
        // Reading a conversation returns true when it dropped a tag, and only that conversation's
        // tag is dropped.
        assertTrue(read.onMessageRead("grp_s24"));
        assertEquals(null, conversationTag(signUp));
        assertEquals("[PK]", conversationTag(pk));
        // A second read finds no tag left and returns false.
        assertFalse(read.onMessageRead("grp_s24"));

        IAllMessageReadListener2 all = AnnotationServiceLoader.load(IAllMessageReadListener2.class).iterator().next();
        // Reading all conversations drops the remaining tags, then returns false once there are
        // none.
        assertTrue(all.onAllMessageRead());
        assertEquals(null, conversationTag(pk));
        assertFalse(all.onAllMessageRead());
    }

    @Test
    public void createdMessageOfAStatisticTheServerLacksTagsNothing() throws Exception {
        // No seed exists for s26, and the second message has an empty vote_id.
        SystemMessageImpl unknown = deliver("grp_s26", CREATED, "s26", ", \"uid\": 7, \"scope_type_sub\": 23");
        SystemMessageImpl withoutId = deliver("grp_s27", CREATED, "", ", \"uid\": 7, \"scope_type_sub\": 23");

        // The message is still stored even though its statistic could not be fetched.
        assertEquals(Collections.singletonList(unknown), keptIn("grp_s26"));
        assertEquals(null, conversationTag(unknown));
        // Nothing was stored for a statistic the server did not answer.
        assertEquals(null, VoteDbService.instance().queryVoteInfo("s26"));
        assertEquals(null, conversationTag(withoutId));
    }

    /** The group chat's flow-interaction list draws a statistic through the view binders that the vote registers. */
    @Test
    public void flowInteractionListDrawsACreatedStatisticWithTheVotesBinder() throws Exception {
        // The created message caches the statistic, and getVote reads it back from the cache by
        // group and id.
        server.put(VOTES + "/s28", groupStatistic("s28", "Lunch spot", 23));
        deliver("grp_s28", CREATED, "s28", ", \"uid\": 7, \"scope_type_sub\": 23");
        IFlowInteract statistic = FlowInteractUtil.createFlowInteract(
                GroupStatisticsCacheManager.getInstance().getVote("1001", "s28"), "grp_s28");

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(chat);
        list.setLayoutManager(new LinearLayoutManager(chat));
        // The type callback is not used here, so it is empty.
        FlowInteractAdapter adapter = new FlowInteractAdapter(new GroupChatFragmentLifeCycle_FlowInteract(), type -> { });
        list.setAdapter(adapter);
        chat.setContentView(list);
        // Binding runs on layout, so the views are drawn only after the looper runs, which waitFor
        // does.
        adapter.setFlowInteracts(Collections.singletonList(statistic));

        // The item must show the title and both options.
        waitFor(() -> assertTrue(texts(list, new ArrayList<>()).toString(),
                texts(list, new ArrayList<>()).containsAll(Arrays.asList("Lunch spot", "Monday", "Friday"))));
    }

    /** The creator's bar of a vote in the chat's flow window stays on its vote when another vote changes. */
    @Test
    public void theFlowBarOfAVoteKeepsItsVoteWhenAnotherVoteChanges() throws Exception {
        // The creator is the signed-in user, whose uid GlobalHelper gives, so the bar is drawn for
        // a creator.
        String creator = "\"uid\": " + com.nd.sdp.android.ndvote.GlobalHelper.getUid();
        server.put(VOTES + "/s30", groupStatistic("s30", "Lunch spot", 23).replace("\"uid\": 7", creator));
        server.put(VOTES + "/s31", groupStatistic("s31", "Picnic day", 23).replace("\"uid\": 7", creator));
        deliver("grp_s30", CREATED, "s30", ", " + creator + ", \"scope_type_sub\": 23");
        deliver("grp_s31", CREATED, "s31", ", " + creator + ", \"scope_type_sub\": 23");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout window = new android.widget.FrameLayout(chat);
        chat.setContentView(window);
        // The bar is inflated into the window for s30 only.
        new com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewbinder.GroupVoteFlowInteractViewBinder().inflateBarView(window,
                FlowInteractUtil.createFlowInteract(GroupStatisticsCacheManager.getInstance().getVote("1001", "s30"), "grp_s30"), null);
        waitFor(() -> assertTrue(texts(window, new ArrayList<>()).contains("Lunch spot")));

        // A change to s31, in another conversation, is broadcast through the manager.
        com.nd.sdp.android.ndvote.groupstatistics.GroupStatisticsManager.getInstance()
                .notifyJoinVote("grp_s31", GroupStatisticsCacheManager.getInstance().getVote("1001", "s31"));
        // Runs the listeners that the broadcast posted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(window, new ArrayList<>());
        // The bar still shows s30's title and never switches to s31's.
        assertTrue(shown.toString(), shown.contains("Lunch spot") && !shown.contains("Picnic day"));
    }

    @Test
    public void finishedStatisticsTextNamesThePKsWinnerADrawOrNoJoiners() throws Exception {
        // res maps each it_id to its count. With 11 at 1 and 12 at 3, "Dogs" wins. The title is
        // cut to its first ten characters, "Cats or do", followed by "...".
        String pk = "{\"cmd\": \"ND_VOTE_GROUP_FINISH\", \"scope_type_sub\": 22, \"vote_title\": \"Cats or dogs\", \"join_num\": 4,"
                + " \"vote_items\": [{\"it_id\": 11, \"item_name\": \"Cats\"}, {\"it_id\": 12, \"item_name\": \"Dogs\"}]";
        assertEquals("The PK [Cats or do...] has ended: Dogs won",
                chatText(new SystemMessageImpl(pk + ", \"res\": {\"11\": 1, \"12\": 3}}")).toString());
        // Equal counts, 2 and 2, give a draw instead of a winner.
        assertEquals("The PK [Cats or do...] has ended in a draw",
                chatText(new SystemMessageImpl(pk + ", \"res\": {\"11\": 2, \"12\": 2}}")).toString());
        // A sign-up's text names its short title and gives no join count, even though join_num is
        // 3.
        assertEquals("The Sign-up [Chess] has ended", chatText(new SystemMessageImpl("{\"cmd\": \"ND_VOTE_GROUP_FINISH\","
                + " \"scope_type_sub\": 21, \"vote_title\": \"Chess\", \"join_num\": 3, \"effective_number\": 5}")).toString());
        // With no title and join_num 0, the text names neither.
        assertEquals("The Vote has ended", chatText(new SystemMessageImpl("{\"cmd\": \"ND_VOTE_GROUP_FINISH\","
                + " \"scope_type_sub\": 23, \"join_num\": 0}")).toString());
    }

    /** The view, or the nearest of its parents, that answers a tap. */
    private static View clickable(View view) {
        // Climbs through parents until one has a click listener. Some ancestor must have one, or
        // the climb runs past the view tree.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth first, returns the first TextView whose text equals the given string, or null. Hidden
     * views are searched too, unlike in texts. contentEquals compares the characters only, so
     * styled text matches its plain string.
     */
    private static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first DatePicker found depth first, or null. A DatePicker's own children are not
     * searched.
     */
    private static DatePicker datePicker(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof DatePicker) && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof DatePicker ? (DatePicker) view : null;
    }

    /**
     * A NumberPicker's own children are not searched. The depth-first order of the list is what
     * the tests' wheel indexes rely on.
     */
    private static List<NumberPicker> numberPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                numberPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * EditText children are not searched. The depth-first order decides which field gets the first
     * option.
     */
    private static List<EditText> editTexts(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
