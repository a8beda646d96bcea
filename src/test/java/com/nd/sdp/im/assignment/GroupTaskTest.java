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
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupTaskTest {
    private static final String TASKS = "/imtodo.example/api/group/task";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/accounts/teacher", "{\"user_id\":7,\"nick_name\":\"Teacher\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        UCManager.getInstance().login("teacher", "secret", null, null, null, null, null);
    }

    static String task(long taskId, String seqId, String content, int status, int myStatus, int mySend) {
        return "{\"task_id\":" + taskId + ",\"seq_id\":\"" + seqId + "\",\"content\":\"" + content + "\",\"status\":" + status
                + ",\"my_status\":" + myStatus + ",\"if_send\":" + mySend + ",\"sender_uid\":7,\"priority\":0,"
                + "\"dead_time\":\"2222-01-01T00:00:00.000+0800\",\"create_time\":\"2024-05-06T07:08:09.000+0800\",\"recv_info\":[]}";
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static <T extends Activity> T open(String url, Class<T> type) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, url);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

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

    static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 200 && (next = shadowOf(application).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean received(String request) {
        return server.received().stream().anyMatch(r -> r.startsWith(request));
    }

    @Test
    public void groupTaskListShowsTheAssignedTasksAndTheirCounts() throws Exception {
        server.put(TASKS + "?$offset=0&$limit=20&type=1&sort=0", "{\"count\":2,\"items\":[" + task(1, "s1", "Read chapter one", 0, 0, 1) + ","
                + task(2, "s2", "Write an essay", 0, 0, 1) + "]}");
        server.put(TASKS + "?$offset=0&$limit=20&type=0&sort=0", "{\"count\":1,\"items\":[" + task(3, "s3", "Bring a dictionary", 0, 0, 0) + "]}");
        server.put(TASKS + "/num", "{\"send_no_complete\":2,\"rece_todo\":1,\"rece_confirm\":2}");
        AssignmentMainActivity activity = open("cmp://com.nd.sdp.component.grouptask/show_list?gid=100", AssignmentMainActivity.class);
        final RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = activity.findViewById(R.id.recyclerView)) != null && titles(list[0]).size() == 2);
        assertEquals(List.of("Read chapter one", "Write an essay"), titles(list[0]));
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_tabs);
        waitUntil(() -> "Received (3)".equals(((TextView) tabs.getTabView(1).findViewById(R.id.tv_tab_title)).getText().toString()));
        assertEquals("Assigned (2)", ((TextView) tabs.getTabView(0).findViewById(R.id.tv_tab_title)).getText().toString());
    }

    static String content(Activity activity) {
        return ((TextView) activity.findViewById(R.id.assignment_common_view).findViewById(R.id.et_invitation_msg)).getText().toString();
    }

    @Test
    public void taskPageOpensTheCreatorsDetailAndFinishingItTellsTheServer() throws Exception {
        server.put(TASKS + "/11", task(11, "s11", "Sweep the room", 0, 0, 1));
        server.put(TASKS + "/11/s11", task(11, "s11", "Sweep the room", 0, 0, 1));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=11");
        MyCreatedAssignmentDetailActivity detail = started(MyCreatedAssignmentDetailActivity.class);
        waitUntil(() -> "Sweep the room".equals(content(detail)));
        Button finish = detail.findViewById(R.id.btn_finish);
        assertEquals(View.VISIBLE, finish.getVisibility());

        server.put(TASKS + "/s11/actions/status", "{}");
        finish.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> received("POST " + TASKS + "/s11/actions/status"));
        assertEquals(1, new JSONObject(server.get(TASKS + "/s11/actions/status")).getInt("status"));
    }

    @Test
    public void taskPageOpensTheReceiversDetailWhereTheTaskIsAccepted() throws Exception {
        server.put(TASKS + "/12", task(12, "s12", "Water the plants", 0, 0, 0));
        server.put(TASKS + "/12/s12", task(12, "s12", "Water the plants", 0, 0, 0));
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.sdp.component.grouptask/task?taskid=12");
        MyReceivedAssignmentDetailActivity detail = started(MyReceivedAssignmentDetailActivity.class);
        waitUntil(() -> "Water the plants".equals(content(detail)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_confirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_finish).getVisibility());

        detail.findViewById(R.id.btn_accept).performClick();
        waitUntil(() -> detail.findViewById(R.id.btn_finish).getVisibility() == View.VISIBLE);
        assertTrue(received("POST " + TASKS + "/s12/actions/accept"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_confirm).getVisibility());
    }

    @Test
    public void createEventOpensTheEditorWithTheContentAndSubmitsTheTask() throws Exception {
        ComponentBase component = AppFactory.instance().getComponent("com.nd.sdp.component.grouptask");
        MapScriptable<String, String> params = new MapScriptable<>();
        params.put("param", "Prepare the slides");
        params.put("gid", "300");
        assertNotNull(component.dispatchEvent(new SmcContext(RuntimeEnvironment.getApplication(), "im_assignment_event_create"), "create", params));
        CreateNewAssignmentActivity editor = started(CreateNewAssignmentActivity.class);
        assertEquals("Prepare the slides", content(editor));

        server.put(TASKS, task(13, "s13", "Prepare the slides", 0, 0, 1));
        shadowOf(editor).clickMenuItem(R.id.im_assignment_action_finish);
        waitUntil(editor::isFinishing);
        JSONObject sent = new JSONObject(server.get(TASKS));
        assertEquals("Prepare the slides", sent.getString("content"));
        assertEquals(300, sent.getLong("group_id"));
        assertEquals(300, sent.getJSONArray("group_recv_info").getLong(0));
    }
}
