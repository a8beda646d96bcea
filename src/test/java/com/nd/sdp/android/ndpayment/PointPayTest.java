/*
 * Drives the payment component's Android screens and event handlers under Robolectric against a
 * local HTTP server that the whole class shares. Before opening a screen, each test sets that
 * server's answers with put or refuse, and afterwards it searches the request lines the server
 * recorded. Launches from one screen to the next are read from the application shadow's
 * started-activity queue, and nextStarted builds each following screen from the intent it finds
 * there. Server work ends off the main thread, so waitFor polls a condition while draining the
 * main looper. Answers and recorded requests outlive each test, so tests that change the voucher
 * answer or PayManager's state restore them in finally.
 */
package com.nd.sdp.android.ndpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.component.MainContainerActivity;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayDetailActivity;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayResultActivity;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.android.ndpayment.view.PaymentQrCodeActivity;
import com.nd.sdp.android.ndpayment.view.PaymentSelectFriendPayPassageActivity;
import com.nd.sdp.android.ndpayment.view.PaymentSuccessPage;
import com.nd.sdp.android.ndpayment.view.PaymentSurprisingOfPaidActivity;
import com.nd.sdp.android.ndpayment.view.PaymentPayWithChannelViewActivity;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The point-pay component as the shell creates it: its pay channel screens and its event handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class PointPayTest {
    /**
     * Path prefix of the channel query. Tests put its answer before opening a channel screen, and
     * channelQueries counts GET lines that start with it, whatever query string follows.
     */
    private static final String CHANNELS = "/zhifu.example/v0.3/appname/wallet/queryPayChannel";
    /**
     * Static, so every test shares it: one answer table and one growing request log for the whole
     * class. This is also why each test uses its own order ids.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // Set before any activity is built; the assertions on server.received() show that the
        // app's requests reach this server through this setting.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so nothing that runs later in the same JVM reads the
        // URL of a stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and idling the main looper on each try, which gives
     * roughly five seconds. Robolectric runs main-looper tasks, such as view updates posted after
     * a response, only when the test idles it. If the condition is true on the first check, the
     * loop body never runs.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is evaluated once more here, so a condition that is still false after 200
        // tries fails the test. Conditions with side effects, like the one in nextStarted, run one
        // extra time because of this.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the name text of each row in display order. A row without pay_channel_tv_name makes
     * findViewById return null and throws NullPointerException.
     */
    private static List<String> rowTexts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.pay_channel_tv_name)).getText().toString());
        }
        return texts;
    }

    private static long channelQueries() {
        // Counts every matching request since the server started, not just those of the current
        // test, so callers compare it with a count taken earlier rather than with zero.
        return server.received().stream().filter(r -> r.startsWith("GET " + CHANNELS)).count();
    }

    private static ViewGroup openChannelScreen(String paymentChannel) throws InterruptedException {
        // Taken before the activity is built, so a query sent by an earlier screen cannot satisfy
        // the wait below.
        long queries = channelQueries();
        // Every channel screen here gets order O-7 and the store's component id; only the channel
        // differs between calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPayWithChannelViewActivity.class)
                .putExtra("order_id", "O-7").putExtra("payment_channel", paymentChannel).putExtra("src_cmp_id", "com.nd.social.socialshop");
        PaymentPayWithChannelViewActivity activity = Robolectric.buildActivity(PaymentPayWithChannelViewActivity.class, intent).setup().get();
        // The row list comes from the paychannelview library's R, not from this package's R.
        final ViewGroup rows = activity.findViewById(com.nd.sdp.android.paychannelview.R.id.pay_way_select_list);
        // The query is only known to have been sent. The rows may still be empty, so callers wait
        // for the child count they expect.
        waitFor(() -> channelQueries() > queries);
        return rows;
    }

    /**
     * Takes intents off the started-activity queue until one targets the given class. Intents for
     * other classes that come off the queue first are dropped. A one-element array lets the lambda
     * hand its result out.
     */
    private static Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && activity.getName().equals(next.getComponent().getClassName())) {
                // started[0] is only ever set, never cleared. The extra call waitFor makes after
                // its loop may pop and drop one more intent, but it still returns true with the
                // match kept.
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void channelScreenListsTheServersChannelsAndPaysWithTheOneChosen() throws InterruptedException {
        // Three channels in the CHANNEL_CASH group; the screen is opened for that group name.
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_CASH\":[{\"channel_name\":\"CHANNEL_WECHAT\",\"desc\":\"微信支付\"},"
                + "{\"channel_name\":\"CHANNEL_ALIPAY\",\"desc\":\"支付宝\"},{\"channel_name\":\"CHANNEL_PAYPAL\",\"desc\":\"PayPal\"}]}}");
        ViewGroup rows = openChannelScreen("CHANNEL_CASH");
        // Two rows rather than three; the comment further down gives the reason.
        waitFor(() -> rows.getChildCount() == 2);
        // Fixes the query string exactly as sent: componetId comes from the intent's src_cmp_id,
        // orderId is empty although the intent carries O-7, and more parameters follow. The
        // message lists every recorded request if the assertion fails.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.startsWith("GET " + CHANNELS + "?componetId=com.nd.social.socialshop&orderId=&")));
        // PayPal is switched off in the payment settings, so the screen leaves it out.
        assertEquals(List.of("微信支付", "支付宝"), rowTexts(rows));

        // Index 1 is the second row shown, the CHANNEL_ALIPAY entry.
        rows.getChildAt(1).performClick();
        // The launch is read straight from the queue without waiting, so the click starts the pay
        // page synchronously. The order id O-7 is carried over from the channel screen's own
        // intent.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentTranslentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CHANNEL_ALIPAY", pay.getStringExtra("payment_channel"));
        assertEquals("O-7", pay.getStringExtra("order_id"));
    }

    @Test
    public void channelScreenRules() throws InterruptedException {
        // A single channel asked for by name is picked out of its group.
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_CASH\":[{\"channel_name\":\"CHANNEL_WECHAT\",\"desc\":\"微信支付\"},"
                + "{\"channel_name\":\"CHANNEL_ALIPAY\",\"desc\":\"支付宝\"}]}}");
        // CHANNEL_WECHAT is a channel name, not a group key, yet it yields exactly that one row
        // out of the CHANNEL_CASH group.
        ViewGroup rows = openChannelScreen("CHANNEL_WECHAT");
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(List.of("微信支付"), rowTexts(rows));

        // The wallet's own channel shows the user's balance.
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_EMONEY\":[{\"channel_name\":\"CHANNEL_EMONEY\",\"desc\":\"零钱\"}]}}");
        // The balance is fetched with a separate request, so the screen shows it after the channel
        // row appears.
        server.put("/zhifu.example/v0.1/appname/wallet/currencies/balance", "{\"count\":1,\"items\":[{\"code\":\"CHANNEL_EMONEY\",\"name\":\"元\",\"balance\":\"25.5\"}]}");
        ViewGroup wallet = openChannelScreen("CHANNEL_EMONEY");
        waitFor(() -> wallet.getChildCount() == 1);
        TextView balance = wallet.getChildAt(0).findViewById(com.nd.sdp.android.paychannelview.R.id.coinTextView);
        waitFor(() -> balance.getText().length() > 0);
        // Worked case: a balance of "25.5" with the item's name field is shown as "25" followed by
        // that name, so the fraction is dropped.
        assertEquals("25元", balance.getText().toString());

        // An answer that is no channel table shows no channel.
        server.put(CHANNELS, "not json");
        // The answer at the channel path is now not JSON at all.
        ViewGroup none = openChannelScreen("CHANNEL_CASH");
        // A fixed wait instead of waitFor, because the expected outcome is that nothing changes
        // and there is no condition to poll for. The query has already been confirmed by
        // openChannelScreen.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void payPageAsksTheWalletForAVoucherAndClosesOnlyOncePaid() throws InterruptedException {
        // The pay page reads the caller's component id from source_component_id, not from the
        // src_cmp_id key the channel screen uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentTranslentActivity.class)
                .putExtra("payment_channel", "CHANNEL_ALIPAY").putExtra("order_id", "O-9").putExtra("source_component_id", "com.nd.social.socialshop");
        PaymentTranslentActivity activity = Robolectric.buildActivity(PaymentTranslentActivity.class, intent).setup().get();
        // The voucher request is a POST whose body holds the order id as a JSON field.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.1/appname/wallet/payvoucher") && r.contains("\"order_id\":\"O-9\"")));
        // The wait dialog goes once the wallet has answered.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // orElse("") makes a missing request fail the assertion below with an empty message
        // instead of throwing.
        String voucher = server.received().stream().filter(r -> r.startsWith("POST /zhifu.example/v0.1/appname/wallet/payvoucher") && r.contains("\"order_id\":\"O-9\"")).findFirst().orElse("");
        assertTrue(voucher, voucher.contains("\"payment_channel\":\"CHANNEL_ALIPAY\""));
        assertFalse(activity.isFinishing());

        // With a voucher, and the payment made (the test's own call), the page closes and the business side hears it is paid.
        List<Object> results = storePayResults();
        // Answers for POST requests are keyed with the method in front of the path, while GET
        // answers use the bare path.
        server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{\"errorCode\":\"0\",\"data\":{\"PayParams\":\"p\",\"Channel\":\"CHANNEL_ALIPAY\",\"OrderNo\":\"O-12\"}}");
        // Sets the state the pay SDK reports. The finally block puts back Fail and an empty
        // voucher answer, so later tests start from a payment that is not made.
        com.nd.paysdk.internal.PayManager.getInstance().answerForTests(com.nd.paysdk.model.PayState.Success);
        try {
            // Copies the first intent's extras and replaces order_id with O-12, matching the
            // OrderNo in the voucher answer.
            PaymentTranslentActivity paid = Robolectric.buildActivity(PaymentTranslentActivity.class, new Intent(intent).putExtra("order_id", "O-12")).setup().get();
            // The receiver was registered before this page was built, so the result cannot arrive
            // before the test listens.
            waitFor(() -> results.size() == 1);
            assertEquals("PAYMENT/PAY_SUCCESS", ((java.util.Map<?, ?>) results.get(0)).get("code"));
            assertTrue(paid.isFinishing());
        } finally {
            com.nd.paysdk.internal.PayManager.getInstance().answerForTests(com.nd.paysdk.model.PayState.Fail);
            server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{}");
        }
    }

    @Test
    public void qrCodeOfAFriendPayOrderOpensItsDetail() {
        MapScriptable<String, Object> scan = new MapScriptable<>();
        scan.put("content", "http://qr.example/s/payment/?order_id=O-3&src_cmp_id=com.nd.social.socialshop");
        // The event runs synchronously, so the detail launch is already queued when it returns.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "qrcode_processcontent", scan);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentFriendPayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // order_id and src_cmp_id are taken from the query parameters of the scanned URL.
        assertEquals("O-3", detail.getStringExtra("order_id"));
        assertEquals("com.nd.social.socialshop", detail.getStringExtra("src_cmp_id"));
    }

    @Test
    public void friendPayDetailShowsTheOrderAndTheRequestersMessage() throws InterruptedException {
        // Three answers feed the detail: the order with its requester uid and general fields, the
        // order status, and the requester's user record for the nick name.
        server.put("/zhifu.example/v0.3/appname/wallet/order/O-4", "{\"uid\":\"2002\",\"order_id\":\"O-4\",\"general\":{\"subject\":\"数学练习册\",\"amount\":\"12.00\"}}");
        server.put("/zhifu.example/v0.2/appname/wallet/orders/O-4", "{\"code\":\"80010003\",\"data\":{\"order_id\":\"O-4\"}}");
        server.put("/uc-gateway.example/v1.1/users/2002", "{\"user_id\":2002,\"nick_name\":\"小明\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentFriendPayDetailActivity.class).putExtra("order_id", "O-4");
        PaymentFriendPayDetailActivity activity = Robolectric.buildActivity(PaymentFriendPayDetailActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.payment_tv_msg);
        // The message is filled last, after the requester's name comes back, so the other fields
        // are read only after this wait.
        waitFor(() -> message.getText().length() > 0);
        // Built as the requester's nick_name, a colon and a space, then a fixed request text.
        assertEquals("小明: Could you pay this for me?", message.getText().toString());
        assertEquals("数学练习册", ((TextView) activity.findViewById(R.id.payment_commodity_name)).getText().toString());
        assertEquals("12.00", ((TextView) activity.findViewById(R.id.payment_tv_price)).getText().toString());
        // Someone other than the requester, on an open order, is offered the pay button.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.dynamic_btn_generosity_to_pay).getVisibility());
    }

    @Test
    public void payingForAFriendGoesThroughTheChannelScreenAndItsResultComesBackToTheDetail() throws InterruptedException {
        // The general.currency field is what the detail passes on as payment_channel; see the
        // assertion on CHANNEL_CASH below.
        server.put("/zhifu.example/v0.3/appname/wallet/order/O-10", "{\"uid\":\"2002\",\"order_id\":\"O-10\",\"general\":{\"subject\":\"地球仪\",\"amount\":\"20.00\",\"currency\":\"CHANNEL_CASH\"}}");
        server.put("/zhifu.example/v0.2/appname/wallet/orders/O-10", "{\"code\":\"80010003\",\"data\":{\"order_id\":\"O-10\"}}");
        server.put("/uc-gateway.example/v1.1/users/2002", "{\"user_id\":2002,\"nick_name\":\"小明\"}");
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_CASH\":[{\"channel_name\":\"CHANNEL_WECHAT\",\"desc\":\"微信支付\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentFriendPayDetailActivity.class)
                .putExtra("order_id", "O-10").putExtra("src_cmp_id", "com.nd.social.socialshop");
        PaymentFriendPayDetailActivity detail = Robolectric.buildActivity(PaymentFriendPayDetailActivity.class, intent).setup().get();
        TextView message = detail.findViewById(R.id.payment_tv_msg);
        // Waiting for the message makes sure the order has loaded before the pay button is
        // pressed.
        waitFor(() -> message.getText().length() > 0);
        detail.findViewById(R.id.dynamic_btn_generosity_to_pay).performClick();
        // nextStarted is used instead of reading the queue once, because the launch may come after
        // an asynchronous step.
        Intent channelIntent = nextStarted(PaymentPayWithChannelViewActivity.class);
        assertEquals("O-10", channelIntent.getStringExtra("order_id"));
        assertEquals("CHANNEL_CASH", channelIntent.getStringExtra("payment_channel"));
        PaymentPayWithChannelViewActivity channels = Robolectric.buildActivity(PaymentPayWithChannelViewActivity.class, channelIntent).setup().get();
        ViewGroup rows = channels.findViewById(com.nd.sdp.android.paychannelview.R.id.pay_way_select_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // WeChat isn't installed: the payment fails, and its result, addressed to the payment, reaches the detail.
        Robolectric.buildActivity(PaymentTranslentActivity.class, nextStarted(PaymentTranslentActivity.class)).setup();
        // The pay page is built from the intent the channel row started, and the failure shows up
        // as a toast.
        waitFor(() -> "Install WeChat first".equals(ShadowToast.getTextOfLatestToast()));
        // The detail stays open with its pay button shown, and the channel screen is not finished
        // by the failure.
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.dynamic_btn_generosity_to_pay).getVisibility());
        assertFalse(channels.isFinishing());
    }

    @Test
    public void toastEventShowsTheTextInTheAppsLanguage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        MapScriptable<String, Object> toast = new MapScriptable<>();
        // The content is a JSON string holding a default text and a langs map keyed by the app's
        // current language type, read back at run time so the key always matches.
        toast.put("content", "{\"toast\":\"提示\",\"langs\":{\"" + AppFactory.instance().getAppLanguageType() + "\":\"Paid by a friend\"}}");
        AppFactory.instance().triggerEventSync(app, "payment_event_customize_popup_toast", toast);
        // The toast is posted to the main looper, so it exists only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from payment_common_toast_title rather
        // than from the shadow's plain toast text.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.payment_common_toast_title);
        assertEquals("Paid by a friend", text.getText().toString());
    }

    @Test
    public void unknownPayResultCodes() {
        Application app = RuntimeEnvironment.getApplication();
        MapScriptable<String, Object> expired = new MapScriptable<>();
        expired.put("code", "PAYMENT/PAY_FRIEND_EXPIRED");
        // Each triggerEventSync shows its toast before it returns, so no idle is needed between
        // cases.
        AppFactory.instance().triggerEventSync(app, "payment_event_pay_result_unknown", expired);
        assertEquals("The order has expired", ShadowToast.getTextOfLatestToast());

        MapScriptable<String, Object> noWechat = new MapScriptable<>();
        MapScriptable<String, Object> detail = new MapScriptable<>();
        detail.put("code", "PAY/UNINSTALL_WECHAT");
        noWechat.put("code", "PAYMENT/PAY_FAIL");
        noWechat.put("detail", detail);
        // The top code alone is the generic failure; the nested detail code is what picks the
        // install message.
        AppFactory.instance().triggerEventSync(app, "payment_event_pay_result_unknown", noWechat);
        assertEquals("Install WeChat first", ShadowToast.getTextOfLatestToast());

        MapScriptable<String, Object> other = new MapScriptable<>();
        other.put("code", "PAYMENT/SOMETHING_ELSE");
        AppFactory.instance().triggerEventSync(app, "payment_event_pay_result_unknown", other);
        // An unlisted code such as this one falls through to the generic failure text.
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheChannelToWechatWithoutWechatInstalledClosesThePayPage() throws Exception {
        MapScriptable<String, Object> change = new MapScriptable<>();
        change.put("payment_channel", "CHANNEL_WECHAT");
        change.put("order_id", "O-5");
        change.put("source_component_id", "com.nd.social.socialshop");
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        // A channel change carries the new channel, the order id and the caller's component id.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "wallet_event_change_channel", change);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentTranslentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentTranslentActivity activity = Robolectric.buildActivity(PaymentTranslentActivity.class, pay).setup().get();
        // The pay page finishes during setup itself.
        assertTrue(activity.isFinishing());
        // No recorded request mentions O-5, so no voucher was asked for. The check relies on O-5
        // being used by no other test, because the request log is shared.
        assertFalse(server.received().stream().anyMatch(r -> r.contains("\"order_id\":\"O-5\"")));
    }

    @Test
    public void friendPayChannelOffersTheQrCodeAndSendsTheRequestToTheFriendChosen() throws Exception {
        // The order status and the order detail for O-8 are both answered up front; the QR page
        // below reads the subject.
        server.put("/zhifu.example/v0.2/appname/wallet/orders/O-8", "{\"code\":\"80010003\",\"data\":{\"order_id\":\"O-8\"}}");
        server.put("/zhifu.example/v0.3/appname/wallet/order/O-8", "{\"uid\":\"1001\",\"order_id\":\"O-8\",\"general\":{\"subject\":\"英语词典\",\"amount\":\"30.00\"}}");
        // A key that the client can't decrypt signs the request without one, as the client does.
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        MapScriptable<String, Object> change = new MapScriptable<>();
        change.put("payment_channel", "CHANNEL_FRIEND_PAY");
        change.put("order_id", "O-8");
        change.put("source_component_id", "com.nd.social.socialshop");
        // Changing to the friend-pay channel opens the friend-pay method choice with the order id
        // passed on.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "wallet_event_change_channel", change);

        Intent passages = nextStarted(PaymentSelectFriendPayPassageActivity.class);
        assertEquals("O-8", passages.getStringExtra("order_id"));
        PaymentSelectFriendPayPassageActivity select = Robolectric.buildActivity(PaymentSelectFriendPayPassageActivity.class, passages).setup().get();
        select.findViewById(R.id.payment_ll_scan_2d_code).performClick();
        PaymentQrCodeActivity qrCode = Robolectric.buildActivity(PaymentQrCodeActivity.class, nextStarted(PaymentQrCodeActivity.class)).setup().get();
        TextView name = qrCode.findViewById(R.id.payment_qr_code_commodity_name);
        // The commodity name arrives after the order request, so the test waits for it.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("英语词典", name.getText().toString());

        // Asking a friend through IM: the contact chooser answers with the friend's uid.
        select.findViewById(R.id.payment_ll_send_im_to_pay).performClick();
        MapScriptable<String, Object> friend = new MapScriptable<>();
        friend.put("uid", "2002");
        // The contact chooser's answer is simulated by triggering the event with the choice screen
        // as context and the friend's uid 2002.
        AppFactory.instance().triggerEventSync(select, "event_payment_friend_pay_target", friend);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a MaterialDialog whose description is filled from the order once it
        // loads.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        TextView desc = confirm.findViewById(R.id.payment_tv_commodity_desc);
        waitFor(() -> desc.getText().length() > 0);
        assertEquals("英语词典", desc.getText().toString());
        ((com.afollestad.materialdialogs.MaterialDialog) confirm).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // Pressing the positive button sends the friend-pay request.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.1/appname/wallet/orders/actions/pay_friend")));
        String sent = server.received().stream().filter(r -> r.startsWith("POST /zhifu.example/v0.1/appname/wallet/orders/actions/pay_friend")).findFirst().get();
        // Both the order id and the friend's uid appear in the body as quoted JSON strings.
        assertTrue(sent, sent.contains("\"O-8\"") && sent.contains("\"2002\""));
    }

    @Test
    public void friendPayRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A friend's answer opens the result page; success and a payment made already by another friend differ.
        MapScriptable<String, Object> success = new MapScriptable<>();
        // A friend's success result carries the order id and the uid it was sent to, dest_uid.
        success.put("code", "PAYMENT/PAY_FRIEND_SUCCESS");
        success.put("order_id", "O-6");
        success.put("dest_uid", "2002");
        AppFactory.instance().triggerEventSync(app, "payment_event_pay_result_unknown", success);
        PaymentFriendPayResultActivity result = Robolectric.buildActivity(PaymentFriendPayResultActivity.class, nextStarted(PaymentFriendPayResultActivity.class)).setup().get();
        // The result page shows the success string from the component's resources.
        assertEquals(app.getString(R.string.payment_friend_pay_result_success), ((TextView) result.findViewById(R.id.payment_tv_frient_pay_result)).getText().toString());

        MapScriptable<String, Object> payed = new MapScriptable<>();
        // The already-paid case names the payer in payed_uid, and the page then looks up that
        // user's nick name.
        payed.put("code", "PAYMENT/PAY_FRIEND_PAYED");
        payed.put("order_id", "O-6");
        payed.put("payed_uid", "2002");
        server.put("/uc-gateway.example/v1.1/users/2002", "{\"user_id\":2002,\"nick_name\":\"小明\"}");
        AppFactory.instance().triggerEventSync(app, "payment_event_pay_result_unknown", payed);
        PaymentSurprisingOfPaidActivity paid = Robolectric.buildActivity(PaymentSurprisingOfPaidActivity.class, nextStarted(PaymentSurprisingOfPaidActivity.class)).setup().get();
        TextView payer = paid.findViewById(R.id.payment_tv_sb_paied_already);
        // The payer's text begins with the nick name from the user answer put just above.
        waitFor(() -> payer.getText().toString().startsWith("小明"));

        // The user can't ask themself to pay.
        MapScriptable<String, Object> self = new MapScriptable<>();
        // Uses the signed-in user's own id, turned into a string as the event expects.
        self.put("uid", String.valueOf(com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId()));
        AppFactory.instance().triggerEventSync(app, "event_payment_friend_pay_target", self);
        // Only a toast results; nothing in this step waits for a page.
        assertEquals(app.getString(R.string.module_ndpayment_pay_frend_cannot_be_self), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBusinessSidesCertificatesWithAckPayWithPointsOrOpenTheOrder() throws Exception {
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        // The wallet takes the points: the business side hears that the payment is made.
        List<Object> pointResults = storePayResults();
        // The point payment answers with result true, and the certificate below names
        // CHANNEL_POINT.
        server.put("POST /zhifu.example/v0.2/orders/point/pay", "{\"result\":true}");
        payWithPoints("P-1");
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.2/orders/point/pay")));
        // One result reaches the store receiver once the point request has been answered.
        waitFor(() -> pointResults.size() == 1);
        assertEquals("PAYMENT/PAY_SUCCESS", ((java.util.Map<?, ?>) pointResults.get(0)).get("code"));

        // A consumer's certificate for another channel opens the order for the user to confirm.
        PaymentOrderDetailAcvitity order = openOrder("P-2");
        // The order page shows the name and money from the order_detail passed in openOrder, not
        // from a server answer.
        assertEquals("尺子", ((TextView) order.findViewById(R.id.tv_order_detail_theme)).getText().toString());
        assertEquals("5.00", ((TextView) order.findViewById(R.id.tv_order_detail_price)).getText().toString());
        // Paid with the channel of the certificate: the wallet gives the voucher, and once the payment is made (the test's own call) the success page shows the amount.
        server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{\"errorCode\":\"0\",\"data\":{\"PayParams\":\"p\",\"Channel\":\"CHANNEL_ALIPAY\",\"OrderNo\":\"P-2\"}}");
        // The voucher's OrderNo matches P-2. The finally block resets both the SDK state and the
        // voucher answer.
        com.nd.paysdk.internal.PayManager.getInstance().answerForTests(com.nd.paysdk.model.PayState.Success);
        try {
            order.findViewById(R.id.bnt_order_detail_confirm).performClick();
            ActivityController<PaymentSuccessPage> success = Robolectric.buildActivity(PaymentSuccessPage.class, nextStarted(PaymentSuccessPage.class)).setup();
            // The success page shows the same money value the certificate carried.
            assertEquals("5.00", ((TextView) success.get().findViewById(R.id.payment_money_num_tv)).getText().toString());
            // The order page is finished once the success page is started.
            assertTrue(order.isFinishing());
            // Closing the success page tells the business side (here the store) that its order is paid.
            List<Object> results = storePayResults();
            // A new list counts only results after this point. Nothing here unregisters receivers,
            // so the earlier list may also see this result, but it is not checked again.
            success.get().findViewById(R.id.payment_pay_complete_btn).performClick();
            // The full pause, stop and destroy sequence mirrors the page closing, and the result
            // is awaited after it.
            success.pause().stop().destroy();
            waitFor(() -> results.size() == 1);
            assertEquals("PAYMENT/PAY_SUCCESS", ((java.util.Map<?, ?>) results.get(0)).get("code"));
            // The result names the paid order, so the store can match it to P-2.
            assertEquals("P-2", ((java.util.Map<?, ?>) results.get(0)).get("order_id"));
        } finally {
            com.nd.paysdk.internal.PayManager.getInstance().answerForTests(com.nd.paysdk.model.PayState.Fail);
            server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{}");
        }
    }

    /** The pay results that reach the store, the business side of the orders here, as its pages hear them. */
    private static List<Object> storePayResults() {
        // A thread-safe list, so waitFor can read its size however the bus delivers results.
        List<Object> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Listens on the store's pay-result key; every result arriving there is appended in order.
        com.nd.android.commons.bus.EventBus.registerReceiver((event, data) -> results.add(data), "social_shop_eventbus_key_payresult");
        return results;
    }

    private static void payWithPoints(String orderId) {
        MapScriptable<String, Object> cert = new MapScriptable<>();
        cert.put("source_component_id", "com.nd.social.socialshop");
        // pay_params is a JSON string, not a map. The order id is put into it as is, so ids must
        // not contain quote characters.
        cert.put("pay_params", "{\"order_id\":\"" + orderId + "\",\"payment_channel\":\"CHANNEL_POINT\"}");
        // The certificate is handed to the business-side ack object that PayAckManager keeps for
        // that order id.
        PayAckManager.getInstance().getBusinessSideAck(orderId).doPay("payment_event_pay_certificate", cert);
    }

    private static PaymentOrderDetailAcvitity openOrder(String orderId) throws InterruptedException {
        MapScriptable<String, Object> consume = new MapScriptable<>();
        consume.put("source_component_id", "com.nd.social.socialshop");
        // Uses CHANNEL_ALIPAY so the certificate goes to the order page for confirmation rather
        // than being paid at once.
        consume.put("pay_params", "{\"order_id\":\"" + orderId + "\",\"payment_channel\":\"CHANNEL_ALIPAY\"}");
        consume.put("order_detail", "{\"money\":\"5.00\",\"name\":\"尺子\",\"desc\":\"一把\"}");
        PayAckManager.getInstance().getBusinessSideAck(orderId).doPay("payment_event_consume_pay_certificate", consume);
        // Waits for the order page launch and returns it built and set up, ready for clicks.
        return Robolectric.buildActivity(PaymentOrderDetailAcvitity.class, nextStarted(PaymentOrderDetailAcvitity.class)).setup().get();
    }

    @Test
    public void paymentsThatAreNotMade() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        List<Object> results = storePayResults();
        // The voucher is answered, but PayManager is not set here, so it reports whatever state
        // the finally blocks left.
        server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{\"errorCode\":\"0\",\"data\":{\"PayParams\":\"p\",\"Channel\":\"CHANNEL_ALIPAY\",\"OrderNo\":\"U-1\"}}");
        try {
            // The payment center (its stand-in) answers that the payment is not made: the business side hears that it
            // failed, with the payment center's reason, and no success page opens.
            openOrder("U-1").findViewById(R.id.bnt_order_detail_confirm).performClick();
            // Results accumulate in one list across the three cases, so the expected size grows by
            // one each time and results are indexed in order: 0, 1, 2.
            waitFor(() -> results.size() == 1);
            assertEquals("PAYMENT/PAY_FAIL", ((java.util.Map<?, ?>) results.get(0)).get("code"));
            // The failure's name field carries the pay SDK's reason text.
            assertEquals("No payment service can be reached: not paid", ((java.util.Map<?, ?>) results.get(0)).get("name"));
            // Null means nothing else was launched after the order page; in particular, no success
            // page opened.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // The wallet refuses the voucher: the business side hears that the payment failed, with the wallet's reason.
            server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{\"errorCode\":\"1\",\"msg\":\"订单已关闭\"}");
            // errorCode 1 with a msg: the msg text becomes the result's name unchanged.
            openOrder("U-2").findViewById(R.id.bnt_order_detail_confirm).performClick();
            waitFor(() -> results.size() == 2);
            assertEquals("PAYMENT/PAY_FAIL", ((java.util.Map<?, ?>) results.get(1)).get("code"));
            assertEquals("订单已关闭", ((java.util.Map<?, ?>) results.get(1)).get("name"));

            // The point payment's request fails: the business side hears that the payment failed.
            server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
            // refuse makes the point payment request get status 500.
            server.refuse("POST /zhifu.example/v0.2/orders/point/pay", 500);
            payWithPoints("U-3");
            waitFor(() -> results.size() == 3);
            assertEquals("PAYMENT/PAY_FAIL", ((java.util.Map<?, ?>) results.get(2)).get("code"));
        } finally {
            server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{}");
        }
    }

    @Test
    public void aBusinessSidesAckOfAPayResultIsTakenAndARepeatedOneIsReportedToTheWallet() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        // An immutable Map.of wrapped as the script map, holding the order id, a success code and
        // the store's component id.
        MapScriptable<String, Object> result = new MapScriptable<>(java.util.Map.of("order_id", "A-1", "code", "PAYMENT/PAY_SUCCESS", "source_component_id", "com.nd.social.socialshop"));
        PayAckManager.getInstance().getBusinessSideAck("A-1").ackReceivePayResult(result);
        // The first ack is handled on the main looper; after this idle the order no longer counts
        // as using the ack.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PayAckManager.getInstance().isOrderUseAck("A-1"));
        // The same result acked a second time for A-1.
        PayAckManager.getInstance().getBusinessSideAck("A-1").ackReceivePayResult(result);
        // The repeat is reported in a client error log POST whose body names the order and carries
        // a fixed text; the test waits for that request.
        waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.1/ack/wallet/clientErrorLog")
                && r.contains("\"order_id\":\"A-1\"") && r.contains("业务组件发起了两次成功回调")));
    }

    @Test
    public void theWalletsEmoneyPaymentClosesTheOrderPageWhenItEnds() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        PaymentOrderDetailAcvitity order = openOrder("P-4");
        // The close event runs synchronously and finishes the open order page.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "event_payment_close_paymentorder_page_from_emoney", new MapScriptable<>());
        assertTrue(order.isFinishing());
    }

    @Test
    public void aChannelThatAComponentRegistersPaysTheOrdersOfThatChannel() throws Exception {
        TestStudentApplication.seedStudentProfile();
        Robolectric.buildActivity(MainContainerActivity.class, new Intent().putExtra("pageid", "tab")).setup();
        MapScriptable<String, Object> channel = new MapScriptable<>();
        channel.put("channel_name", "CHANNEL_CARD");
        channel.put("type", "CMP");
        channel.put("uri", "cmp://com.nd.social.socialshop/buddhaOrder");
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "payment_event_reg_pay_channel", channel);
        MapScriptable<String, Object> order = new MapScriptable<>();
        order.put("source_component_id", "com.nd.social.socialshop");
        order.put("pay_params", "{\"order_id\":\"C-1\",\"payment_channel\":\"CHANNEL_CARD\"}");
        // A consume order naming that channel goes to the registered component rather than to the
        // order page.
        AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "payment_event_consume_pay_order", order);
        // The test has no assertion of its own; nextStarted fails it unless the store's order list
        // activity starts within the wait.
        nextStarted(com.nd.android.store.view.activity.FoShiOrderListActivity.class);
    }
}
