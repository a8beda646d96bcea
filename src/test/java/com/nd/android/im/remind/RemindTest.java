package com.nd.android.im.remind;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remind.appFactory.RemindComponent;
import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.app.factory.slp.student.R;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    private static final String API = "/im-notify.svc.example/v1.0/api";
    private static final String TIME = "2030-01-02T08:30:00.000+0800";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("received " + server.received(), condition.getAsBoolean());
    }

    /** A daily remind of the default business that the signed-in user (42) created for themself. */
    private static String remind(String id, String title) {
        return "{\"reminder_id\":\"" + id + "\",\"biz\":\"DEFAULT_REMIND\",\"sender\":42,\"receivers\":[\"42\"],"
                + "\"modality\":[\"APP\"],\"title\":\"" + title + "\",\"status\":\"CREATED\","
                + "\"content\":[{\"type\":\"text\",\"mime\":\"text/plain\",\"content\":\"" + title + "\"}],"
                + "\"strategy\":[{\"type\":\"TIME\",\"cron_expression\":\"0 30 8 * * ?\",\"is_cyclic\":1,"
                + "\"start_time\":\"" + TIME + "\",\"end_time\":\"\",\"custom\":0}],"
                + "\"create_time\":\"" + TIME + "\",\"update_time\":\"" + TIME + "\",\"remind_time\":\"" + TIME + "\","
                + "\"next_fire_time\":\"" + TIME + "\"}";
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the remind's detail page by its address, as a remind notice links it. */
    private static ModifyRemindActivity openDetail(String remindId) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application,
                "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND&remindID=" + remindId);
        waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(ModifyRemindActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyRemindActivity.class, intent).setup().get();
    }

    @Test
    public void detailPageShowsTheRemindFromTheServer() throws Exception {
        server.put(API + "/reminders/r1", remind("r1", "Hand in the essay"));
        ModifyRemindActivity activity = openDetail("r1");
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Hand in the essay"));
        assertTrue(shown.toString(), shown.contains("Student(42)"));
        assertTrue(shown.toString(), shown.contains("Every day"));
        assertTrue(shown.toString(), shown.contains("Remind detail"));
        assertTrue(server.received().contains("GET " + API + "/reminders/r1"));
    }

    @Test
    public void detailPageOfAnUnknownRemindOpensNothing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application,
                "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND&remindID=gone");
        waitUntil(() -> server.received().contains("GET " + API + "/reminders/gone"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());

        AppFactory.instance().goPage(application, "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void deletingTheRemindFromItsDetailPageDeletesItOnTheServer() throws Exception {
        server.put(API + "/reminders/r2", remind("r2", "Return the books"));
        ModifyRemindActivity activity = openDetail("r2");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_delete));
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("DELETE " + API + "/reminders/r2")));
    }

    /** The remind service's notice that an alarm changed, as the component's update_alarm event. */
    private static void alarmChanged(String alarmId, String status) {
        com.nd.smartcan.appfactory.nativejs.util.MapScriptable param = new com.nd.smartcan.appfactory.nativejs.util.MapScriptable();
        param.put("content", "{\"biz\":\"DEFAULT_REMIND\",\"reminder_id\":\"r3\",\"event_id\":\"" + alarmId
                + "\",\"status\":\"" + status + "\"}");
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "com.nd.social.remindcomponent/update_alarm", param);
    }

    @Test
    public void alarmChangeEventsKeepTheReceivedAlarmsOfTheUser() throws Exception {
        String alarm = remind("r3", "Water the plants").replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"e3\",\"receiver\":42");
        server.put(API + "/events/e3", alarm);
        alarmChanged("e3", "CREATED");
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e3") != null);
        assertEquals("Water the plants", RemindManager.getInstance().getReceiveAlarm("e3").getContentText().get(0).getContent());

        // An alarm of another user is not kept; a deleted alarm is dropped.
        server.put(API + "/events/e4", alarm.replace("\"receiver\":42", "\"receiver\":7").replace("e3", "e4"));
        alarmChanged("e4", "CREATED");
        waitUntil(() -> server.received().contains("GET " + API + "/events/e4"));
        alarmChanged("e3", "DELETE");
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e3") == null);
        assertNull(RemindManager.getInstance().getReceiveAlarm("e4"));
    }

    @Test
    public void componentIsCreatedAndItsBusinessListPageOpens() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.remindcomponent") instanceof RemindComponent);
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.remindcomponent/typeList");
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(AlarmBusinessListActivity.class.getName(), intent.getComponent().getClassName());
        AlarmBusinessListActivity activity = Robolectric.buildActivity(AlarmBusinessListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_business);
        waitUntil(() -> list.getAdapter() != null);
        // The default business gives no item view for this list, so it shows no business.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(texts(activity.getWindow().getDecorView()).isEmpty());
    }
}
