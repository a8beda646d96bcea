/*
 * Drives the group task screens end to end under Robolectric. Each test registers JSON answers on
 * the shared server, and then opens a page by its cmp address, by a component event or by a start
 * helper. It clicks through the UI and checks what the screens show, or which requests and bodies
 * reached the server. Work scheduled on RxJava's io scheduler goes to one TestScheduler, so it
 * runs only when waitUntil or started trigger it, between idles of the main looper. Every test
 * signs in as the teacher first, and every task built here names that account as sender, so the
 * if_send value decides which detail page opens.
 */
package com.nd.sdp.im.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.widget.slidingTab.SlidingTabLayout;
import com.nd.sdp.im.assignment.ui.assignment.create.CreateNewAssignmentActivity;
import com.nd.sdp.im.assignment.ui.assignment.initiated.MyCreatedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.assignment.recv.MyReceivedAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.main.AssignmentMainActivity;
import com.nd.sdp.im.assignment.ui.enumConst.AssignmentRemindTime;
import com.nd.sdp.im.assignment.ui.widget.time.AssignmentEndTimeActivity;
import com.nd.sdp.im.assignment.ui.widget.time.AssignmentEnumEndTime;
import com.nd.sdp.im.assignment.ui.widget.time.AssignmentRemindTimeActivity;
import com.nd.sdp.im.assignment.ui.assignment.edit.ModifyAssignmentActivity;
import com.nd.sdp.im.assignment.ui.assignment.recvFinish.ModifyMyFeedbackActivity;
import com.nd.sdp.im.assignment.ui.feedback.AssignmentFeedbackActivity;
import com.nd.sdp.im.assignment.ui.feedback.finished.FinishedFeedbackFragment;
import com.nd.sdp.im.assignment.ui.assignment.recvFinish.FeedbackDetailActivity;
import com.nd.sdp.im.assignment.component.AssignmentComponent;
import com.nd.sdp.android.im.plugin.importantMsg.ImportantMsgComponent;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupTaskTest {
    /**
     * Base path of the task API on the server. List queries, counts, single tasks and actions all
     * hang off it, so tests build their paths by appending to it.
     */
    private static final String TASKS = "/imtodo.example/api/group/task";
    /**
     * Started once and shared by every test in the class; each test registers the answers it needs
     * on it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Started before any test so its base URL can be published as the app's server setting on
        // the next line.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Registers the teacher account that signIn logs into; its user_id 7 is the sender_uid
        // written into every task built by task().
        server.put("/aqapi.example/v0.93/accounts/teacher", "{\"user_id\":7,\"nick_name\":\"Teacher\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping so the property does not outlive this class's server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** The work of the io scheduler runs when a wait lets it, after the screen's first frame. */
    private static final TestScheduler io = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Removes the io hook installed in signIn, so the TestScheduler does not reach code that
        // runs after this test.
        RxJavaHooks.reset();
    }

    @Before
    public void signIn() throws Exception {
        // From here on, every io scheduler lookup returns the shared TestScheduler, so background
        // work queues until a wait triggers it; the hook has to be in place before any page
        // subscribes.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        // Logs in with the teacher credentials registered in startServer, so requests run as user
        // 7.
        UCManager.getInstance().login("teacher", "secret", null, null, null, null, null);
    }

    /**
     * Builds one task as JSON text, with status, my_status and if_send taken from the arguments.
     * In these tests if_send 1 leads to the creator's detail page and 0 to the receiver's, and
     * my_status 1 goes with a receiver who has already accepted. Content is inserted unescaped, so
     * it must not contain quotes or backslashes. recv_info is empty, and callers that need
     * receivers replace that literal.
     */
    static String task(long taskId, String seqId, String content, int status, int myStatus, int mySend) {
        return "{\"task_id\":" + taskId + ",\"seq_id\":\"" + seqId + "\",\"content\":\"" + content + "\",\"status\":" + status
                + ",\"my_status\":" + myStatus + ",\"if_send\":" + mySend + ",\"sender_uid\":7,\"priority\":0,"
                + "\"dead_time\":\"2222-01-01T00:00:00.000+0800\",\"create_time\":\"2024-05-06T07:08:09.000+0800\",\"recv_info\":[]}";
    }

    /**
     * Polls the condition and gives queued io work and main-looper tasks a chance to run before
     * each recheck. It gives up after 200 rounds of 25 ms sleep, about 5 s of sleeping, and the
     * final assertion then fails the test.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // triggerActions runs only actions due at or before the scheduler's current virtual
            // time, and nothing here advances that time, so delayed io work does not run.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle lets results posted by the final round reach the views before the condition
        // is judged once more.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Navigates through the app's page router and then builds the activity it asked for.
     * Robolectric only records the started intent, so the activity is created here from that same
     * intent.
     */
    static <T extends Activity> T open(String url, Class<T> type) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, url);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Stops the test at once if the address was routed to a different screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, while the queued io
        // work has still not run.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lays the list out at 1080×1920 so it binds child views, then collects the tv_title text of
     * each child in order. Only children attached after this layout are seen, and children without
     * a tv_title view are skipped.
     */
    static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /**
     * Waits for the next started activity the same way waitUntil waits, then builds it from the
     * recorded intent and lays out its window. getNextStartedActivity removes the intent it
     * returns, so each started activity can be taken only once.
     */
    static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 200 && (next = shadowOf(application).getNextStartedActivity()) == null; i++) {
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails if nothing started within the 200 rounds.
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // The first frame is drawn before any answer of the server comes back, as on a device.
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view on this
     * page.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each recorded request is matched by prefix, as method, space and path, so a path also
     * matches requests that carry a query or a longer path after it.
     */
    static boolean received(String request) {
        return server.received().stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void groupTaskListShowsTheAssignedTasksAndTheirCounts() throws Exception {
        // The first list page with sort 0 is answered for each type. Type 1 holds the two tasks
        // the teacher sent (if_send 1), and type 0 holds the one received.
        server.put(TASKS + "?$offset=0&$limit=20&type=1&sort=0", "{\"count\":2,\"items\":[" + task(1, "s1", "Read chapter one", 0, 0, 1) + ","
                + task(2, "s2", "Write an essay", 0, 0, 1) + "]}");
        server.put(TASKS + "?$offset=0&$limit=20&type=0&sort=0", "{\"count\":1,\"items\":[" + task(3, "s3", "Bring a dictionary", 0, 0, 0) + "]}");
        // Counts behind the tab titles. The received tab shows rece_todo plus rece_confirm, 1 + 2
        // = 3, and the assigned tab shows send_no_complete, 2.
        server.put(TASKS + "/num", "{\"send_no_complete\":2,\"rece_todo\":1,\"rece_confirm\":2}");
        AssignmentMainActivity activity = open("cmp://com.nd.sdp.component.grouptask/show_list?gid=100", AssignmentMainActivity.class);
        // A one-element array lets the lambda keep the RecyclerView it found, since a lambda can
        // only capture effectively final locals.
        final RecyclerView[] list = new RecyclerView[1];
        // findViewById returns the first RecyclerView in the tree, which here holds the assigned
        // tasks, so two titles means the type 1 answer is shown.
        waitUntil(() -> (list[0] = activity.findViewById(R.id.recyclerView)) != null && titles(list[0]).size() == 2);
        assertEquals(List.of("Read chapter one", "Write an essay"), titles(list[0]));
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_tabs);
        // The counts come from their own request, so the tab titles get their own wait.
        waitUntil(() -> "Received (3)".equals(((TextView) tabs.getTabView(1).findViewById(R.id.tv_tab_title)).getText().toString())
                && "Assigned (2)".equals(((TextView) tabs.getTabView(0).findViewById(R.id.tv_tab_title)).getText().toString()));
    }

    /**
     * Text of the message field inside the shared assignment view, which the detail and editor
     * pages all use for the task content.
     */
    static String content(Activity activity) {
        return ((TextView) activity.findViewById(R.id.assignment_common_view).findViewById(R.id.et_invitation_msg)).getText().toString();
    }

    @Test
    public void taskPageOpensTheCreatorsDetailAndFinishingItTellsTheServer() throws Exception {
        // The task is answered under both its id path and its id/seq-id path, so the detail page
        // finds it whichever one it asks for.
        server.put(TASKS + "/11", task(11, "s11", "Sweep the room", 0, 0, 1));
        server.put(TASKS + "/11/s11", task(11, "s11", "Sweep the room", 0, 0, 1));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=11");
        // if_send is 1 here, so the creator's detail page is expected.
        MyCreatedAssignmentDetailActivity detail = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Sweep the room".equals(content(detail)));
        Button finish = detail.findViewById(R.id.btn_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());

        // The answer for the status action is registered before the click so the post finds it.
        server.put(TASKS + "/s11/actions/status", "{}");
        finish.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> received("POST " + TASKS + "/s11/actions/status"));
        // server.get gives back the body posted to that path; finishing posts status 1.
        assertEquals(1, new JSONObject(server.get(TASKS + "/s11/actions/status")).getInt("status"));
    }

    @Test
    public void taskPageOpensTheReceiversDetailWhereTheTaskIsAccepted() throws Exception {
        // if_send and my_status are both 0: a receiver who has not accepted yet, so the
        // accept/refuse row shows and the finish button is hidden.
        server.put(TASKS + "/12", task(12, "s12", "Water the plants", 0, 0, 0));
        server.put(TASKS + "/12/s12", task(12, "s12", "Water the plants", 0, 0, 0));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=12");
        MyReceivedAssignmentDetailActivity detail = started(MyReceivedAssignmentDetailActivity.class);
        waitUntil(() -> "Water the plants".equals(content(detail)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_confirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finish).getVisibility());

        detail.findViewById(R.id.btn_accept).performClick();
        // Waiting on the finish button covers both the accept request and the page's update after
        // it.
        waitUntil(() -> detail.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertTrue(received("POST " + TASKS + "/s12/actions/accept"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_confirm).getVisibility());
    }

    @Test
    public void createEventOpensTheEditorWithTheContentAndSubmitsTheTask() throws Exception {
        // The component is looked up by the same id used in the cmp addresses.
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.grouptask");
        MapScriptable<String, String> params = new MapScriptable<>();
        params.put("param", "Prepare the slides");
        params.put("gid", "300");
        // param carries the task text and gid carries the group; a non-null return marks the event
        // as handled.
        assertNotNull(component.dispatchEvent(new SmcContext(RuntimeEnvironment.getApplication(), "im_assignment_event_create"), "create", params));
        CreateNewAssignmentActivity editor = started(CreateNewAssignmentActivity.class);
        // Checked at once, without a wait: the content is in the editor as soon as the activity is
        // set up.
        assertEquals("Prepare the slides", content(editor));

        // The create request goes to the bare task path, and its answer is a full task.
        server.put(TASKS, task(13, "s13", "Prepare the slides", 0, 0, 1));
        shadowOf(editor).clickMenuItem(R.id.im_assignment_action_finish);
        // Waits for the editor to finish, then reads the body it sent.
        waitUntil(editor::isFinishing);
        JSONObject sent = new JSONObject(server.get(TASKS));
        assertEquals("Prepare the slides", sent.getString("content"));
        // The gid string "300" reaches the server as a number, both as group_id and as the only
        // entry of group_recv_info.
        assertEquals(300, sent.getLong("group_id"));
        assertEquals(300, sent.getJSONArray("group_recv_info").getLong(0));
    }

    /**
     * Same task as task(), sent by the teacher, but with two receivers in recv_info. User 21 has
     * status 1 and progress 0.5. User 22 has status 2, progress 1, a feedback text and a finish
     * time. The feedback page counts the first as unfinished and the second as finished.
     */
    static String taskWithReceivers(long taskId, String seqId, String content) {
        return task(taskId, seqId, content, 0, 0, 1).replace("\"recv_info\":[]", "\"recv_info\":["
                + "{\"user_id\":21,\"name\":\"Ann\",\"status\":1,\"pro\":0.5},{\"user_id\":22,\"name\":\"Bob\",\"status\":2,\"pro\":1,"
                + "\"content\":\"All shelves tidied\",\"finish_time\":\"2024-05-06T09:00:00.000+0800\"}]");
    }

    @Test
    public void feedbackPageSplitsTheReceiversAndRemindsTheUnfinishedOnes() throws Exception {
        server.put(TASKS + "/14", taskWithReceivers(14, "s14", "Tidy the library"));
        server.put(TASKS + "/14/s14", taskWithReceivers(14, "s14", "Tidy the library"));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=14");
        MyCreatedAssignmentDetailActivity detail = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Tidy the library".equals(content(detail)));
        // The feedback entry on the creator's detail starts the feedback page.
        detail.findViewById(R.id.tv_feedback).performClick();
        AssignmentFeedbackActivity feedback = started(AssignmentFeedbackActivity.class);
        SlidingTabLayout tabs = feedback.findViewById(R.id.stl_tabs);
        // Each tab title carries the number of receivers in it: user 21 alone is unfinished and
        // user 22 alone is finished.
        waitUntil(() -> "Unfinished (1)".equals(((TextView) tabs.getTabView(0).findViewById(R.id.tv_tab_title)).getText().toString()));
        assertEquals("Finished (1)", ((TextView) tabs.getTabView(1).findViewById(R.id.tv_tab_title)).getText().toString());

        server.put(TASKS + "/s14/actions/urge", "{}");
        Button hasten = feedback.findViewById(R.id.btn_hasten);
        // The remind button is used only once it is shown and enabled.
        waitUntil(() -> hasten.isShown() && hasten.isEnabled());
        hasten.performClick();
        hasten.performClick();
        // Only the arrival of an urge post is awaited; the body read below is the one the server
        // holds for that path.
        waitUntil(() -> received("POST " + TASKS + "/s14/actions/urge"));
        // The reminder lists only the unfinished receiver, 21, and not the finished 22.
        assertEquals(21, new JSONObject(server.get(TASKS + "/s14/actions/urge")).getJSONArray("user_list").getLong(0));
        assertEquals(1, new JSONObject(server.get(TASKS + "/s14/actions/urge")).getJSONArray("user_list").length());
    }

    @Test
    public void aFinishedReceiversFeedbackOpensInItsDetail() throws Exception {
        // Profile of user 22, whose nick name the feedback detail fills in after its lookup.
        server.put("/aqapi.example/v0.93/users/22", "{\"user_id\":22,\"nick_name\":\"Bob\"}");
        server.put(TASKS + "/24", taskWithReceivers(24, "s24", "Water the plants"));
        server.put(TASKS + "/24/s24", taskWithReceivers(24, "s24", "Water the plants"));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=24");
        MyCreatedAssignmentDetailActivity detail = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Water the plants".equals(content(detail)));
        detail.findViewById(R.id.tv_feedback).performClick();
        AssignmentFeedbackActivity feedback = started(AssignmentFeedbackActivity.class);
        // The finished tab's fragment is found by type among the page's fragments, and its own
        // list view is used.
        RecyclerView finished = feedback.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FinishedFeedbackFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        waitUntil(() -> finished.getAdapter().getItemCount() == 1);
        // The titles are not needed; the call lays the list out so that a first child exists to be
        // clicked.
        titles(finished);
        finished.getChildAt(0).performClick();
        FeedbackDetailActivity feedbackDetail = started(FeedbackDetailActivity.class);
        // The feedback text, which comes only from user 22's recv_info entry, is there as soon as
        // the page starts; the name needs a wait for the user lookup.
        assertEquals("All shelves tidied", text(feedbackDetail, R.id.et_invitation_msg));
        waitUntil(() -> "Bob".equals(text(feedbackDetail, R.id.tv_send_name)));
    }

    @Test
    public void creatorDeletesATaskAndTheReceiverRefusesOne() throws Exception {
        server.put(TASKS + "/15", task(15, "s15", "Clean the board", 0, 0, 1));
        server.put(TASKS + "/15/s15", task(15, "s15", "Clean the board", 0, 0, 1));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=15");
        MyCreatedAssignmentDetailActivity created = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Clean the board".equals(content(created)));
        // Deleting goes through the menu and a confirmation dialog, like finishing.
        shadowOf(created).clickMenuItem(R.id.menu_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(created::isFinishing);
        // Deletion addresses the task by its seq id.
        assertTrue(received("DELETE " + TASKS + "/s15"));
        assertEquals("Task deleted", ShadowToast.getTextOfLatestToast());

        // if_send is 0: the teacher is a receiver of this second task.
        server.put(TASKS + "/16", task(16, "s16", "Feed the fish", 0, 0, 0));
        server.put(TASKS + "/16/s16", task(16, "s16", "Feed the fish", 0, 0, 0));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=16");
        MyReceivedAssignmentDetailActivity receivedDetail = started(MyReceivedAssignmentDetailActivity.class);
        waitUntil(() -> "Feed the fish".equals(content(receivedDetail)));
        receivedDetail.findViewById(R.id.btn_refuse).performClick();
        // The progress line reads Refused once the page has handled the refuse request.
        waitUntil(() -> "Refused".equals(text(receivedDetail, R.id.tv_last_progress)));
        assertTrue(received("POST " + TASKS + "/s16/actions/refuse"));
        // After refusing, neither accepting nor finishing is offered.
        assertEquals(View.GONE, receivedDetail.findViewById(R.id.ll_confirm).getVisibility());
        assertEquals(View.GONE, receivedDetail.findViewById(R.id.btn_finish).getVisibility());
    }

    @Test
    public void pageAddressesWithoutATaskOrOfAnotherKindOpenNothing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // No answer is registered for task 404, so loading it ends in the failure toast.
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.grouptask/task?taskid=404");
        waitUntil(() -> "Loading failed".equals(ShadowToast.getTextOfLatestToast()));
        // The three addresses are a task address without taskid, a list address without gid, and a
        // page name the component does not handle.
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.grouptask/task");
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.grouptask/show_list");
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.grouptask/board");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest toast is checked, so this proves the message for the last of the three
        // addresses at least.
        assertEquals("This page is not supported; please check your version", ShadowToast.getTextOfLatestToast());
        // None of the four addresses started an activity.
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void createEventWithoutContentIsRefused() {
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.grouptask");
        // An empty parameter map means no content, so the event returns null and nothing starts.
        assertEquals(null, component.dispatchEvent(new SmcContext(RuntimeEnvironment.getApplication(), "im_assignment_event_create"),
                "create", new MapScriptable<String, String>()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void chatMenuOffersNoTaskItemWithoutTheGroupPermission() throws Exception {
        // The chat menu's providers: the vote component's is among them too.
        IKvDataProvider tasks = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.im.assignment.BottomFuncProvider");
        // The provider is found both directly by its key and among those that answer the chat
        // input menu filter.
        assertTrue(AppFactory.instance().getDataCenter().queryKvProviderByFilter("com.nd.social.im.GetChatInputMenuItem2").contains(tasks));
        // The argument is JSON text. With type 2 and a group contact the answer is null, while a
        // type 1 request and an empty argument both give an empty string.
        assertEquals(null, tasks.getString("{\"type\":\"2\",\"contactId\":\"300\"}"));
        assertEquals("", tasks.getString("{\"type\":\"1\",\"contactId\":\"21\"}"));
        assertEquals("", tasks.getString(""));
    }

    @Test
    public void theShellCreatesBothComponentsOfThePart() {
        // Both components come from AppFactory under their ids without any setup in this test.
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.grouptask") instanceof AssignmentComponent);
        assertTrue(AppFactory.instance().getComponent("com.nd.sdp.component.importantmessage-plugin") instanceof ImportantMsgComponent);
    }

    @Test
    public void receiverHandsInFeedbackOnAnAcceptedTask() throws Exception {
        // my_status 1, plus a recv_info entry with status 1 for user 7, the signed-in teacher: a
        // task this user has already accepted.
        String accepted = task(17, "s17", "Learn the poem", 0, 1, 0).replace("\"recv_info\":[]", "\"recv_info\":[{\"user_id\":7,\"status\":1}]");
        server.put(TASKS + "/17", accepted);
        server.put(TASKS + "/17/s17", accepted);
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=17");
        MyReceivedAssignmentDetailActivity detail = started(MyReceivedAssignmentDetailActivity.class);
        // An accepted task offers finishing straight away and shows no accept/refuse row.
        waitUntil(() -> detail.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_confirm).getVisibility());

        detail.findViewById(R.id.btn_finish).performClick();
        ModifyMyFeedbackActivity feedback = started(ModifyMyFeedbackActivity.class);
        // Runs the io work and main-looper tasks the feedback page queued, once, before the text
        // is typed in.
        io.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) feedback.findViewById(R.id.et_invitation_msg)).setText("Learnt by heart");
        server.put(TASKS + "/s17/actions/progress", "{}");
        shadowOf(feedback).clickMenuItem(R.id.im_assignment_action_finish);
        // The page finishes after the feedback is sent.
        waitUntil(feedback::isFinishing);
        JSONObject sent = new JSONObject(server.get(TASKS + "/s17/actions/progress"));
        assertEquals("Learnt by heart", sent.getString("content"));
        // Handing in feedback sends my_progress 1 with the typed content.
        assertEquals(1, sent.getInt("my_progress"));
        assertEquals("Feedback submitted", ShadowToast.getTextOfLatestToast());
        // The detail page, still open underneath, shows the new progress after a wait.
        waitUntil(() -> "Feedback given".equals(text(detail, R.id.tv_last_progress)));
    }

    @Test
    public void creatorOpensATaskFromTheListAndChangesIt() throws Exception {
        // One assigned task and an empty received list fill the main page.
        server.put(TASKS + "?$offset=0&$limit=20&type=1&sort=0", "{\"count\":1,\"items\":[" + task(18, "s18", "Plant a tree", 0, 0, 1) + "]}");
        server.put(TASKS + "?$offset=0&$limit=20&type=0&sort=0", "{\"count\":0,\"items\":[]}");
        // Only the id/seq-id path is answered here, and a click in the list still loads the
        // detail.
        server.put(TASKS + "/18/s18", task(18, "s18", "Plant a tree", 0, 0, 1));
        AssignmentMainActivity main = open("cmp://com.nd.sdp.component.grouptask/show_list?gid=100", AssignmentMainActivity.class);
        final RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = main.findViewById(R.id.recyclerView)) != null && titles(list[0]).size() == 1);
        // The click goes to the item's content area, which opens the detail page.
        list[0].getChildAt(0).findViewById(R.id.ll_item_content).performClick();
        MyCreatedAssignmentDetailActivity detail = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Plant a tree".equals(content(detail)));

        // The edit menu item opens the editor, which loads the same task.
        shadowOf(detail).clickMenuItem(R.id.menu_edit);
        ModifyAssignmentActivity edit = started(ModifyAssignmentActivity.class);
        waitUntil(() -> "Plant a tree".equals(content(edit)));
        ((TextView) edit.findViewById(R.id.assignment_common_view).findViewById(R.id.et_invitation_msg)).setText("Plant two trees");
        // Saving changes is a PATCH on the seq-id path.
        server.put(TASKS + "/s18", "{}");
        shadowOf(edit).clickMenuItem(R.id.im_assignment_action_finish);
        waitUntil(edit::isFinishing);
        assertTrue(received("PATCH " + TASKS + "/s18"));
        assertEquals("Plant two trees", new JSONObject(server.get(TASKS + "/s18")).getString("content"));
        assertEquals("Task saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorTakesTheDeadlineAndReminderChosenOnTheirPages() throws Exception {
        // Starts the editor for group 300 with ready text, without going through the component
        // event.
        CreateNewAssignmentActivity.startWithContent(RuntimeEnvironment.getApplication(), "300", "Bring a map");
        CreateNewAssignmentActivity editor = started(CreateNewAssignmentActivity.class);
        // Before any choice, the deadline line reads No deadline.
        assertEquals("No deadline", text(editor, R.id.tv_deadline_time));
        editor.findViewById(R.id.rl_deadline).performClick();
        // The deadline row starts the end-time picker for a result. That page is not run here; its
        // result is delivered by hand.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AssignmentEndTimeActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's answer is an AssignmentEnumEndTime under the ENUMENDTIME extra.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("ENUMENDTIME", AssignmentEnumEndTime.ONEWEEK));
        // The shown deadline is the enum's own string for the editor's context.
        assertEquals(AssignmentEnumEndTime.ONEWEEK.getFinalTimeString(editor), text(editor, R.id.tv_deadline_time));

        editor.findViewById(R.id.rl_remind).performClick();
        ShadowActivity.IntentForResult remind = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(AssignmentRemindTimeActivity.class.getName(), remind.intent.getComponent().getClassName());
        // ONEHOUR is sent below as 60 in the remind array.
        shadowOf(editor).receiveResult(remind.intent, Activity.RESULT_OK, new Intent().putExtra("ENUM_REMIND_TIME", AssignmentRemindTime.ONEHOUR));

        server.put(TASKS, task(19, "s19", "Bring a map", 0, 0, 1));
        shadowOf(editor).clickMenuItem(R.id.im_assignment_action_finish);
        waitUntil(editor::isFinishing);
        JSONObject sent = new JSONObject(server.get(TASKS));
        assertEquals(60, sent.getJSONArray("remind").getInt(0));
        // Checks only that the sent dead_time is not the fixed one written by task().
        assertTrue(!"2222-01-01T00:00:00.000+0800".equals(sent.getString("dead_time")));
    }

    @Test
    public void sortingByPriorityReloadsBothListsInThatOrder() throws Exception {
        // An empty list is the answer at the task path.
        server.put(TASKS, "{\"count\":0,\"items\":[]}");
        AssignmentMainActivity main = open("cmp://com.nd.sdp.component.grouptask/show_list?gid=100", AssignmentMainActivity.class);
        // Waits until the first default-sorted load has been made, so the sort change starts from
        // a loaded page.
        waitUntil(() -> received("GET " + TASKS + "?$offset=0&$limit=20&type=1&sort=0"));
        shadowOf(main).clickMenuItem(R.id.im_assignment_action_priority);
        // Choosing priority makes both types reload with sort 1.
        waitUntil(() -> received("GET " + TASKS + "?$offset=0&$limit=20&type=1&sort=1") && received("GET " + TASKS + "?$offset=0&$limit=20&type=0&sort=1"));
    }
}
