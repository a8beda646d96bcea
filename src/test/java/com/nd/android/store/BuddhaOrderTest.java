package com.nd.android.store;

import static com.nd.android.store.StoreTest.open;
import static com.nd.android.store.StoreTest.screen;
import static com.nd.android.store.StoreTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.store.view.activity.FoShiOrderDetailActivity;
import com.nd.android.store.view.activity.FoShiOrderListActivity;
import com.nd.android.store.view.activity.FoShiOrderPaySuccessActivity;
import com.nd.android.store.view.activity.FoShiOrderPrivacySettingActivity;
import com.nd.android.store.view.activity.FoShiPrivacyCheckActivity;
import com.nd.android.store.view.activity.FoShiProgressActivity;
import com.nd.android.store.view.activity.FoshiOrderPayFailActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** The user's buddha orders: paying one, its detail, its privacy and its progress. */
@RunWith(RobolectricTestRunner.class)
public class BuddhaOrderTest {
    /**
     * Prefix of every shop path this class seeds or checks, with the same value as StoreTest's
     * SHOP; requests are matched against it as plain text.
     */
    private static final String SHOP = "/shop2.example/v0.3";
    /**
     * One server for the whole class, started in startServer and stopped in stopServer; the static
     * helpers reach it through this field.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Points AppFactory.SERVER_SETTING at the server's base URL; the paths seeded in the tests
        // are the ones the pages are expected to ask it for.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // The account signIn logs in with: user 42, whose stored password is the one signIn
        // passes.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps classes run later from reading the address of a server that
        // has stopped.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test with the account seeded in startServer, so every page opens for
        // user 42.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    /** One order of a lamp, 12 gold, in the given status and secrecy, with a form of one field that was filled "Peace". */
    static String order(int status, int secret) {
        // Built as text: status and secret are spliced in as bare numbers. The form's answer sits
        // in addition as an escaped JSON string whose order_form maps "wish" to "Peace", shown by
        // the detail as [Wish][Peace]. Tests pass status 0 for the unpaid order the list can pay
        // and 1 for one in service. Secret 1 makes the list open the privacy check instead of the
        // detail.
        return "{\"order_id\":\"o1\",\"status\":" + status + ",\"is_secret\":" + secret + ",\"secret_question\":\"Pet?\",\"pay\":{\"pay_channel\":\"CHANNEL_GOLD\"},"
                + "\"goods_list\":[{\"goods_id\":\"f1\",\"goods_name\":\"Lamp\",\"start_time\":1600000000000,\"address\":\"Hall\","
                + "\"form\":{\"type\":0,\"fields\":[{\"field\":\"wish\",\"name\":\"Wish\",\"type\":\"text\"}]},\"addition\":\"{\\\"order_form\\\":{\\\"wish\\\":\\\"Peace\\\"}}\"}],"
                + "\"total\":[{\"currency\":\"CHANNEL_GOLD\",\"amount\":12}]}";
    }

    /**
     * Seeds the user's order list with one order of the given status and secrecy and opens the
     * buddha order list. It returns only once a row shows [Lamp]; if the row never appears,
     * waitUntil fails the test.
     */
    static Activity openOrders(int status, int secret) throws Exception {
        server.put(SHOP + "/orders/my", "{\"count\":1,\"items\":[" + order(status, secret) + "]}");
        Activity list = open("cmp://com.nd.social.socialshop/buddhaOrder", FoShiOrderListActivity.class);
        waitUntil(() -> screen(list).contains("[Lamp]"));
        return list;
    }

    /** Pays the unpaid order from the list: the charge is asked for and handed to the payment, which pays it with points; the wallet answers it paid or not. */
    static Activity payTheUnpaidOrder(boolean paid) throws Exception {
        // Three answers are seeded before the list opens: the shop's charge for o1 (a JSON string
        // inside the JSON), the wallet's dynamic key, and the point payment's result. Only the
        // result differs between a paid run and an unpaid one.
        server.put("POST " + SHOP + "/pay/o1", "{\"order_id\":\"o1\",\"charge\":\"{\\\"payment_channel\\\":\\\"CHANNEL_GOLD\\\",\\\"order_id\\\":\\\"o1\\\"}\"}");
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        server.put("POST /zhifu.example/v0.2/orders/point/pay", "{\"result\":" + paid + "}");
        // Status 0 and secret 0 give the unpaid, open order, whose row carries the pay button
        // clicked next.
        Activity list = openOrders(0, 0);
        list.findViewById(R.id.tv_foshi_mine_order_pay).performClick();
        // Received requests are matched as text starting with the method and path followed by a
        // space, so this finds the pay call for o1 only if its body names the gold channel.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/pay/o1 ") && r.contains("\"pay_channel\":\"CHANNEL_GOLD\"")));
        // peekNextStartedActivity leaves the Intent queued, so the calling test can still take it
        // with getNextStartedActivity.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // By the time a page has been started, the point payment call must already have been made,
        // since the page started depends on its answer.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.2/orders/point/pay")));
        return list;
    }

    @Test
    public void aFailedPaymentOpensTheFailPageWhichLeadsToTheOrders() throws Exception {
        // With the wallet answering result false, the list is expected to start the fail page.
        Activity list = payTheUnpaidOrder(false);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FoshiOrderPayFailActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started Intents, so the one the list started is replayed into a
        // new activity here.
        Activity fail = Robolectric.buildActivity(FoshiOrderPayFailActivity.class, intent).setup().get();
        assertTrue(screen(fail).contains("[Payment failed][My orders]"));
        fail.findViewById(R.id.btn_foshi_my_order).performClick();
        // The My orders button leads back to the order list, and the next assertion shows that it
        // also finishes the fail page.
        assertEquals(FoShiOrderListActivity.class.getName(), shadowOf(fail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fail.isFinishing());
    }

    @Test
    public void aPaymentThatTheOrderConfirmsOpensTheSuccessPage() throws Exception {
        // A pay_state of 1 is what confirms the payment in this test; the last assertion checks
        // that this state was asked for.
        server.put(SHOP + "/orders/o1/pay_state", "{\"pay_state\":1}");
        Activity list = payTheUnpaidOrder(true);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FoShiOrderPaySuccessActivity.class.getName(), intent.getComponent().getClassName());
        // The success page is handed the order id and the id of the order's goods, o1 and f1 from
        // order().
        assertEquals("o1", intent.getStringExtra("order_id"));
        assertEquals("f1", intent.getStringExtra("good_id"));
        assertTrue(server.received().contains("GET " + SHOP + "/orders/o1/pay_state"));
    }

    /** Opens the detail as its caller starts it; it draws its first frame (and its menu) before its order is answered. */
    static Activity openDetail(Intent intent) throws Exception {
        // hold keeps the server from answering until release, so the detail's setup and the next
        // 100 ms of main looper time run with its order request still pending.
        server.hold();
        Activity detail = Robolectric.buildActivity(FoShiOrderDetailActivity.class, intent).setup().get();
        // idleFor advances the paused main looper's clock by 100 ms and runs whatever became due,
        // which lets the first frame and menu be drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Released only after that first frame, so the order's answer reaches a page that has
        // already been drawn.
        server.release();
        return detail;
    }

    static Activity openDetailFromTheList(int secret) throws Exception {
        // Status 1 is the in-service order; the secret flag decides whether the row opens the
        // detail or the privacy check.
        Activity list = openOrders(1, secret);
        RecyclerView rows = list.findViewById(R.id.rve_foshi_order_list);
        // getChildAt(0) is the first laid-out row. It exists because the screen() call in
        // openOrders' wait has already laid the list out. The page this tap starts stays queued on
        // the returned list for the caller to take.
        rows.getChildAt(0).performClick();
        return list;
    }

    @Test
    public void theOrderDetailShowsTheFilledFormAndSetsItsPrivacy() throws Exception {
        // The detail reads the order again by id, and saving the privacy is answered with the same
        // order, now secret.
        server.put(SHOP + "/orders/o1", order(1, 0));
        server.put("POST " + SHOP + "/orders/o1/privacy", order(1, 1));
        Activity list = openDetailFromTheList(0);
        // Built from the Intent the list row started, through openDetail so that the first frame
        // comes before the order.
        Activity detail = openDetail(shadowOf(list).getNextStartedActivity());
        waitUntil(() -> screen(detail).contains("[Wish][Peace]"));
        String shown = screen(detail);
        // The whole screen is the assertion's message, so a failure shows what was drawn.
        assertTrue(shown, shown.contains("o1") && shown.contains("[Service in progress]") && shown.contains("[Service form]") && shown.contains("[Privacy settings]"));
        // Opens the privacy settings page for this order; its Intent is taken next and replayed.
        detail.findViewById(R.id.tv_foshi_detail_set_secret).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity privacy = Robolectric.buildActivity(FoShiOrderPrivacySettingActivity.class, intent).setup().get();
        // The title is the goods name; a question without an answer is refused before any request.
        assertEquals("Lamp", ((EditText) privacy.findViewById(R.id.tv_foshi_order_privacy_right_tittle_input)).getText().toString());
        ((EditText) privacy.findViewById(R.id.tv_foshi_order_privacy_right_question_input)).setText("Pet?");
        privacy.findViewById(R.id.btn_foshi_order_exec_privacy_setting).performClick();
        // idle runs what the click posted to the main looper, so a refusal has had every chance to
        // finish the page before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(privacy.isFinishing());
        ((EditText) privacy.findViewById(R.id.tv_foshi_order_privacy_right_answer_input)).setText("Cat");
        privacy.findViewById(R.id.btn_foshi_order_exec_privacy_setting).performClick();
        // With an answer filled in, the save goes out and the page finishes once the shop has
        // answered.
        waitUntil(privacy::isFinishing);
        // The privacy request carries the goods name as title, together with the question and the
        // answer typed in.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders/o1/privacy ")
                && r.contains("\"title\":\"Lamp\"") && r.contains("\"secret_question\":\"Pet?\"") && r.contains("\"question_answer\":\"Cat\"")));
        // Results are not delivered on their own under Robolectric, so the privacy page's OK is
        // handed to the detail, which then drops its Privacy settings entry.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertFalse(screen(detail).contains("[Privacy settings]"));
    }

    @Test
    public void theProgressPageShowsTheFeedbackOfTheOrder() throws Exception {
        server.put(SHOP + "/orders/o1", order(1, 0));
        // One feedback for the order; the progress page is expected to show its content.
        server.put(SHOP + "/order_feedbacks", "{\"count\":1,\"items\":[{\"content\":\"The lamp is lit\",\"update_time\":1600000000000}]}");
        Activity list = openDetailFromTheList(0);
        Activity detail = openDetail(shadowOf(list).getNextStartedActivity());
        // [Peace] shows that the order, with its filled form, has reached the detail before the
        // progress entry is tapped.
        waitUntil(() -> screen(detail).contains("[Peace]"));
        detail.findViewById(R.id.rl_foshi_detail_progress).performClick();
        // The progress page is built from the Intent the detail started when its progress row was
        // tapped.
        Activity progress = Robolectric.buildActivity(FoShiProgressActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(progress).contains("[The lamp is lit]"));
        // The start_time 1600000000000 in order() is shown as the date 2020-09-13, and the address
        // Hall as the place.
        assertTrue(screen(progress).contains("[Lamp][Date: 2020-09-13][Place: Hall]"));
        // Feedbacks are asked for with a filter on the order id, URL-encoded so that its spaces
        // read %20.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + SHOP + "/order_feedbacks?") && r.contains("filter=order_id%20eq%20o1")));
    }

    @Test
    public void aSecretOrderOpensOnlyWithTheRightAnswer() throws Exception {
        // Secret 1 makes the row open the privacy check rather than the detail.
        Activity list = openDetailFromTheList(1);
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Only the class of the started page is compared, so extras the list adds do not matter
        // here.
        assertEquals(FoShiPrivacyCheckActivity.class.getName(), intent.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(FoShiPrivacyCheckActivity.class, intent).setup().get();
        // The check page asks the order's secret_question, Pet? in order().
        assertTrue(screen(check).contains("[Pet?]"));
        // A wrong answer is refused by the service: the page stays.
        server.refuse("POST " + SHOP + "/orders/o1/privacy_chk", 403);
        ((EditText) check.findViewById(R.id.et_foshi_order_privacy_check_answer)).setText("Dog");
        // The first try sends Dog, which the server has been told to refuse.
        check.findViewById(R.id.btn_foshi_order_privacy_check).performClick();
        // The request is matched by its path followed by a space and by the answer in its body.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders/o1/privacy_chk ") && r.contains("\"question_answer\":\"Dog\"")));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the refusal has been handled on the main looper, the check page is still open.
        assertFalse(check.isFinishing());
        // From here the same path is answered with the order, so the next answer passes.
        server.put("POST " + SHOP + "/orders/o1/privacy_chk", order(1, 1));
        ((EditText) check.findViewById(R.id.et_foshi_order_privacy_check_answer)).setText("Cat");
        check.findViewById(R.id.btn_foshi_order_privacy_check).performClick();
        waitUntil(check::isFinishing);
        Intent opened = shadowOf(check).getNextStartedActivity();
        // The accepted answer is passed on to the detail in its privacy_answer extra.
        assertEquals("Cat", opened.getStringExtra("privacy_answer"));
        // The detail of a secret order is read through the answer.
        Activity detail = openDetail(opened);
        waitUntil(() -> screen(detail).contains("[Wish][Peace]"));
        // Exactly two checks carry Cat: the one this page sent and the one the detail sent when it
        // read the order.
        assertEquals(2, server.received().stream().filter(r -> r.startsWith("POST " + SHOP + "/orders/o1/privacy_chk ") && r.contains("\"question_answer\":\"Cat\"")).count());
    }
}
