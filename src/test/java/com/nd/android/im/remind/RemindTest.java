package com.nd.android.im.remind;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.android.im.remind.appFactory.RemindComponent;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.sdk.payment.OrderInfo;
import com.nd.android.im.remind.sdk.payment.PaymentHandler;
import com.nd.android.im.remind.sdk.payment.PaymentResult;
import com.nd.android.im.remind.ui.view.AlarmBusinessListActivity;
import com.nd.android.im.remind.ui.view.activity.RemindTestActivity;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.android.im.remindview.activity.remindActivity.AppReminderSettingActivity;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.activity.remindActivity.NewRemindActivity;
import com.nd.android.im.remindview.activity.remindActivity.RemindCustomCycleActivity;
import com.nd.android.im.remindview.activity.remindActivity.SelectLabelActivity;
import com.nd.android.im.remindview.activity.remindHistory.RemindHistoryActivity;
import com.nd.android.im.remindview.activity.remindList.RemindListActivity;
import com.nd.app.factory.slp.student.R;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    /**
     * The remind service's path prefix; every remind, event and task entry the tests seed sits
     * under it.
     */
    private static final String API = "/im-notify.svc.example/v1.0/api";
    /**
     * Used for every start, create, update, remind and next-fire time in remind(). With the cron
     * "0 30 8 * * ?" and offset +0800 this instant is 1893544200000 epoch milliseconds, the
     * trigger time the alarm tests expect.
     */
    private static final String TIME = "2030-01-02T08:30:00.000+0800";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Seeds the account answer for "student": user 42 with nick Student. The detail test
        // expects these to show as "Student(42)".
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before every test, because several tests send sign-out events and later tests
        // expect user 42 to be signed in.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    /**
     * Polls for up to 400 rounds of an idle and a 25 ms sleep (about 10 s). The final idle runs
     * callbacks posted during the last sleep before the check. On failure the message lists every
     * request the server received.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("received " + server.received(), condition.getAsBoolean());
    }

    /** A daily remind of the default business that the signed-in user (42) created for themself. */
    private static String remind(String id, String title) {
        // Callers splice extra fields into the JSON by replacing the unique text
        // "status":"CREATED". daily() replaces "DEFAULT_REMIND", the cron and every occurrence of
        // TIME, so those literals must each stay recognisable in this string. The title doubles as
        // the single text content item.
        return "{\"reminder_id\":\"" + id + "\",\"biz\":\"DEFAULT_REMIND\",\"sender\":42,\"receivers\":[\"42\"],"
                + "\"modality\":[\"APP\"],\"title\":\"" + title + "\",\"status\":\"CREATED\","
                + "\"content\":[{\"type\":\"text\",\"mime\":\"text/plain\",\"content\":\"" + title + "\"}],"
                + "\"strategy\":[{\"type\":\"TIME\",\"cron_expression\":\"0 30 8 * * ?\",\"is_cyclic\":1,"
                + "\"start_time\":\"" + TIME + "\",\"end_time\":\"\",\"custom\":0}],"
                + "\"create_time\":\"" + TIME + "\",\"update_time\":\"" + TIME + "\",\"remind_time\":\"" + TIME + "\","
                + "\"next_fire_time\":\"" + TIME + "\"}";
    }

    /**
     * Walks the tree depth first. It collects the text of each TextView, including EditTexts, that
     * isShown() reports, which requires the view and all its ancestors to be visible and attached.
     * Hidden rows therefore drop out of the result.
     */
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
        // The component fetches the remind before starting any activity, so the started intent
        // appears only after the GET is answered; hence the wait.
        AppFactory.instance().goPage(application,
                "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND&remindID=" + remindId);
        waitUntil(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(ModifyRemindActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the activity is built
        // from the captured intent and taken through create, start and resume by setup().
        return Robolectric.buildActivity(ModifyRemindActivity.class, intent).setup().get();
    }

    @Test
    public void detailPageShowsTheRemindFromTheServer() throws Exception {
        server.put(API + "/reminders/r1", remind("r1", "Hand in the essay"));
        ModifyRemindActivity activity = openDetail("r1");
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Hand in the essay"));
        assertTrue(shown.toString(), shown.contains("Student(42)"));
        // "Every day" is how the page renders the cron "0 30 8 * * ?" that remind() carries.
        assertTrue(shown.toString(), shown.contains("Every day"));
        assertTrue(shown.toString(), shown.contains("Reminder details"));
        assertTrue(server.received().contains("GET " + API + "/reminders/r1"));
    }

    @Test
    public void detailPageOfAnUnknownRemindOpensNothing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application,
                "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND&remindID=gone");
        // Waits for the fetch of the unknown id to reach the server. The extra sleep and idle give
        // a late start time to be recorded before asserting none.
        waitUntil(() -> server.received().contains("GET " + API + "/reminders/gone"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());

        // An address with no remindID; one idle is enough for any synchronous start to be
        // recorded.
        AppFactory.instance().goPage(application, "cmp://com.nd.social.remindcomponent/reminderDetail?biz=DEFAULT_REMIND");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void deletingTheRemindFromItsDetailPageDeletesItOnTheServer() throws Exception {
        server.put(API + "/reminders/r2", remind("r2", "Return the books"));
        ModifyRemindActivity activity = openDetail("r2");
        // The delete menu item shows a MaterialDialog for confirmation; only its positive button
        // sends the DELETE.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_delete));
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // startsWith, because the recorded line may carry a query or a body after the path.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("DELETE " + API + "/reminders/r2")));
    }

    @Test
    public void editingTheRemindOnItsDetailPageSavesTheNewTextOnTheServer() throws Exception {
        server.put(API + "/reminders/r7", remind("r7", "Buy milk"));
        ModifyRemindActivity activity = openDetail("r7");
        // Runs the main-looper work left from opening the page before switching it to edit mode.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_edit));
        ((EditText) activity.findViewById(R.id.etContent)).setText("Buy bread");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_finish));
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("PATCH " + API + "/reminders/r7")));
        // The assertion expects the path's stored entry to carry the new text once the PATCH has
        // gone through; the message shows that entry on failure.
        assertTrue(server.get(API + "/reminders/r7"), server.get(API + "/reminders/r7").contains("Buy bread"));
    }

    @Test
    public void anEditThatTheServerDoesNotTakeKeepsTheDetailPageOpenAndSaysSo() throws Exception {
        server.put(API + "/reminders/r12", remind("r12", "Buy milk"));
        // The remind service answers the change without the remind's id.
        server.put("PATCH " + API + "/reminders/r12", "{}");
        ModifyRemindActivity activity = openDetail("r12");
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_edit));
        ((EditText) activity.findViewById(R.id.etContent)).setText("Buy bread");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_finish));
        // Waits for the failure toast. A page that finished would fail the next assertion.
        waitUntil(() -> "Could not save the reminder".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void historyPageListsTheReceiversStatesWaitingFirstAndFiltersByUser() throws Exception {
        server.put(API + "/reminders/r6", remind("r6", "Practise the piano"));
        // User 42 is FINISHED and user 7 is WAITING. The list is expected to put the WAITING row
        // first even though it comes second in the answer, and to label FINISHED as "Reminded".
        server.put(API + "/reminders/r6/status", "{\"items\":[{\"user_id\":\"42\",\"status\":\"FINISHED\",\"update_time\":\""
                + TIME + "\"},{\"user_id\":\"7\",\"status\":\"WAITING\",\"update_time\":\"" + TIME + "\"}]}");
        ModifyRemindActivity detail = openDetail("r6");
        // The history link starts RemindHistoryActivity through the detail activity, so the intent
        // is taken from the detail's shadow.
        detail.findViewById(R.id.tvHistory).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        RemindHistoryActivity history = Robolectric.buildActivity(RemindHistoryActivity.class, intent).setup().get();
        ListView list = history.findViewById(R.id.lvHistory);
        // The statuses arrive asynchronously, so the test waits for both rows before reading them.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertTrue(texts(list.getChildAt(0)).contains("Waiting"));
        assertTrue(texts(list.getChildAt(1)).contains("Reminded"));

        ((EditText) history.findViewById(R.id.etSearch)).setText("4");
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the laid-out children, not the adapter items, so the idle above must let the
        // filter and the relayout run first.
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list.getChildAt(0)).contains("Reminded"));
    }

    /** The remind service's notice that an alarm changed, as the component's update_alarm event. */
    private static void alarmChanged(String alarmId, String status) {
        // The notice travels as a JSON string under "content", not as nested entries. Every call
        // names the remind r3, and the receiver then fetches the event from events/{alarmId}, as
        // the tests' GET checks show.
        MapScriptable param = new MapScriptable();
        param.put("content", "{\"biz\":\"DEFAULT_REMIND\",\"reminder_id\":\"r3\",\"event_id\":\"" + alarmId
                + "\",\"status\":\"" + status + "\"}");
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "com.nd.social.remindcomponent/update_alarm", param);
    }

    @Test
    public void alarmChangeEventsKeepTheReceivedAlarmsOfTheUser() throws Exception {
        // Turns the remind into a received alarm by adding event_id e3 and receiver 42 right after
        // the status.
        String alarm = remind("r3", "Water the plants").replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"e3\",\"receiver\":42");
        server.put(API + "/events/e3", alarm);
        alarmChanged("e3", "CREATED");
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e3") != null);
        assertEquals("Water the plants", RemindManager.getInstance().getReceiveAlarm("e3").getContentText().get(0).getContent());

        // An alarm of another user is not kept; a deleted alarm is dropped.
        server.put(API + "/events/e4", alarm.replace("\"receiver\":42", "\"receiver\":7").replace("e3", "e4"));
        alarmChanged("e4", "CREATED");
        // Only the fetch is waited for, since e4 must never be kept. It is checked at the end,
        // after the e3 deletion has finished, which gives e4 the same time to appear.
        waitUntil(() -> server.received().contains("GET " + API + "/events/e4"));
        alarmChanged("e3", "DELETE");
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e3") == null);
        assertNull(RemindManager.getInstance().getReceiveAlarm("e4"));
    }

    @Test
    public void aReceivedAlarmRingsAtItsTimeWithItsText() throws Exception {
        // The shadow reports the overlay permission as granted; each ringing test sets it before
        // its alarm fires.
        ShadowSettings.setCanDrawOverlays(true);
        server.put(API + "/events/e5", remind("r5", "Feed the cat").replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"e5\",\"receiver\":42"));
        alarmChanged("e5", "CREATED");
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 1893544200000 is TIME in epoch milliseconds, the first 08:30 at +0800 from the alarm's
        // start.
        assertEquals(1893544200000L, alarm.getTriggerAtMs());
        // Firing the PendingIntent by hand stands for the system alarm going off, which is what
        // shows the ringing dialog.
        alarm.operation.send();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Feed the cat"));

        // Once its sender is blacklisted, the ringing alarm is finished on the remind service.
        MapScriptable blacklisted = new MapScriptable();
        // 42 is the sender in remind(), so blacklisting uid 42 concerns this alarm's sender; the
        // test then expects the POST that finishes event e5.
        blacklisted.put("uid", "42");
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "blacklist_event_add_black_list_notify", blacklisted);
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/events/e5")));
    }

    /** Keeps a received alarm of this id with this text, set to ring for a minute; its system alarm is returned. */
    private static PendingIntent kept(String id, String text) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // ext.reminder_duration is 60, and the id is used as both event_id and remind id suffix,
        // giving for example remind "re10" for event "e10".
        server.put(API + "/events/" + id, remind("r" + id, text).replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"" + id + "\",\"receiver\":42,\"ext\":{\"reminder_duration\":60}"));
        alarmChanged(id, "CREATED");
        AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // Alarms that a sign-in syncs may ring at the same time, so this one is told by its action, the alarm's id.
        List<PendingIntent> set = new ArrayList<>();
        // Each round rescans every scheduled alarm and keeps those whose saved intent's action
        // equals the id. The wait ends in the first round that finds one, and the first match is
        // returned.
        waitUntil(() -> {
            shadowOf(alarms).getScheduledAlarms().stream().map(alarm -> alarm.operation)
                    .filter(operation -> id.equals(shadowOf(operation).getSavedIntent().getAction())).forEach(set::add);
            return !set.isEmpty();
        });
        return set.get(0);
    }

    /** Starts the app with the user signed in, and rings a received alarm of this id. */
    private static Application ringing(String id) throws Exception {
        // The app started with the user signed in listens for the screen going off and for home.
        Application application = RuntimeEnvironment.getApplication();
        // The alarm dialog of a test run before (kept by the manager across applications) is dropped, as at sign-out.
        AlarmDialogManager.INSTANCE.release(application);
        TestStudentApplication.forgetNdUc();
        // Re-initialises the app after the step above, so its start-up path runs again with the
        // user signed in.
        AppFactory.instance().init(application);
        kept(id, "Close the window").send();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return application;
    }

    @Test
    public void aRingingAlarmHidesWhenTheScreenGoesOffAndLocks() throws Exception {
        Application application = ringing("e10");
        // The screen goes off and locks.
        shadowOf((KeyguardManager) application.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRingingAlarmHidesWhenHomeIsPressed() throws Exception {
        Application application = ringing("e12");
        // The system, which holds the permission that the receiver asks of its senders, closes its dialogs for the home key.
        shadowOf(application).grantPermissions(application.getPackageName() + ".permission.ALARM_RECEIVE_BROADCAST");
        // The "reason" extra "homekey" marks the close-dialogs broadcast as the home key.
        application.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // So it does after the user signs out and in again while the app runs.
        UcComponentUtils.sendLogoutEvent(application);
        // Sign-out must drop the kept alarm before signing in again, or the second ring could
        // reuse the old state.
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e12") == null);
        UcComponentUtils.sendLoginEvent(application);
        // A new id, e15, so that its system alarm is found by its own action rather than e12's.
        kept("e15", "Close the door").send();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        application.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRingingAlarmClosesWhenTheAppsLanguageChanges() throws Exception {
        Application application = ringing("e14");
        // As the language page keeps the language that the user picks.
        AppFactory.instance().setAppLanguageType(application, "en");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signingInAgainSyncsTheReceivedAlarmsAndSetsThemToRing() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A test class run before may have ended in the middle of a sign-out (its main looper's callbacks dropped),
        // leaving the sync waiting for it: the finished sign-out would have cleared it so.
        AlarmSynchronizer.getInstance().clear();
        server.put(API + "/events/e8", remind("r8", "Old alarm").replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"e8\",\"receiver\":42"));
        // Creates an alarm kept before sign-out, so that the sign-out can be seen dropping it.
        alarmChanged("e8", "CREATED");
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e8") != null);

        // Signing out drops what was kept; signing in fetches the user's received alarms again.
        UcComponentUtils.sendLogoutEvent(application);
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e8") == null);
        ShadowSettings.setCanDrawOverlays(true);
        // The received-events list that sign-in fetches, holding one alarm, e9.
        server.put(API + "/events/received", "{\"items\":[" + remind("r9", "Pack the bag").replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"e9\",\"receiver\":42") + "]}");
        UcComponentUtils.sendLoginEvent(application);
        waitUntil(() -> RemindManager.getInstance().getReceiveAlarm("e9") != null);
        assertEquals("Pack the bag", RemindManager.getInstance().getReceiveAlarm("e9").getContentText().get(0).getContent());
        // Requires a query after "received?", so a plain GET of the path would not match.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("GET " + API + "/events/received?")));
        AlarmManager alarms = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // The synced alarm uses TIME too, so it is set for the same 1893544200000 trigger.
        assertEquals(1893544200000L, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void settingPageHandsTheChosenSettingsBackToItsCaller() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The query fills the page: title "Alarm", remindLength 15 and timeoutValue 90 show as "15
        // seconds" and "90 seconds", and isOpenBell=false comes back as KEY_IS_BELL false.
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.remindcomponent/RemiderSetting?title=Alarm"
                + "&remindLength=15&isOpenBell=false&timeoutValue=90"), new ICallBackListener() {
            public Activity getActivityContext() {
                return caller;
            }

            public int getRequestCode() {
                return 7;
            }
        });
        // goPageForResult starts from the activity the listener returns, with its request code 7,
        // so the shadow of caller holds the intent.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        AppReminderSettingActivity setting = Robolectric.buildActivity(AppReminderSettingActivity.class, started.intent).setup().get();
        List<String> shown = texts(setting.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Alarm"));
        assertTrue(shown.toString(), shown.contains("15 seconds"));
        assertTrue(shown.toString(), shown.contains("90 seconds"));

        // The duration row opens the label list; the row picked there comes back to the setting page.
        setting.findViewById(R.id.ll_duration).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
        // visible() attaches the window so that the RecyclerView lays out its rows and getChildAt
        // can find them.
        SelectLabelActivity labels = Robolectric.buildActivity(SelectLabelActivity.class, pick.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) labels.findViewById(R.id.rv_labels)).getChildAt(3).performClick();
        labels.onBackPressed();
        // Robolectric does not route results between activities, so the label page's result is
        // handed to the setting page by hand.
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        assertTrue(texts(setting.getWindow().getDecorView()).contains("60 seconds"));

        setting.onBackPressed();
        Intent result = shadowOf(setting).getResultIntent();
        assertEquals(60, result.getIntExtra(AppReminderSettingActivity.KEY_DURATION, 0));
        assertFalse(result.getBooleanExtra(AppReminderSettingActivity.KEY_IS_BELL, true));
        // Vibrate is not in the address, yet the result is expected to carry it as true.
        assertTrue(result.getBooleanExtra(AppReminderSettingActivity.KEY_IS_VIBRATE, false));
    }

    @Test
    public void componentIsCreatedAndItsBusinessListPageOpens() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.remindcomponent") instanceof RemindComponent);
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.remindcomponent/typeList");
        // Unlike the detail page, this address starts its activity with no fetch first, so the
        // intent is read at once.
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(AlarmBusinessListActivity.class.getName(), intent.getComponent().getClassName());
        AlarmBusinessListActivity activity = Robolectric.buildActivity(AlarmBusinessListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_business);
        // The adapter is set only after the businesses load, so the test waits for it before
        // counting.
        waitUntil(() -> list.getAdapter() != null);
        // The default business gives no item view for this list: the PBL daily reminder is the one business it shows.
        assertEquals(1, list.getAdapter().getItemCount());
        // Waits for the business row to render the label text this test expects.
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains("日事日清"));
    }

    @Test
    public void aBusinesssRemindListShowsTheReceivedAndCreatedRemindsAndTheDefaultBusinessOffersNoNewOne() throws Exception {
        // Both lists are seeded, and the page must show the received and the created remind
        // together.
        server.put(API + "/reminders/received", "{\"items\":[" + remind("l1", "Fold the laundry") + "]}");
        server.put(API + "/reminders/created", "{\"items\":[" + remind("l2", "Tidy the desk") + "]}");
        // Started as a business's row on the business list starts it (no business of this app gives such a row).
        Application application = RuntimeEnvironment.getApplication();
        // The static start helper is called with the application, whose shadow then holds the
        // intent.
        RemindListActivity.start(application, "DEFAULT_REMIND");
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(list.getWindow().getDecorView()).containsAll(List.of("Fold the laundry", "Tidy the desk")));
        // The new-remind item is present in the toolbar menu but hidden for DEFAULT_REMIND.
        assertFalse(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_new).isVisible());
    }

    @Test
    public void theNewRemindPageOfABusinesssListCreatesTheRemindOnTheService() throws Exception {
        server.put(API + "/reminders/received", "{\"items\":[]}");
        server.put(API + "/reminders/created", "{\"items\":[]}");
        Application application = RuntimeEnvironment.getApplication();
        RemindListActivity.start(application, "DEFAULT_REMIND");
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        // The list's new-remind entry (which the default business hides) opens the page.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_new));
        NewRemindActivity page = Robolectric.buildActivity(NewRemindActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) page.findViewById(R.id.etContent)).setText("Water the garden");
        // Finds the row around the "Time" text and clicks it, which opens a MaterialDialog; the
        // test then presses its neutral button.
        clickableShowing(page.getWindow().getDecorView(), "Time").performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // The create answer names n1, and the remind entry for n1 is seeded for the page to read
        // afterwards.
        server.put("POST " + API + "/reminders", "{\"reminder_id\":\"n1\"}");
        server.put(API + "/reminders/n1", remind("n1", "Water the garden"));
        page.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_finish));
        waitUntil(() -> page.isFinishing());
        // The trailing space after "/reminders" separates the path from the body in the recorded
        // line, so that paths under /reminders/ do not match.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/reminders ")
                && r.contains("DEFAULT_REMIND") && r.contains("Water the garden")));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    private static final String DAILY = "PBL_DAILY_COMPLETION_TASK";
    /**
     * The sign-out record of user 42; ringDaily seeds whether it says done.
     */
    private static final String SIGN_OUT = "/sign-out.svc.example/v0.1/sign_outs/42";

    /** What the PBL component's daily reminder answers to its status event. */
    private static String dailyStatus() {
        // triggerEventSync returns one answer per handler of the event. Exactly one is expected,
        // and its "status" reads "Off" or "On".
        MapScriptable[] answers = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "pbl_updateDailyRemind", null);
        assertEquals(1, answers.length);
        return (String) answers[0].get("status");
    }

    /** A daily reminder of the PBL component, with this cron, its times at that moment. */
    private static String daily(String id, String cron, long at) {
        // The Z pattern writes the offset in TIME's form, for example +0800, so the replacement
        // keeps the service's time format. The offset comes from the default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(at));
        return remind(id, "Daily").replace("DEFAULT_REMIND", DAILY).replace("0 30 8 * * ?", cron).replace(TIME, time);
    }

    @Test
    public void signingInGivesTheUserTheDailyReminderThatItsStatusEventThenReportsOpen() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.pbl.pblcomponent") instanceof LifeComponent);
        // An empty created list means the user has no daily reminder yet, so the status reads
        // "Off" before sign-in.
        server.put(API + "/reminders/created", "{\"items\":[]}");
        assertEquals("Off", dailyStatus());

        // A seven-field cron that names all seven days. The POST body checked below must carry it
        // verbatim.
        String cron = "0 30 18 ? * MON,TUE,WED,THU,FRI,SAT,SUN *";
        server.put("POST " + API + "/reminders", "{\"reminder_id\":\"d1\"}");
        // The created reminder d1 is seeded with the current time, for any later read of it.
        server.put(API + "/reminders/d1", daily("d1", cron, System.currentTimeMillis()));
        UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/reminders ")
                && r.contains(DAILY) && r.contains(cron)));
        waitUntil(() -> "On".equals(dailyStatus()));
    }

    /** Rings a daily alarm of this id for today, the user having signed out today or not. */
    private static void ringDaily(String id, boolean signedOut) throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        server.put(SIGN_OUT, "{\"done\":" + signedOut + "}");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long now = System.currentTimeMillis();
        // Picks a moment on today's date. If one minute ahead is still today it uses now + 60 s;
        // otherwise, for example at 23:59:30, it uses now − 60 s. This keeps the alarm's day equal
        // to the sign-out check's day.
        long at = day.format(new Date(now + 60000)).equals(day.format(new Date(now))) ? now + 60000 : now - 60000;
        server.put(API + "/events/" + id, daily("r" + id, "0 30 18 ? * MON *", at).replace("\"status\":\"CREATED\"",
                "\"status\":\"CREATED\",\"event_id\":\"" + id + "\",\"receiver\":42,\"ext\":{\"reminder_duration\":60}"));
        alarmChanged(id, "CREATED");
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        // Fires the first scheduled alarm, which the test takes to be this daily one.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
    }

    @Test
    public void aDailyAlarmShowsItsPageWhoseNoMoreRemindersFinishesIt() throws Exception {
        ringDaily("p1", false);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View page = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(page).toString(), texts(page).contains("No more reminders today"));
        // Before showing its page, the daily alarm is expected to ask the sign-out record for a
        // date.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("GET " + SIGN_OUT + "?date=")));

        // The "no more reminders" control is expected to finish the event with a POST to
        // events/p1.
        page.findViewById(R.id.no_remind).performClick();
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/events/p1")));
    }

    @Test
    public void aDailyAlarmIsNotShownButFinishedOnceTheUserSignedOutToday() throws Exception {
        ringDaily("p2", true);
        // With done true the alarm is finished on the service at once, and no dialog should be
        // showing.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/events/p2")));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A remind request of the default business, as the remind service keeps it under tasks/{id}. */
    private static void request(String id) {
        // An unauthorized request from user 7 to user 42. The authorize answer echoes the same
        // task_id, which the accept and refuse paths are expected to match.
        server.put(API + "/tasks/" + id, "{\"task_id\":\"" + id + "\",\"biz\":\"DEFAULT_REMIND\",\"sender\":7,"
                + "\"receiver\":42,\"title\":\"Read aloud\",\"auth_status\":\"UNAUTHORIZE\"}");
        server.put("POST " + API + "/tasks/" + id + "/actions/authorize", "{\"task_id\":\"" + id + "\"}");
    }

    @Test
    public void aRemindRequestIsAcceptedOrRefusedFromTheAlarmComponentsAddresses() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        request("q1");
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/accept?biz=DEFAULT_REMIND&remind_id=q1");
        // The authorize path stays empty until the POST arrives, so non-null means it was sent;
        // its body must then name the action.
        waitUntil(() -> server.get(API + "/tasks/q1/actions/authorize") != null);
        assertTrue(server.get(API + "/tasks/q1/actions/authorize").contains("\"ACCEPT\""));
        // The task is fetched by GET before it is authorized.
        assertTrue(server.received().contains("GET " + API + "/tasks/q1"));

        request("q2");
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/refuse?biz=DEFAULT_REMIND&remind_id=q2");
        waitUntil(() -> server.get(API + "/tasks/q2/actions/authorize") != null);
        assertTrue(server.get(API + "/tasks/q2/actions/authorize").contains("\"REFUSE\""));
        // A matched answer gives no toast, unlike the failure cases in the next test.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aRemindRequestThatTheServiceDoesNotKnowOrTakeIsToastedAsFailed() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/accept?biz=DEFAULT_REMIND&remind_id=gone");
        // No task is seeded for "gone", so the fetch fails, a toast follows, and no authorize POST
        // is sent.
        waitUntil(() -> "The request failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.received().stream().anyMatch(r -> r.startsWith("POST " + API + "/tasks/gone")));

        // The service answers the authorization for another request.
        request("q3");
        // Overrides the echoing answer with task_id q4, which does not match q3.
        server.put("POST " + API + "/tasks/q3/actions/authorize", "{\"task_id\":\"q4\"}");
        // Clears the earlier toast so that only a new failure toast can end the next wait.
        ShadowToast.reset();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/refuse?biz=DEFAULT_REMIND&remind_id=q3");
        waitUntil(() -> "The request failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAlarmComponentsDetailPagesShowNothingForTheDefaultBusinessAndItsToDoListIsUnsupported() throws Exception {
        // The default business's view provider shows neither a request's nor an alarm's detail.
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/detail?biz=DEFAULT_REMIND&remind_id=q1");
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/alarm_detail?biz=DEFAULT_REMIND&alarm_id=e1");
        // One idle lets any synchronous start or toast from both addresses be recorded before
        // asserting none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // The alarm component's to-do list, which the routes send here too, is no page of this component.
        AppFactory.instance().goPage(application, "cmp://com.nd.social.alarmcomponent/biz_list");
        // The expected toast text for an address this component does not serve.
        assertEquals("暂不支持该操作，请检查软件版本！", ShadowToast.getTextOfLatestToast());
    }

    /** The nearest view around the first view showing this text that takes clicks. */
    private static View clickableShowing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCycleChosenOnTheCyclePageIsSavedWithTheRemind() throws Exception {
        server.put(API + "/reminders/r11", remind("r11", "Stretch"));
        ModifyRemindActivity detail = openDetail("r11");
        shadowOf(Looper.getMainLooper()).idle();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_edit));
        // In edit mode the cycle row, showing "Every day", opens the cycle page for a result.
        clickableShowing(detail.getWindow().getDecorView(), "Every day").performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        RemindCustomCycleActivity cycle = Robolectric.buildActivity(RemindCustomCycleActivity.class, started.intent).setup().get();
        clickableShowing(cycle.getWindow().getDecorView(), "Every week").performClick();
        // Finishing the cycle page is expected, after an idle, to make the detail show "Every
        // week".
        cycle.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_finish));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("Every week"));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.im_remind_menu_finish));
        // Waits until the saved entry holds a cron of the form "0 30 <hour> ? * <day>", with a
        // single weekday number from 1 to 7.
        waitUntil(() -> server.get(API + "/reminders/r11").matches(".*\"0 30 \\d+ \\? \\* [1-7]\".*"));
    }

    @Test
    public void theRemindTestPageShowsAKeptAlarmAndOpensTheBusinessList() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Drops a dialog left by an earlier test, so that the latest dialog found below is this
        // page's.
        AlarmDialogManager.INSTANCE.release(application);
        // The alarm that the page's top-dialog button shows.
        kept("192296704362549248", "Shut the door");

        // Builds the page intent without starting it, so the activity can be set up straight from
        // it.
        Intent intent = AppFactory.instance().getPageIntent(application, new PageUri("cmp://com.nd.social.remindcomponent/REMIND_TEST"));
        RemindTestActivity page = Robolectric.buildActivity(RemindTestActivity.class, intent).setup().get();
        page.findViewById(R.id.btn_dialog_top).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Shut the door"));

        page.findViewById(R.id.btn_alarm_list).performClick();
        assertEquals(AlarmBusinessListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pays the order of this id with points, as the remind's payment hands it to the wallet. */
    private static List<PaymentResult> payWithPoints(String orderId) throws Exception {
        // Copy-on-write because the subscription may add results on another thread while the test
        // thread reads the list.
        List<PaymentResult> results = new CopyOnWriteArrayList<>();
        // Jackson reads the order from its JSON form, with the order id and the point channel.
        OrderInfo order = new ObjectMapper().readValue("{\"orderid\":\"" + orderId + "\",\"payment_channel\":\"CHANNEL_POINT\"}", OrderInfo.class);
        // The subscription delivers its result later, so callers wait on the returned list.
        PaymentHandler.pay(Robolectric.buildActivity(Activity.class).setup().get(), order).subscribe(results::add);
        return results;
    }

    @Test
    public void theRemindsPaymentHearsItsOwnPayResultFromTheWallet() throws Exception {
        // Seeds the dynamic key and a successful point payment, the two answers the wallet path
        // reads.
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        server.put("POST /zhifu.example/v0.2/orders/point/pay", "{\"result\":true}");
        List<PaymentResult> paid = payWithPoints("R-1");
        waitUntil(() -> !paid.isEmpty());
        assertTrue(paid.get(0).isSuccess());

        // The wallet's failed payment is heard as failed; a pay result of another component is not the remind's.
        server.refuse("POST /zhifu.example/v0.2/orders/point/pay", 500);
        List<PaymentResult> failed = payWithPoints("R-2");
        MapScriptable others = new MapScriptable();
        others.put("source_component_id", "com.nd.social.socialshop");
        others.put("result", "true");
        // A pay result sent as coming from another component; it must not end the remind's pending
        // payment.
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "payment_event_pay_result", others);
        waitUntil(() -> !failed.isEmpty());
        // Runs any late delivery, so that the size check would catch a second result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed.size());
        assertFalse(failed.get(0).isSuccess());
    }
}
