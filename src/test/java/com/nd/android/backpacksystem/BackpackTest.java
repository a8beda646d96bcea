/*
 * Robolectric tests of the backpack component, driven through AppFactory page addresses against a
 * local HTTP server. The server starts once, its address goes into AppFactory's server setting,
 * and it serves a sign-in account and two item types: type 1 in group 0 and type 2 in group 8.
 * Before each test the user signs in and the SDK's server URL is read again. Tests put the item or
 * log replies they need, open pages, lay views out at 1080×1920 so lists create rows, poll with
 * waitUntil, and check the rendered text, toasts, the clipboard or the requests the server
 * received.
 */
package com.nd.android.backpacksystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.nd.android.backpacksystem.activity.BackpackActivity;
import com.nd.android.backpacksystem.activity.ElectronicTicketDetailActivity;
import com.nd.android.backpacksystem.activity.ElectronicTicketScanActivity;
import com.nd.android.backpacksystem.activity.MybagActivity;
import com.nd.android.backpacksystem.fragment.ElectronicTicketFragment;
import com.nd.android.backpacksystem.fragment.ItemLogFragment;
import com.nd.android.backpacksystem.fragment.MybagFragment;
import com.nd.android.backpacksystem.sdk.bean.ElectronicTicketInfo;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.BackpackSdkComponent;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.im.qr.view.QRCodeEncoder;
import com.nd.sdp.im.qr.view.ZXingView;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.json.JSONArray;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BackpackTest {
    /**
     * Base path of the backpack service; the replies under it are set per test.
     */
    private static final String PACK = "/pack2.svc.example/v0.3/c";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // The account that signIn logs in with: user 42.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
        // Type 1 is the gift shown in the bag and the log; type 2, in item group 8, is the type
        // the ticket tab asks for.
        server.put(PACK + "/itemtypes", "{\"count\":2,\"items\":["
                + "{\"item_type_id\":1,\"item_group_id\":0,\"title\":\"Flower\",\"note\":\"A red flower\",\"icon_path\":\"d-1\",\"receive_msg\":[],\"send_msg\":\"\"},"
                + "{\"item_type_id\":2,\"item_group_id\":8,\"title\":\"Cinema ticket\",\"note\":\"Show it at the door\",\"icon_path\":\"d-2\",\"receive_msg\":[],\"send_msg\":\"\"}]}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Signs in as the account served above before each test.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        // The SDK reads its address once per class loader, which earlier test classes share.
        BackpackSdkConfig.serverUrl = BackpackSdkComponent.getServerUrl("pack_url");
    }

    /**
     * Up to 200 rounds, each advancing the main looper's clock 25 ms, which runs delayed posts,
     * and sleeping 25 ms so background threads progress; a last idle runs what was posted, then
     * the condition must hold.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Opens a page by its cmp:// address and starts the Activity that the component asks for. */
    static <T extends Activity> T open(String address, Class<T> expected) {
        Application application = RuntimeEnvironment.getApplication();
        // goPage only starts an Intent; Robolectric records it instead of launching, so the test
        // fetches it and builds the Activity itself.
        AppFactory.instance().goPage(application, address);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Fails if the address maps to a different Activity than the test expects.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the Activity through create, start, resume and visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void layOut(View view) {
        // Exact 1080×1920 measure and layout, so list views create their children and getChildAt
        // returns rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void backpackShowsMyItemsWithTheirTypes() throws Exception {
        server.put(PACK + "/items", "{\"count\":1,\"items\":[{\"item_id\":11,\"item_type_id\":1,\"amount\":3,\"expire_enable\":0}]}");
        // The component must be registered with AppFactory before its pages can open.
        assertNotNull(AppFactory.instance().getComponent("com.nd.social.backpack"));
        BackpackActivity activity = open("cmp://com.nd.social.backpack/backpackMain", BackpackActivity.class);
        layOut(activity.getWindow().getDecorView());
        final GridView grid = activity.findViewById(android.R.id.list);
        // Waits for an Item at position 0, not just for an adapter.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItem(0) instanceof Item);
        // Lays out again so the grid builds a cell for the newly loaded item.
        layOut(activity.getWindow().getDecorView());
        View cell = grid.getChildAt(0);
        assertEquals("Flower", ((TextView) cell.findViewById(R.id.tvGiftName)).getText().toString());
        // The title comes from item type 1 and the count from the item's amount.
        assertEquals("3", ((TextView) cell.findViewById(R.id.tvGiftTotal)).getText().toString());
    }

    /**
     * Finds the first attached fragment of the given type, failing the test when none is found.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void giftBoxShowsTheGiftsReceived() throws Exception {
        server.put(PACK + "/items", "{\"count\":0,\"items\":[]}");
        server.put(PACK + "/itemlog/produce", "{\"count\":1,\"items\":[{\"log_id\":7,\"item_id\":11,\"item_type_id\":1,"
                + "\"log_type\":1,\"amount\":2,\"source_uid\":43,\"text_message\":\"Happy birthday\",\"log_time\":1600000000000}]}");
        BackpackActivity activity = open("cmp://com.nd.social.backpack/backpackMain", BackpackActivity.class);
        layOut(activity.getWindow().getDecorView());
        ((ViewPager) activity.findViewById(R.id.bp_viewpager)).setCurrentItem(1);
        // The ViewPager's second page holds the gift log; its fragment's list is read after
        // switching to it.
        final ListView list = fragment(activity, ItemLogFragment.class).getView().findViewById(android.R.id.list);
        // A count of 1 matches the single produce log served above.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        layOut(activity.getWindow().getDecorView());
        View row = list.getChildAt(0);
        assertEquals("Flower", ((TextView) row.findViewById(R.id.tvGiftName)).getText().toString());
        // The row shows the log's item type title and its text_message.
        assertEquals("Happy birthday", ((TextView) row.findViewById(R.id.tvGiftBlessing)).getText().toString());
    }

    @Test
    public void anEmptyBagShowsTheNoDataTextAndAFailedLoadTellsWhy() throws Exception {
        // An empty item list should make the bag fragment show its no-data view.
        server.put(PACK + "/items", "{\"count\":0,\"items\":[]}");
        BackpackActivity activity = open("cmp://com.nd.social.backpack/backpackMain", BackpackActivity.class);
        layOut(activity.getWindow().getDecorView());
        final View noData = fragment(activity, MybagFragment.class).getView().findViewById(R.id.bp_tv_nodata);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);

        // A reply that is not JSON makes the reload fail; the test only asks that some non-empty
        // toast explains it.
        server.put(PACK + "/items", "not json");
        ShadowToast.reset();
        // Reloads by hand through onRefresh, with the Activity as its argument.
        fragment(activity, MybagFragment.class).onRefresh(activity);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void openingAGiftBagPostsItAndTellsTheUser() throws Exception {
        ShadowToast.reset();
        // Hosts the goPage call; no page is expected to start, so the test waits on the toast
        // instead.
        Activity host = Robolectric.buildActivity(BackpackActivity.class).setup().get();
        AppFactory.instance().goPage(host, "cmp://com.nd.social.backpack/openGiftBag?itemid=11");
        // The wait matches the exact toast text, so another toast cannot satisfy it.
        waitUntil(() -> "Gift bag opened".equals(ShadowToast.getTextOfLatestToast()));
        // The itemid query of the address becomes the item_id in the posted body.
        assertTrue(server.received().contains("POST " + PACK + "/gifts/open {\"item_id\":11}"));
    }

    @Test
    public void aGiftBagIdThatIsNoNumberOpensNothing() {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.backpack/openGiftBag?itemid=abc");
        // A non-numeric itemid starts no page.
        assertEquals(null, shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void copyingAGiftVoucherPutsItsCodeOnTheClipboard() {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.backpack/copyGiftCouponCode?itemcode=GV-2020");
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        // The itemcode query lands in the primary clip and a toast confirms it.
        assertEquals("GV-2020", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Gift voucher code copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCacheInfoEventListsTheBackpackCacheFolders() throws Exception {
        // Sends the settings page's cache-info event synchronously; every listening component
        // answers with its own result.
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_appsetting_get_cache_info", new MapScriptable());
        JSONArray cacheInfo = null;
        for (MapScriptable result : results) {
            JSONArray info = (JSONArray) result.get("cache_info");
            // Picks the backpack's answer, the one whose first listed path ends in backpack.
            if (info.getJSONObject(0).getJSONArray("paths").getString(0).endsWith("backpack")) cacheInfo = info;
        }
        // The backpack reports three cache entries, the first being its backpack folder.
        assertEquals(3, cacheInfo.length());
        assertTrue(cacheInfo.getJSONObject(0).getJSONArray("paths").getString(0).endsWith("backpack"));
    }

    @Test
    public void theTicketTabListsMyETickets() throws Exception {
        // One ticket of type 2, whose begin and expire times are epoch milliseconds.
        server.put(PACK + "/items", "{\"count\":1,\"items\":[{\"item_id\":21,\"item_type_id\":2,\"amount\":1,"
                + "\"code\":\"C-21\",\"expire_enable\":1,\"begin_time\":1600000000000,\"expire_time\":1900000000000,\"log_type\":1}]}");
        BackpackActivity activity = open("cmp://com.nd.social.backpack/backpackMain", BackpackActivity.class);
        layOut(activity.getWindow().getDecorView());
        ((ViewPager) activity.findViewById(R.id.bp_viewpager)).setCurrentItem(2);
        // The third ViewPager page is the ticket tab.
        final ListView list = fragment(activity, ElectronicTicketFragment.class).getView().findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        layOut(activity.getWindow().getDecorView());
        View row = list.getChildAt(0);
        assertEquals("Cinema ticket", ((TextView) row.findViewById(R.id.bp_electronic_ticket_list_view_item_name)).getText().toString());
        // The ticket tab's request filters by item_group_id 8, the group of type 2.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + PACK + "/items?") && r.contains("item_group_id=8")));
    }

    /** The scanner's camera is a device: the frame that it would deliver is handed to the scan view. */
    private static ElectronicTicketScanActivity scan(String text) {
        // A backpack Activity only serves as the context that starts the scanner.
        Activity host = Robolectric.buildActivity(BackpackActivity.class).setup().get();
        ElectronicTicketScanActivity.Start.startElectronicTicketScanActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ElectronicTicketScanActivity activity = Robolectric.buildActivity(ElectronicTicketScanActivity.class, intent).setup().get();
        ZXingView scanner = activity.findViewById(R.id.zv_scan_electronic_ticket);
        // Encodes the text as a 300-pixel QR image and decodes it through the scan view as if it
        // had been scanned.
        scanner.decodeFrame(QRCodeEncoder.syncEncodeQRCode(text, 300));
        return activity;
    }

    @Test
    public void scanningATicketCodeAsksTheServerToVerifyIt() throws Exception {
        // The ticket code travels as JSON after the backpack path of the QR address; the scanner
        // posts it for verification with overdue_verification false.
        scan("http://qr.example/s/backpack/{\"eTicketCode\":\"C-21\"}");
        waitUntil(() -> server.received().contains(
                "POST " + PACK + "/items/qrcode/verification {\"code\":\"C-21\",\"overdue_verification\":false}"));
    }

    @Test
    public void aQrCodeThatIsNoTicketIsRefused() throws Exception {
        ShadowToast.reset();
        scan("http://elsewhere.example/page");
        // An address outside the expected form is refused with a toast.
        assertEquals("This QR code is not an e-ticket", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the bag in present mode for user 43 (the component's myPack page) and taps the first item. */
    private static Dialog sendDialog() throws Exception {
        return sendDialog(false);
    }

    /** As above; forResult opens it through the shell's goPageForResult, which takes the component's getPage. */
    private static Dialog sendDialog(boolean forResult) throws Exception {
        // The user holds three of item 11, of type 1, and the word list names one sensitive word.
        server.put(PACK + "/items", "{\"count\":1,\"items\":[{\"item_id\":11,\"item_type_id\":1,\"amount\":3,\"expire_enable\":0}]}");
        server.put("/censor2.svc.example/v0.1/sensitive_words", "{\"words\":[\"badword\"],\"need_tip\":true}");
        Activity host = Robolectric.buildActivity(BackpackActivity.class).setup().get();
        if (forResult) {
            // Opens through goPageForResult with request code 7, with host as the Activity that
            // starts the page.
            AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.backpack/myPack?uid=43"), new ICallBackListener() {
                public Activity getActivityContext() { return host; }
                public int getRequestCode() { return 7; }
            });
        } else {
            AppFactory.instance().goPage(host, "cmp://com.nd.social.backpack/myPack?uid=43");
        }
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Either way the page starts as a MybagActivity built from the recorded Intent.
        MybagActivity activity = Robolectric.buildActivity(MybagActivity.class, intent).setup().get();
        layOut(activity.getWindow().getDecorView());
        final GridView grid = activity.findViewById(android.R.id.list);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItem(0) instanceof Item);
        layOut(activity.getWindow().getDecorView());
        // Tapping the first cell opens the send dialog; the test takes the latest dialog and sets
        // the count to send to 2.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etSendCount)).setText("2");
        return dialog;
    }

    @Test
    public void givingAnItemToAUserPostsTheGiftWithItsBlessing() throws Exception {
        Dialog dialog = sendDialog();
        ((TextView) dialog.findViewById(R.id.etBlessing)).setText("Well done");
        dialog.findViewById(R.id.btnSend).performClick();
        // The POST path holds item 11, receiver 43 and count 2, the blessing goes in the body, and
        // the dialog must close afterwards.
        waitUntil(() -> server.received().contains("POST " + PACK + "/items/give/11/to/43/2 {\"text_message\":\"Well done\"}")
                && !dialog.isShowing());
    }

    @Test
    public void aGiftPickedForACallerIsGivenToTheUserItNames() throws Exception {
        // The same gift as above, opened through the result path; the receiver still comes from
        // the uid query.
        Dialog dialog = sendDialog(true);
        ((TextView) dialog.findViewById(R.id.etBlessing)).setText("For you");
        dialog.findViewById(R.id.btnSend).performClick();
        waitUntil(() -> server.received().contains("POST " + PACK + "/items/give/11/to/43/2 {\"text_message\":\"For you\"}")
                && !dialog.isShowing());
    }

    @Test
    public void aGiftIsSentWhenTheSensitiveWordListCannotBeRead() throws Exception {
        Dialog dialog = sendDialog();
        ((TextView) dialog.findViewById(R.id.etBlessing)).setText("Thanks");
        // Refusing the word list with 404 means the check cannot read it; the gift must still be
        // sent.
        server.refuse("GET /censor2.svc.example/v0.1/sensitive_words", 404);
        // A finger's tap on Send, once the dialog is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View send = dialog.findViewById(R.id.btnSend);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        // A real down and up at the button's centre in window coordinates, dispatched to its root
        // view, rather than performClick.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            send.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + send.getWidth() / 2f, at[1] + send.getHeight() / 2f, 0));
        }
        waitUntil(() -> server.received().contains("POST " + PACK + "/items/give/11/to/43/2 {\"text_message\":\"Thanks\"}")
                && !dialog.isShowing());
    }

    @Test
    public void aBlessingWithASensitiveWordIsNotSent() throws Exception {
        Dialog dialog = sendDialog();
        ((TextView) dialog.findViewById(R.id.etBlessing)).setText("a badword here");
        ShadowToast.reset();
        // Counts the requests so far, so only those made by this send are checked.
        int before = server.received().size();
        dialog.findViewById(R.id.btnSend).performClick();
        // One idle delivers the refusal toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The text holds sensitive words", ShadowToast.getTextOfLatestToast());
        // No give request may appear among the new requests.
        assertTrue(server.received().subList(before, server.received().size()).stream().noneMatch(r -> r.contains("/items/give/")));
    }

    @Test
    public void aTicketIsVerifiedByHandFromItsDetailPage() throws Exception {
        Activity host = Robolectric.buildActivity(BackpackActivity.class).setup().get();
        // Starts the detail page with ticket 21's data directly, without the list.
        ElectronicTicketDetailActivity.Start.startElectronicTicketDetailActivity(host, new ElectronicTicketInfo(
                21, 1, "d-2", "C-21", "Cinema ticket", null, 1900000000000L, 0, "Show it at the door", null));
        Intent intent = shadowOf(host).getNextStartedActivity();
        ElectronicTicketDetailActivity activity = Robolectric.buildActivity(ElectronicTicketDetailActivity.class, intent).setup().get();
        assertEquals("Cinema ticket", ((TextView) activity.findViewById(R.id.electronic_ticket_name)).getText().toString());
        activity.findViewById(R.id.tv_manual_cancellation).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> server.received().contains("POST " + PACK + "/items/manual/verification {\"code\":\"C-21\"}"));
    }
}
