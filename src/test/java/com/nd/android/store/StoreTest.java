package com.nd.android.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Prefix of every shop path seeded or checked here; requests are compared with it as plain
     * text.
     */
    private static final String SHOP = "/shop2.example/v0.3";
    /**
     * Prefix of the interaction service that answers goods comments and their like and dislike
     * counters.
     */
    private static final String INTERACTION = "/interaction.svc.example/v0.1";
    /**
     * Started once for the class; every static helper and test seeds and reads this one server.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // The app takes its server address from this property, so the paths seeded below are
        // matched against the requests the pages make.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // An empty item-type list seeded for every test.
        server.put("/pack2.svc.example/v0.3/c/itemtypes", "{\"count\":0,\"items\":[]}");
        // The account that signIn logs in as before each test, user 42.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Logs in as user 42 before each test; seedOrganisationAndConfig seeds data under that
        // same id.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @After
    public void turnAfterSaleOff() {
        // Tests that turn after-sale on would otherwise leave the static flag on for every test
        // after them.
        StoreComponent.ENABLE_AFTERSALE = false;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls the condition up to 1200 times. Each miss advances the main looper's clock by 25
        // ms and also sleeps 25 ms of real time, which gives work off the main thread real time to
        // finish. A wait is therefore bounded near 1200 × 25 ms = 30 s of real time, plus the cost
        // of the checks themselves.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // A final idle runs what the last poll left posted, and the condition is then read once
        // more, so a timeout fails the test with an AssertionError instead of returning.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the activity's screen shows the text. */
    static void waitForText(Activity activity, String text) throws InterruptedException {
        // Polls like waitUntil, but on failure the message carries the whole screen and every
        // request the server received, so a missing text can be traced to a request that was
        // missing or different.
        for (int i = 0; i < 1200 && !screen(activity).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        // Unlike waitUntil, no final idle runs before this last check.
        assertTrue(screen(activity) + " " + server.received(), screen(activity).contains(text));
    }

    /** Opens a page by its cmp:// address and starts the Activity that the component asks for. */
    static <T extends Activity> T open(String address, Class<T> expected) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, address);
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Fails at once if the address leads to another Activity than the one expected.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start, post-create, resume and visible,
        // so onCreate and onResume have run when it is returned.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void texts(View view, StringBuilder out) {
        // Appends each visible TextView's text in brackets, depth-first in child order, so a page
        // reads like [Notebook][12]. Only the view's own visibility is checked: a visible TextView
        // inside a GONE parent still counts, and an empty one adds []. Buttons and EditTexts are
        // TextViews too, so their labels and typed text appear.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Lays the screen out on a tall window, so that lists bind their rows, and reads its texts. */
    static String screen(Activity activity) {
        // Measures and lays out the decor view at exactly 1080 × 6000. Lists create only the rows
        // that fit their height, so the tall window makes long pages bind their rows. Each call
        // lays the page out again, which is why waits that call screen see rows bound after new
        // data arrives.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        StringBuilder out = new StringBuilder();
        // The walk starts from the decor view, so dialogs and popups in other windows are not
        // read; tests read those through their own content views.
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * One page holding one goods: g1 Notebook, sku 3, 12 gold (15 before), 5 in stock. Other
     * helpers cut the item out with substring, from its first {"id" to before the trailing ]},
     * which works only while the item is the last thing in the string.
     */
    static final String GOODS = "{\"count\":1,\"items\":[{\"id\":\"g1\",\"name\":\"Notebook\",\"status\":1,\"sale_strategy\":{\"pattern\":0},"
            + "\"sku\":[{\"id\":3,\"inventory\":5,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"old_price\":15}]}]}]}";

    @Test
    public void theGoodsListShowsTheGoodsOfTheFirstTag() throws Exception {
        // The shop's tags for shop 0, one tag with id 7; the goods list opens on the first tag.
        server.put(SHOP + "/tags/c?$filter=shop_id%20eq%200", "{\"count\":1,\"items\":[{\"id\":7,\"name\":\"Books\"}]}");
        server.put(SHOP + "/es/goods/android", GOODS);
        Activity activity = open("cmp://com.nd.social.socialshop/goodsList", com.nd.android.store.view.activity.NewStoreGoodsListActivity.class);
        waitUntil(() -> screen(activity).contains("[Notebook][12]"));
        assertTrue(screen(activity).contains("[Books]"));
        // Matched as a whole string: tag 7 and a first page of 20 from offset 0. A change in
        // parameter order would fail this check.
        assertTrue(server.received().contains("GET " + SHOP + "/es/goods/android?$offset=0&shop_id=0&$limit=20&tag=7&type=0&$count=true"));
        // The bar's search button opens the search page.
        View search = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.store_menu_search).getActionView();
        // The search item's action view is a TextView labelled Search, so it is clicked directly
        // rather than through the menu.
        assertEquals("Search", ((TextView) search).getText().toString());
        search.performClick();
        assertEquals(com.nd.android.store.view.activity.NewStoreSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCategoriesPageShowsTheCategoriesAndTheGoodsOfTheFirst() throws Exception {
        // Two child categories of category 0; the page is expected to load the goods of the first
        // one, id 4.
        server.put(SHOP + "/categories/show/0/child", "{\"items\":[{\"id\":4,\"name\":\"Stationery\"},{\"id\":5,\"name\":\"Books\"}]}");
        server.put(SHOP + "/goods/android/4", GOODS);
        Activity activity = open("cmp://com.nd.social.socialshop/categories", com.nd.android.store.view.activity.StoreCategoryListActivity.class);
        waitUntil(() -> screen(activity).contains("[Stationery][Books][Notebook][12]"));
        // Categories load goods in pages of 10 from offset 0.
        assertTrue(server.received().contains("GET " + SHOP + "/goods/android/4?$offset=0&$limit=10&$count=true"));
    }

    @Test
    public void theGoodsDetailShowsTheSeededGoods() throws Exception {
        // A goods detail whose price and stock come from its single sku: 12 gold now, 15 before, 5
        // left.
        server.put(SHOP + "/goods/g1", "{\"id\":\"g1\",\"name\":\"Notebook\",\"status\":1,\"detail\":\"<p>A ruled notebook</p>\","
                + "\"sku\":[{\"id\":3,\"inventory\":5,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"old_price\":15}]}]}");
        // Its first comment (anonymous, with the goods attributes it was bought with) and its like and dislike counts.
        server.put(INTERACTION + "/comments?biz_type=SHOP&object_id=g1&offset=0&limit=1&max_id=" + Integer.MAX_VALUE,
                "{\"count\":1,\"items\":[{\"id\":\"c1\",\"content\":\"Good paper\",\"anonym\":1,\"addition\":\"{\\\"goods_attribute\\\":\\\"Blue\\\"}\"}]}");
        // The like counter comes back typed in lower case (owl1_5), though it is asked for as
        // OWL1_5, and the test still expects it shown as Like 7; OWL1_1 gives Dislike 2.
        server.put(INTERACTION + "/counters?biz_type=SHOP&object_type=OBJECT&object_ids=g1&level_types=OWL1_5,OWL1_1",
                "{\"items\":[{\"object_id\":\"g1\",\"values\":[{\"type\":\"owl1_5\",\"value\":7},{\"type\":\"OWL1_1\",\"value\":2}]}]}");
        // The detail's comments query asks for one comment from offset 0, with max_id set to
        // Integer.MAX_VALUE, and must match the seeded path exactly.
        Activity activity = open("cmp://com.nd.social.socialshop/goodsDetail?goodsId=g1", com.nd.android.store.view.activity.NewStoreGoodsDetailActivity.class);
        // The empty brackets are a visible TextView with no text, drawn between the name and the
        // price.
        waitUntil(() -> screen(activity).contains("[Notebook][][12]") && screen(activity).contains("[Like 7]"));
        assertTrue(screen(activity).contains("[5 left]"));
        // (9) matches the two counts together: 7 likes plus 2 dislikes.
        assertTrue(screen(activity).contains("[(9)]") && screen(activity).contains("[Dislike 2]"));
        // Anonym 1 shows the commenter as Anonymous, and the goods_attribute in the comment's
        // addition, Blue, follows its content.
        assertTrue(screen(activity), screen(activity).contains("[Anonymous]") && screen(activity).contains("[Good paper][Blue]") && screen(activity).contains("[All comments]"));
        assertFalse(screen(activity).contains("[No comments yet]"));
        assertTrue(server.received().contains("GET " + SHOP + "/goods/g1"));
        // Adding it to the cart opens the goods' options, which their close button closes.
        activity.findViewById(R.id.tv_goods_detail_shopcart).performClick();
        // The options appear in a PopupWindow, which the application's shadow records as the
        // latest one shown.
        android.widget.PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(options.isShowing());
        // click finds the visible text Close anywhere in the popup's content and performs its
        // click.
        click(options.getContentView(), "Close");
        assertFalse(options.isShowing());
    }

    @Test
    public void aGoodsOfTwoKindsIsBoughtInTheKindChosenOnItsOptions() throws Exception {
        // The confirm page reads the organisation and its config, so both are seeded before
        // buying.
        seedOrganisationAndConfig();
        server.put(SHOP + "/address/default", "{\"count\":1,\"items\":[" + ANN + "]}");
        // A gold balance of 100, enough for either kind.
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // Two skus that differ only by colour and price: Blue 3 at 12, Red 4 at 20.
        server.put(SHOP + "/goods/g9", "{\"id\":\"g9\",\"name\":\"Notebook\",\"status\":1,\"detail\":\"<p>Ruled</p>\",\"sku\":["
                + "{\"id\":3,\"inventory\":5,\"attributes\":[{\"name\":\"Colour\",\"value\":\"Blue\"}],\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12}]},"
                + "{\"id\":4,\"inventory\":5,\"attributes\":[{\"name\":\"Colour\",\"value\":\"Red\"}],\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":20}]}]}");
        Activity detail = open("cmp://com.nd.social.socialshop/goodsDetail?goodsId=g9", com.nd.android.store.view.activity.NewStoreGoodsDetailActivity.class);
        waitUntil(() -> screen(detail).contains("[Notebook]"));
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is not laid out by any window here, so it is measured and laid out
        // by hand at 1080 × 3000 before its options are searched and clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 3000);
        // With no kind chosen nothing is bought.
        options.findViewById(R.id.tv_arg_confirm_buy).performClick();
        // With no kind chosen, confirming starts nothing.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        // Picks the Red kind, sku 4, by its visible text.
        click(options, "Red");
        options.findViewById(R.id.tv_arg_confirm_buy).performClick();
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(confirm, "Red");
        // The confirm page prices the chosen kind: 20, the Red sku's price.
        assertTrue(screen(confirm), screen(confirm).contains("[20]"));
    }

    @Test
    public void allCommentsOfAGoodsAreListedWithTheirCountsAndAreFilteredByLevel() throws Exception {
        server.put(SHOP + "/goods/g1", "{\"id\":\"g1\",\"name\":\"Notebook\",\"status\":1,\"detail\":\"<p>Ruled</p>\",\"sku\":[{\"id\":3,\"inventory\":5,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12}]}]}");
        // Every comments query shares this prefix and ends in its limit, so the seeded variants
        // differ only by limit and by an optional level_type.
        String comments = INTERACTION + "/comments?biz_type=SHOP&object_id=g1&offset=0&limit=";
        // The detail asks for one comment; the comments list asks for pages of 20, all levels or
        // only OWL1_5 for the like tab.
        server.put(comments + "1&max_id=" + Integer.MAX_VALUE, "{\"count\":1,\"items\":[{\"id\":\"c1\",\"content\":\"Good paper\"}]}");
        server.put(comments + "20&max_id=" + Integer.MAX_VALUE + "&level_type=OWL1_5", "{\"count\":1,\"items\":[{\"id\":\"c1\",\"content\":\"Good paper\"}]}");
        server.put(comments + "20&max_id=" + Integer.MAX_VALUE, "{\"count\":2,\"items\":[{\"id\":\"c1\",\"content\":\"Good paper\"},{\"id\":\"c2\",\"content\":\"Thin cover\"}]}");
        server.put(INTERACTION + "/counters?biz_type=SHOP&object_type=OBJECT&object_ids=g1&level_types=OWL1_5,OWL1_1",
                "{\"items\":[{\"object_id\":\"g1\",\"values\":[{\"type\":\"owl1_5\",\"value\":1},{\"type\":\"OWL1_1\",\"value\":1}]}]}");
        Activity detail = open("cmp://com.nd.social.socialshop/goodsDetail?goodsId=g1", com.nd.android.store.view.activity.NewStoreGoodsDetailActivity.class);
        waitUntil(() -> screen(detail).contains("[Good paper]"));
        detail.findViewById(R.id.tv_more_comment).performClick();
        Activity list = Robolectric.buildActivity(com.nd.android.store.view.activity.CommentsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The tabs show the counts: 2 in all from the all query's count, 1 like and 1 dislike from
        // the counters.
        waitUntil(() -> screen(list).contains("[All][(2)][Like][(1)][Dislike][(1)]") && screen(list).contains("[Thin cover]"));
        // The liked comments are read on their own tab.
        list.findViewById(R.id.ll_comment_list_like_container).performClick();
        View liked = list.findViewById(R.id.fl_comments_like_container);
        StringBuilder shown = new StringBuilder();
        // shown is cleared on each poll because texts only appends; reading only the like
        // container keeps rows of the all tab out of the check.
        waitUntil(() -> { shown.setLength(0); texts(liked, shown); return shown.toString().contains("[Good paper]"); });
        assertFalse(shown.toString().contains("Thin cover"));
        // The all tab's container is hidden once the like tab is chosen.
        assertEquals(View.GONE, list.findViewById(R.id.fl_comments_all_container).getVisibility());
    }

    /** The user's organisation (9) and the store's config for it, read before orders are listed or made. */
    static void seedOrganisationAndConfig() {
        // User 42 belongs to an ORG node whose obj_id is 9, the id the store config is then read
        // under.
        server.put("/uc-gateway.example/v1.1/users/42", "{\"user_id\":42,\"node_items\":[{\"node_id\":5,\"node_type\":\"ORG\",\"obj_id\":9}]}");
        // The store config for organisation 9; its pay_time_expier value is what the closed-order
        // test's unpaid order is judged against.
        server.put(SHOP + "/config/9", "{\"pay_time_expier\":600}");
    }

    /** One order of two notebooks, 24 gold. */
    static final String ORDERS = "{\"count\":1,\"items\":[{\"order_id\":\"o1\",\"status\":1,\"create_time\":1000,"
            + "\"goods_list\":[{\"goods_id\":\"g1\",\"sku_id\":\"3\",\"goods_name\":\"Notebook\",\"quantity\":2,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"price\":15}]}],"
            + "\"total\":[{\"currency\":\"CHANNEL_GOLD\",\"amount\":24}]}]}";

    @Test
    public void theOrderListShowsTheOrdersOfTheUserAndOpensOneInDetail() throws Exception {
        seedOrganisationAndConfig();
        // The shop's contact number, which the call button dials later in this test.
        server.put(SHOP + "/contacts/default", "{\"contact_phone\":\"5550123\"}");
        // The order list reads the user's orders from the es path.
        server.put(SHOP + "/es/orders/my", ORDERS);
        // The detail answers with the same order, with a pickup type, a free shipping fee and a
        // delivery spliced in after the status field, since the list's order carries none.
        server.put(SHOP + "/orders/o1", ORDERS.substring(ORDERS.indexOf("{\"order_id\""), ORDERS.length() - 2)
                .replace("\"status\":1,", "\"status\":1,\"pickup_type\":0,\"ship_fee\":0,\"delivery\":{\"consignee\":\"Ann\",\"mobile\":\"5550100\",\"address\":\"1 Main St\"},"));
        Activity activity = open("cmp://com.nd.social.socialshop/myOrder", com.nd.android.store.view.activity.OrderListActivity.class);
        // Quantity shows as × 2 and the total as 24.0 followed by a space.
        waitUntil(() -> screen(activity).contains("[Notebook][× 2][24.0 ]"));
        // Reaching the orders needs the config of organisation 9, so this request is checked too.
        assertTrue(server.received().contains("GET " + SHOP + "/config/9"));
        activity.findViewById(R.id.goods_layout).performClick();
        Activity detail = Robolectric.buildActivity(com.nd.android.store.view.activity.OrderDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The detail lists total, delivery and goods in this order, with the unit price 12.0 and
        // the quantity.
        waitUntil(() -> screen(detail).contains("[24.0 ][Ann][5550100][1 Main St][Notebook][12.0 ][× 2]"));
        assertTrue(screen(detail).contains("[o1]") && screen(detail).contains("[Free shipping]"));
        // The shop is called on its contact's number, once asked.
        waitUntil(() -> detail.findViewById(R.id.call_layout).isEnabled());
        detail.findViewById(R.id.call_layout).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The dialog's positive button starts a dial Intent carrying the contact number 5550123,
        // not the delivery mobile.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550123", call.getDataString());
    }

    @Test
    public void anUnpaidOrderWhosePayTimeHasRunOutIsListedAsClosed() throws Exception {
        seedOrganisationAndConfig();
        // The same order, made unpaid: status 0.
        server.put(SHOP + "/es/orders/my", ORDERS.replace("\"status\":1,", "\"status\":0,"));
        // On the default screen, the orders answered after the page's first frames.
        server.hold();
        // Opened while the server holds its answers, so the list draws its first frames empty.
        Activity activity = open("cmp://com.nd.social.socialshop/myOrder", com.nd.android.store.view.activity.OrderListActivity.class);
        // 100 ms of main looper time pass before the answers are released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        server.release();
        StringBuilder shown = new StringBuilder();
        // Texts are read directly, not through screen, so the page is checked at the size its
        // setup gave it instead of the 6000-pixel layout; this is the default screen meant by the
        // comment above.
        waitUntil(() -> {
            shown.setLength(0);
            texts(activity.getWindow().getDecorView(), shown);
            // An unpaid order created at 1000 is listed as Closed.
            return shown.toString().contains("[Closed]") && shown.toString().contains("[Notebook]");
        });
    }

    /** Seeds a cart of one line (3 notebooks), opens the cart and ticks the line. */
    static Activity openCartWithOneTickedLine() throws Exception {
        // No extra goods fields, so the cart line is GOODS' item with only the limit added.
        return openCartWithOneTickedLine("");
    }

    /** The same, with more fields of the goods (each followed by a comma). */
    static Activity openCartWithOneTickedLine(String goodsFields) throws Exception {
        // The cart line wraps GOODS' item as goods_info, with handle_single_limit_num 10 and
        // goodsFields spliced in right after the status. goodsFields must therefore end with a
        // comma, or be empty, for the JSON to stay valid.
        server.put(SHOP + "/carts/my", "{\"count\":1,\"items\":[{\"id\":11,\"quantity\":3,\"sku_id\":3,\"goods_info\":"
                + GOODS.substring(GOODS.indexOf("{\"id\""), GOODS.length() - 2).replace("\"status\":1,", "\"status\":1,\"handle_single_limit_num\":10," + goodsFields) + "}]}");
        // No disabled lines.
        server.put(SHOP + "/carts/my/disable", "{\"count\":0,\"items\":[]}");
        Activity activity = open("cmp://com.nd.social.socialshop/cart", com.nd.android.store.view.activity.ShopCartListActivity.class);
        // The line shows name, price and quantity: [Notebook][12][3].
        waitUntil(() -> screen(activity).contains("[Notebook][12][3]"));
        activity.findViewById(R.id.tv_store_shopcart_go_buy).performClick();
        // With no line ticked, Go buy starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Ticking the line's check box is what later lets Go buy start the confirm page.
        activity.findViewById(R.id.cb_select).performClick();
        return activity;
    }

    @Test
    public void theCartShowsItsLinesAndBuysTheTickedOnes() throws Exception {
        Activity activity = openCartWithOneTickedLine();
        activity.findViewById(R.id.tv_store_shopcart_go_buy).performClick();
        // Once a line is ticked, Go buy starts the order confirm page.
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class.getName(), confirm.getComponent().getClassName());
    }

    /** Buys the cart's line: its confirm page, once it shows the default address (an order is sent only with one); the shop answers the order with orderAnswer. */
    static Activity openTheConfirmPage(String orderAnswer) throws Exception {
        seedOrganisationAndConfig();
        // The one default address a1, which the order is sent with.
        server.put(SHOP + "/address/default", "{\"count\":1,\"items\":[{\"id\":\"a1\",\"consignee\":\"Ann\",\"mobile\":\"5550100\",\"address\":\"1 Main St\",\"is_default\":1}]}");
        // A gold balance of 100 against the 36 this cart costs.
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // Every order posted is answered with orderAnswer, so the test that calls this decides
        // whether the order is created, charged or refused.
        server.put("POST " + SHOP + "/orders", orderAnswer);
        Activity cart = openCartWithOneTickedLine();
        cart.findViewById(R.id.tv_store_shopcart_go_buy).performClick();
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // The first wait is for the default address, because an order is sent only once there is
        // one.
        waitForText(confirm, "[Ann][5550100][1 Main St]");
        // 36 is the cart total: 3 notebooks × 12 gold.
        waitForText(confirm, "[36]");
        return confirm;
    }

    /** Buys a goods (one kind, 12 gold) of the given id and more fields (each followed by a comma) from its detail: its confirm page, once it shows the given text. */
    static Activity buyFromTheDetail(String goodsId, String goodsFields, String shown) throws Exception {
        seedOrganisationAndConfig();
        // ANN is the default address a1.
        server.put(SHOP + "/address/default", "{\"count\":1,\"items\":[" + ANN + "]}");
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // goodsFields is spliced after the detail and before the sku list, so it must end with a
        // comma or be empty.
        server.put(SHOP + "/goods/" + goodsId, "{\"id\":\"" + goodsId + "\",\"name\":\"Notebook\",\"status\":1,\"detail\":\"<p>Ruled</p>\"," + goodsFields
                + "\"sku\":[{\"id\":3,\"inventory\":5,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12}]}]}");
        Activity detail = open("cmp://com.nd.social.socialshop/goodsDetail?goodsId=" + goodsId, com.nd.android.store.view.activity.NewStoreGoodsDetailActivity.class);
        waitUntil(() -> screen(detail).contains("[Notebook]"));
        // Buy on a goods with one kind starts the confirm page directly, with no options popup.
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        // peek leaves the Intent queued, so the next line can take it.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitForText(confirm, shown);
        return confirm;
    }

    @Test
    public void buyingCreatesTheOrderAndThePaymentPaysItWithPoints() throws Exception {
        // The dynamic key the point payment is expected to ask for.
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        // The test's own call: the wallet answers the point payment made.
        server.put("POST /zhifu.example/v0.2/orders/point/pay", "{\"result\":true}");
        // Order o2 reads paid, which is what opens the success page.
        server.put(SHOP + "/orders/o2/pay_state", "{\"pay_state\":1}");
        // o2's charge names the gold channel, so the payment goes through points.
        Activity activity = openTheConfirmPage("{\"order_id\":\"o2\",\"charge\":\"{\\\"payment_channel\\\":\\\"CHANNEL_GOLD\\\",\\\"order_id\\\":\\\"o2\\\"}\"}");
        activity.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The body starts with the line's goods, quantity 3 and sku 3, and carries the totals:
        // 36.0 = 3 × 12 for the goods, 0.0 shipping, 36.0 in all, sent to address a1.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders {\"items\":[{\"goods_id\":\"g1\",\"quantity\":3,\"sku_id\":3}],")
                && r.contains("\"pay_channel\":\"CHANNEL_GOLD\",\"address_id\":\"a1\",\"goods_amount\":36.0,\"shipfee\":0.0,\"amount\":36.0,")));
        // The confirm page sets RESULT_OK once the order is created, before the payment has
        // finished.
        waitUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        // The order is handed to the payment, which pays its charge with points; once the order reads paid the success page opens.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /zhifu.example/v0.2/orders/point/pay")));
        waitUntil(activity::isFinishing);
        Intent result = shadowOf(activity).getNextStartedActivity();
        // The success page is PayResultActivity, started from the confirm page.
        assertEquals(com.nd.android.store.view.activity.PayResultActivity.class.getName(), result.getComponent().getClassName());
        Activity paid = Robolectric.buildActivity(com.nd.android.store.view.activity.PayResultActivity.class, result).setup().get();
        // The result page names the order it paid, o2.
        assertTrue(screen(paid), screen(paid).contains("[Payment successful][Order number: o2]"));
    }

    @Test
    public void aCashPaymentThatIsNotMadeClosesThePayPageAndOpensTheFailPage() throws Exception {
        // The wallet's voucher for a cash payment: errorCode "0", with Alipay parameters for o3.
        server.put("POST /zhifu.example/v0.1/appname/wallet/payvoucher", "{\"errorCode\":\"0\",\"data\":{\"PayParams\":\"p\",\"Channel\":\"CHANNEL_ALIPAY\",\"OrderNo\":\"o3\"}}");
        Activity confirm = openTheConfirmPage("{\"order_id\":\"o3\",\"charge\":\"{\\\"payment_channel\\\":\\\"CHANNEL_ALIPAY\\\",\\\"order_id\\\":\\\"o3\\\"}\"}");
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The payment page is started from the application context, so it is looked for on the
        // application's shadow, not on the confirm page.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity.class.getName(), pay.getComponent().getClassName());
        // The wallet gives the voucher; the payment center (its stand-in) answers that it is not paid.
        Activity paying = Robolectric.buildActivity(com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity.class, pay).setup().get();
        // Building the payment page runs it, and it finishes once the payment answers that nothing
        // was paid.
        waitUntil(paying::isFinishing);
        waitUntil(confirm::isFinishing);
        // The failure is also announced in a toast with the store_pay_failed text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.store_pay_failed), tip());
        // The result page comes from the Intent the confirm page started as it finished.
        Activity result = Robolectric.buildActivity(com.nd.android.store.view.activity.PayResultActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        assertTrue(screen(result), screen(result).contains("[" + result.getString(R.string.store_pay_result_failure) + "]"));
    }

    @Test
    public void anOrderThatTheShopRefusesOpensTheFailPageWithTheGoodsAndWhy() throws Exception {
        // The shop refuses the order with one failure entry: goods g1, sku 3, code
        // SHOP/GOODS_UNSHELF.
        Activity confirm = openTheConfirmPage("{\"order_post_fail_bean_list\":[{\"code\":\"SHOP/GOODS_UNSHELF\",\"goods_id\":\"g1\",\"sku_id\":3}]}");
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity fail = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmFailActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitForText(fail, "[Notebook]");
        // That code is shown to the user as Off the shelf, under the goods' name.
        assertTrue(screen(fail), screen(fail).contains("[Off the shelf]"));
    }

    @Test
    public void aGoodsGivenToAnIMContactIsOrderedForThem() throws Exception {
        // The user holds an IM conversation with Bob (4207), whom the IM's contact chooser lists.
        nd.sdp.android.im.sdk._IMManager.instance.openConversation("store-4207", "4207", nd.sdp.android.im.sdk.im.enumConst.MessageEntity.PERSON);
        // Bob is read from the account service and from the uc gateway, which the contact chooser
        // and the confirm page can ask.
        server.put("/aqapi.example/v0.93/users/4207", "{\"user_id\":4207,\"nick_name\":\"Bob\"}");
        server.put("/uc-gateway.example/v1.1/users/4207", "{\"user_id\":4207,\"nick_name\":\"Bob\"}");
        // Order o7 is answered with an empty charge.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o7\",\"charge\":\"{}\"}");
        // giftable true makes the confirm page offer the gift option, whose label the wait looks
        // for.
        Activity confirm = buyFromTheDetail("g7", "\"giftable\":true,", "[Give it as a gift]");
        waitForText(confirm, "[Ann][5550100]");
        // Ticks the give-to box; the gift needs a receiver from here on.
        confirm.findViewById(R.id.cb_order_give_to).performClick();
        // A gift with no one to receive it is refused.
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // tip reads the refusal from the latest toast.
        assertEquals("Choose whom to give it to", tip());
        confirm.findViewById(R.id.rl_give_to_select).performClick();
        // Choosing the receiver opens the IM contact chooser, whose Intent is replayed next.
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        Activity contacts = Robolectric.buildActivity(com.nd.module_im.contactChoose.ContactChooseActivity.class, choose).setup().get();
        waitForText(contacts, "[Bob]");
        // The chooser's list is reached by position, as the first child of its content view.
        ListView people = (ListView) ((ViewGroup) contacts.findViewById(android.R.id.content)).getChildAt(0);
        // Walks the adapter until an item's string form is Bob; performItemClick then chooses him
        // at that position, with no row view.
        int bob = 0;
        while (!"Bob".equals(String.valueOf(people.getAdapter().getItem(bob)))) bob++;
        people.performItemClick(null, bob, bob);
        // The chooser's result is handed back to the confirm page, which then shows Bob.
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        waitForText(confirm, "[Bob]");
        ((TextView) confirm.findViewById(R.id.et_order_give_to_remark)).setText("Happy birthday");
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The order carries the receiver's user id 4207 and the remark typed in.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ")
                && r.contains("\"gift_receiver\":\"4207\"") && r.contains("\"gift_remark\":\"Happy birthday\"")));
    }

    @Test
    public void aRechargeIsOrderedWithTheFieldsOfItsTemplateAndShownInTheOrder() throws Exception {
        // The recharge's template (its award type 5 at the trade service): a required mobile number of eleven digits.
        server.put("/trading.example/v0.1/COMMON/address_types/5", "{\"id\":5,\"name\":\"Phone credit\",\"items\":[{\"name\":\"Mobile\",\"key\":\"phone\","
                + "\"type\":\"mobile\",\"required\":true,\"pattern\":\"[0-9]{11}\",\"placeholder\":\"Your number\"}]}");
        // Order o8 is answered with an empty charge.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o8\",\"charge\":\"{}\"}");
        // recharge true with recharge_id 5 makes the confirm page show template 5's fields,
        // labelled [Mobile :].
        Activity confirm = buyFromTheDetail("g8", "\"recharge\":true,\"recharge_id\":5,", "[Mobile :]");
        android.widget.EditText number = confirm.findViewById(R.id.award_information_content);
        // The field's hint is the template item's placeholder.
        assertEquals("Your number", number.getHint().toString());
        // Empty, then not eleven digits: refused before any order.
        long orders = server.received().stream().filter(r -> r.startsWith("POST " + SHOP + "/orders ")).count();
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        assertEquals("Please fill in Mobile correctly", tip());
        // 5550199 has seven digits, so it fails the pattern [0-9]{11} just as the empty field did.
        number.setText("5550199");
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        assertEquals("Please fill in Mobile correctly", tip());
        assertEquals(orders, server.received().stream().filter(r -> r.startsWith("POST " + SHOP + "/orders ")).count());
        // 13800000000 has eleven digits and matches the pattern.
        number.setText("13800000000");
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The filled template goes in the order's addition, with both the key phone and the value.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ") && r.contains("\"addition\":")
                && r.contains("13800000000") && r.contains("phone")));
        // The order of the recharge (type 6) shows what was filled in.
        Activity detail = openOrderDetail(3, 0, NOTEBOOKS.replace("\"quantity\"", "\"addition\":\"[{\\\"name\\\":\\\"Mobile\\\",\\\"key\\\":\\\"phone\\\","
                + "\\\"type\\\":\\\"mobile\\\",\\\"value\\\":\\\"13800000000\\\"}]\",\"quantity\""), 6);
        // The goods' addition is a JSON array string of the filled fields, inserted before
        // quantity, and order type 6 shows each one as name and value: [Mobile:][13800000000].
        assertTrue(screen(detail), screen(detail).contains("[Mobile:][13800000000]"));
    }

    /** Opens the after-sale page on the user's one request (of the order of notebooks). */
    static Activity openTheAfterSaleRequest(String request) {
        // The user's after-sale requests: just the one given.
        server.put("/aftersale.svc.example/v0.1/shop2/after_sales/my", "{\"count\":1,\"items\":[" + request + "]}");
        // Answers the order lookup with ORDERS, so the request's goods show as the notebooks.
        server.put("POST " + SHOP + "/orders/info", ORDERS);
        return open("cmp://com.nd.social.socialshop/aftersale", com.nd.android.store.view.activity.MyAfterSaleActivity.class);
    }

    @Test
    public void theAfterSalePageShowsTheUsersRequestsWithTheirOrders() throws Exception {
        // Status 0 and type 1: a return for a refund of 24.
        Activity activity = openTheAfterSaleRequest("{\"id\":\"s1\",\"order_id\":\"o1\",\"status\":0,\"type\":1,\"amount\":24,\"create_time\":1000}");
        // The row shows the request's kind and its order's goods.
        waitUntil(() -> screen(activity).contains("[Return for a refund][Notebook]"));
        assertTrue(screen(activity).contains("[Refund][24.0 ]"));
        // The request's order is looked up by POSTing its id list to orders/info.
        assertTrue(server.received().contains("POST " + SHOP + "/orders/info {\"items\":[\"o1\"]}"));
        // A request opens in detail: its kind, order and amount.
        activity.findViewById(R.id.goods_layout).performClick();
        Activity detail = Robolectric.buildActivity(com.nd.android.store.view.activity.AfterSaleDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The detail shows the order id and the amount, 24.0 with no trailing space here.
        assertTrue(screen(detail), screen(detail).contains("[o1][24.0]"));
    }

    @Test
    public void anExchangeIsFinishedFromTheAfterSaleListOnceItsGoodsAreReceived() throws Exception {
        // Status 1 and type 2: an exchange in progress, which can be finished.
        Activity activity = openTheAfterSaleRequest("{\"id\":\"s2\",\"order_id\":\"o1\",\"status\":1,\"type\":2,\"amount\":0,\"create_time\":1000}");
        waitUntil(() -> screen(activity).contains("[Exchanging][Goods received]"));
        // Clicking Goods received asks for confirmation in a MaterialDialog before anything is
        // sent.
        click(activity.getWindow().getDecorView(), "Goods received");
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitUntil(() -> screen(activity).contains("[Exchanged]"));
        // Finishing the exchange PATCHes the request's status to 2, and the row then reads
        // Exchanged.
        assertTrue(server.received().contains("PATCH /aftersale.svc.example/v0.1/shop2/after_sales/s2 {\"status\":2}"));
    }

    @Test
    public void theAddressListShowsTheAddressesAndSetsTheDefault() throws Exception {
        // Two addresses, a1 the default; their empty area names leave only the street in each row.
        server.put(ADDRESSES, "{\"count\":2,\"items\":[{\"id\":\"a1\",\"consignee\":\"Ann\",\"mobile\":\"5550100\",\"country_name\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"county_name\":\"\",\"address\":\"1 Main St\",\"is_default\":1},"
                + "{\"id\":\"a2\",\"consignee\":\"Bob\",\"mobile\":\"5550199\",\"country_name\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"county_name\":\"\",\"address\":\"2 Side St\",\"is_default\":0}]}");
        // Address a2 is also seeded by id.
        server.put(SHOP + "/address/a2", "{\"id\":\"a2\",\"consignee\":\"Bob\",\"mobile\":\"5550199\",\"country_name\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"county_name\":\"\",\"address\":\"2 Side St\",\"is_default\":0}");
        Activity activity = open("cmp://com.nd.social.socialshop/addressList", com.nd.android.store.view.activity.AddressListActivity.class);
        // The non-default row offers Set as default where the default row reads Default address.
        waitUntil(() -> screen(activity).contains("[Ann][5550100][1 Main St][Default address][Edit][Delete][Bob][5550199][2 Side St][Set as default]"));
        ListView list = activity.findViewById(R.id.lv_address);
        // The second row's default toggle; the rows exist because the wait's screen call laid the
        // list out.
        list.getChildAt(1).findViewById(R.id.tb_address_default_setting).performClick();
        // After the switch the two rows trade labels: a1 offers Set as default, a2 reads Default
        // address.
        waitUntil(() -> screen(activity).contains("[1 Main St][Set as default]"));
        assertTrue(screen(activity).contains("[2 Side St][Default address]"));
        // The switch is a PATCH of a2 with is_default 1.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("PATCH " + SHOP + "/address/a2 ") && r.contains("\"is_default\":1")));
    }

    /**
     * The exact list query, up to 100 addresses from offset 0 with a count; tests seed the list
     * under this key.
     */
    static final String ADDRESSES = SHOP + "/address?$offset=0&$limit=100&$count=true";
    /**
     * Address a1 for Ann, default, with empty area names.
     */
    static final String ANN = "{\"id\":\"a1\",\"consignee\":\"Ann\",\"mobile\":\"5550100\",\"country_name\":\"\",\"province_name\":\"\",\"city_name\":\"\",\"county_name\":\"\",\"address\":\"1 Main St\",\"is_default\":1}";
    /**
     * Address a2 for Bob, not default, in Macau; the edit and choose tests read it.
     */
    static final String BOB = "{\"id\":\"a2\",\"consignee\":\"Bob\",\"mobile\":\"5550199\",\"country_name\":\"Macau\",\"province_name\":\"\",\"city_name\":\"\",\"county_name\":\"\",\"address\":\"2 Side St\",\"is_default\":0}";

    static void save(Activity editor) {
        // The address editor saves through this options item; the order cancel page uses the same
        // item id for its submit.
        shadowOf(editor).clickMenuItem(R.id.store_menu_deliver_address);
    }

    @Test
    public void anAddressAddedFromTheListIsCreatedWithItsPickedArea() throws Exception {
        // The areas let the editor's area picker offer China and Macau.
        seedAreas();
        server.put(ADDRESSES, "{\"count\":1,\"items\":[" + ANN + "]}");
        Activity list = open("cmp://com.nd.social.socialshop/addressList", com.nd.android.store.view.activity.AddressListActivity.class);
        waitUntil(() -> screen(list).contains("[Ann]"));
        // The add button starts the editor with no address.
        list.findViewById(R.id.btn_add_new_address).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(com.nd.android.store.view.activity.DeliverAddressActivity.class, addIntent).setup().get();
        android.widget.EditText name = editor.findViewById(R.id.et_receier_name);
        android.widget.EditText mobile = editor.findViewById(R.id.et_receier_mobile);
        ((TextView) editor.findViewById(R.id.et_receier_detail_address)).setText("2 Side St");
        // A name with a slash, a mobile that is not digits and a missing area are refused in turn.
        name.setText("Bob/Ann");
        mobile.setText("555-0199");
        // Each save shows one toast for the first check that fails, in the order name, phone,
        // area, so each step makes one field valid and the next refusal appears.
        save(editor);
        assertEquals("The name cannot contain < > / or \\", tip());
        name.setText("Bob");
        save(editor);
        assertEquals("Enter a valid phone number", tip());
        mobile.setText("5550199");
        save(editor);
        assertEquals("Choose the area", tip());
        // After three refusals the editor is still open.
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.et_receier_area).performClick();
        Intent pickIntent = shadowOf(editor).getNextStartedActivity();
        // The area picker is replayed from the Intent the editor started.
        Activity picker = Robolectric.buildActivity(com.nd.android.store.view.activity.SelectAddressActivity.class, pickIntent).setup().get();
        waitUntil(() -> screen(picker).contains("[Macau]"));
        ListView areas = picker.findViewById(R.id.list_view);
        // Row 1 is Macau (row 0 is China); with no children seeded, picking it ends the pick.
        areas.performItemClick(areas.getChildAt(1), 1, 1);
        waitUntil(picker::isFinishing);
        shadowOf(editor).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Only the country is picked, so the area reads Macau followed by spaces where the empty
        // lower levels go.
        assertTrue(screen(editor).contains("[Macau   ]"));
        // The service creates it; the list is read again.
        server.put("POST " + SHOP + "/address", BOB);
        server.put(ADDRESSES, "{\"count\":2,\"items\":[" + ANN + "," + BOB + "]}");
        save(editor);
        waitUntil(editor::isFinishing);
        // The body carries the picked area as country_code 820000, Macau's id in seedAreas, and as
        // country_name, beside the fields typed in.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/address ") && r.contains("\"consignee\":\"Bob\"")
                && r.contains("\"mobile\":\"5550199\"") && r.contains("\"country_code\":820000") && r.contains("\"country_name\":\"Macau\"") && r.contains("\"address\":\"2 Side St\"")));
        // The editor's result is handed to the list by hand, which makes the list read its
        // addresses again.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The row joins area and street with no space: Macau2 Side St.
        waitUntil(() -> screen(list).contains("[Bob][5550199][Macau2 Side St]"));
    }

    @Test
    public void anAddressIsEditedAndDeletedFromTheList() throws Exception {
        // Both addresses, so the second row is Bob's.
        server.put(ADDRESSES, "{\"count\":2,\"items\":[" + ANN + "," + BOB + "]}");
        Activity list = open("cmp://com.nd.social.socialshop/addressList", com.nd.android.store.view.activity.AddressListActivity.class);
        waitUntil(() -> screen(list).contains("[Bob]"));
        ListView rows = list.findViewById(R.id.lv_address);
        // The edit button of the second row starts the editor filled with Bob's address.
        rows.getChildAt(1).findViewById(R.id.ll_address_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(com.nd.android.store.view.activity.DeliverAddressActivity.class, editIntent).setup().get();
        assertEquals("Bob", ((TextView) editor.findViewById(R.id.et_receier_name)).getText().toString());
        ((TextView) editor.findViewById(R.id.et_receier_detail_address)).setText("3 Side St");
        save(editor);
        waitUntil(editor::isFinishing);
        // Editing an existing address PUTs it under its id, a2, with the new street.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("PUT " + SHOP + "/address/a2 ") && r.contains("\"address\":\"3 Side St\"")));
        // The list reads the addresses again once it has the editor's result.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        waitUntil(() -> screen(list).contains("[Macau3 Side St]"));
        // Deleting asks first; the row goes when the service answers the deleted address.
        server.put("DELETE " + SHOP + "/address/a2", BOB);
        rows.getChildAt(1).findViewById(R.id.ll_address_delete).performClick();
        com.afollestad.materialdialogs.MaterialDialog dialog = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The confirming button of the delete dialog is its positive one.
        dialog.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        waitUntil(() -> !screen(list).contains("[Bob]"));
        assertTrue(screen(list).contains("[Ann]"));
        // The DELETE request has no body, so it is matched whole.
        assertTrue(server.received().contains("DELETE " + SHOP + "/address/a2"));
    }

    @Test
    public void theOrderGoesToAnAddressChosenFromTheList() throws Exception {
        seedOrganisationAndConfig();
        // Ann is the default, so the confirm page opens on her.
        server.put(SHOP + "/address/default", "{\"count\":1,\"items\":[" + ANN + "]}");
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // The list that the choose step opens holds both addresses.
        server.put(ADDRESSES, "{\"count\":2,\"items\":[" + ANN + "," + BOB + "]}");
        // Order o6 with an empty charge.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o6\",\"charge\":\"{}\"}");
        Activity cart = openCartWithOneTickedLine();
        cart.findViewById(R.id.tv_store_shopcart_go_buy).performClick();
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(confirm).contains("[Ann][5550100]"));
        // Tapping the address area opens the address list for choosing, and its Intent is replayed
        // next.
        confirm.findViewById(R.id.ll_order_msg).performClick();
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(com.nd.android.store.view.activity.AddressListActivity.class, choose).setup().get();
        waitUntil(() -> screen(list).contains("[Bob]"));
        ((ListView) list.findViewById(R.id.lv_address)).getChildAt(1).findViewById(R.id.rl_address_info).performClick();
        // In choosing mode, tapping a row's info finishes the list at once, with that address as
        // its result.
        assertTrue(list.isFinishing());
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The confirm page switches to the chosen address.
        assertTrue(screen(confirm).contains("[Bob][5550199]"));
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The order is sent to the chosen address a2, not to the default.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ") && r.contains("\"address_id\":\"a2\"")));
    }

    @Test
    public void theCacheInfoEventNamesTheStoresCacheFolder() throws Exception {
        // triggerEventSync returns one answer per receiver of the event; the store's answer is
        // among them.
        MapScriptable[] results = AppFactory.instance().getIApfEvent().triggerEventSync(RuntimeEnvironment.getApplication(),
                "event_appsetting_get_cache_info", new MapScriptable());
        boolean named = false;
        for (MapScriptable result : results) {
            // An answer may be null or carry no cache_info; only the first entry of each
            // cache_info is checked, for type 2 and a first path ending in /store.
            org.json.JSONArray info = result == null ? null : (org.json.JSONArray) result.get("cache_info");
            if (info != null && info.getJSONObject(0).getInt("type") == 2 && info.getJSONObject(0).getJSONArray("paths").getString(0).endsWith("/store")) named = true;
        }
        // Passes if any receiver named the store's folder.
        assertTrue(named);
    }

    @Test
    public void aNewLanguageReadsTheWalletsCurrencyNamesAgain() throws Exception {
        // The wallet's currencies answered in German, with the unit Pkt.
        server.put("/zhifu.example/v0.2/appname/wallet/c/queryCurrencies", "{\"currencies\":[{\"code\":\"CHANNEL_POINT\",\"name\":\"Punkte\",\"unit\":\"Pkt\"}]}");
        // Setting the language to de is expected to make the wallet's currencies be read again.
        AppFactory.instance().setAppLanguageType(RuntimeEnvironment.getApplication(), "de");
        // Passes once WalletConfigManager holds the unit Pkt from that new answer.
        waitUntil(() -> "Pkt".equals(com.nd.android.store.businiss.WalletConfigManager.getInstance().getUnit("CHANNEL_POINT")));
    }

    @Test
    public void theTagPageShowsTheGoodsOfTheTag() throws Exception {
        server.put(SHOP + "/es/goods/android", GOODS);
        // The tag page takes its title and tag id from the address; %20 decodes to the space in
        // Paper goods.
        Activity activity = open("cmp://com.nd.social.socialshop/tagDetail?title=Paper%20goods&tagId=7", com.nd.android.store.view.activity.StoreCategoryActivity.class);
        waitUntil(() -> screen(activity).contains("[Notebook][12]"));
        assertTrue(screen(activity).contains("[Paper goods]"));
        // The goods are asked for by tag 7.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + SHOP + "/es/goods/android?") && r.contains("tag=7")));
        // The bar's switch lays the goods out one a row instead of two.
        View toggle = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.store_menu_switch).getActionView();
        // The switch's action view carries the text Switch view.
        assertTrue(screen(activity).contains("[Switch view]"));
        toggle.performClick();
        // After the click its inner ll_switch is selected.
        assertTrue(toggle.findViewById(R.id.ll_switch).isSelected());
        ViewGroup rows = activity.findViewById(R.id.lv_goods_search_result);
        // screen is called for its layout, so the list rebinds rows in the new layout before its
        // children are checked for a StoreSingleGoodsItem, the one-per-row item.
        waitUntil(() -> { screen(activity); for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i) instanceof com.nd.android.store.view.adapter.StoreSingleGoodsItem) return true; return false; });
    }

    @Test
    public void theSearchPageSearchesTheGoodsByName() throws Exception {
        server.put(SHOP + "/tags/c?$filter=shop_id%20eq%200", "{\"count\":1,\"items\":[{\"id\":7,\"name\":\"Books\"}]}");
        server.put(SHOP + "/es/goods/android", GOODS);
        // The search page itself makes no goods query; a submitted query starts the result page.
        Activity activity = open("cmp://com.nd.social.socialshop/goodsSearchResult", com.nd.android.store.view.activity.NewStoreSearchActivity.class);
        ((androidx.appcompat.widget.SearchView) activity.findViewById(R.id.store_search)).setQuery("Note", true);
        // setQuery with submit true starts the result page, whose Intent carries the keyword.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(com.nd.android.store.view.activity.StoreSearchResultActivity.class, intent).setup().get();
        waitUntil(() -> screen(result).contains("[Notebook][12]"));
        // The keyword is sent as goods_name.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + SHOP + "/es/goods/android?") && r.contains("goods_name=Note")));
        // The keyword is kept: the page opened again lists it, and its delete button removes it.
        Activity again = open("cmp://com.nd.social.socialshop/goodsSearchResult", com.nd.android.store.view.activity.NewStoreSearchActivity.class);
        // Opened again, the page lists the keyword Note that the first search kept, with Clear
        // history under it.
        assertTrue(screen(again), screen(again).contains("[Note][Clear history]"));
        ((ListView) again.findViewById(R.id.lv_store_keywords)).getChildAt(0).findViewById(R.id.iv_store_search_close).performClick();
        // With its only keyword deleted, neither the keyword nor the clear button is shown.
        assertFalse(screen(again), screen(again).contains("[Note]") || again.findViewById(R.id.btn_clear).isShown());
    }

    @Test
    public void theBuddhaGoodsDetailShowsTheGoodsAndItsPeriod() throws Exception {
        // A buddha goods with a start and an end time.
        server.put(SHOP + "/goods/f1", "{\"id\":\"f1\",\"name\":\"Lamp\",\"status\":1,\"detail\":\"<p>A lamp</p>\",\"start_time\":1600000000000,\"end_time\":1700000000000,"
                + "\"sku\":[{\"id\":3,\"inventory\":5,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"old_price\":15}]}]}");
        Activity activity = open("cmp://com.nd.social.socialshop/buddhaGoodsDetail?goodsId=f1", com.nd.android.store.view.activity.FoShiGoodsDetailActivity.class);
        waitUntil(() -> screen(activity).contains("[Lamp]"));
        // 1600000000000 and 1700000000000 are shown as the dates 2020-09-13 and 2023-11-14.
        assertTrue(screen(activity).contains("[2020-09-13]") && screen(activity).contains("[2023-11-14]"));
    }

    /** Opens the buddha goods (one red sku, 12 gold, ordered through the given form), buys it and returns its order form. */
    static Activity openBuddhaOrderForm(String goodsId, String form) throws Exception {
        // One red sku, 4, whose form_id is fm- followed by the goods id, so each test's goods gets
        // its own form.
        server.put(SHOP + "/goods/" + goodsId, "{\"id\":\"" + goodsId + "\",\"name\":\"Lamp\",\"status\":1,\"detail\":\"<p>A lamp</p>\",\"sku\":[{\"id\":4,\"inventory\":5,\"form_id\":\"fm-" + goodsId + "\","
                + "\"attributes\":[{\"name\":\"Colour\",\"value\":\"Red\"}],\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"old_price\":15}]}]}");
        // The form is read by that form_id.
        server.put(SHOP + "/forms/fm-" + goodsId, form);
        Activity detail = open("cmp://com.nd.social.socialshop/buddhaGoodsDetail?goodsId=" + goodsId, com.nd.android.store.view.activity.FoShiGoodsDetailActivity.class);
        // The buy button turns visible once the goods has loaded.
        waitUntil(() -> detail.findViewById(R.id.tv_goods_detail_buy).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_goods_detail_buy).performClick();
        // Buy shows the arguments popup, read from the application's shadow.
        View arguments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is laid out by hand so that its Red option is found and clickable.
        arguments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        arguments.layout(0, 0, 1080, 3000);
        click(arguments, "Red");
        // Confirming the arguments starts the order form page of the chosen sku.
        arguments.findViewById(R.id.tv_arg_confirm).performClick();
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.FoshiOrderConfirmActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The form's rows are added to ll_order_form_container once the form arrives, so one child
        // means the form has been built.
        waitUntil(() -> ((android.widget.LinearLayout) confirm.findViewById(R.id.ll_order_form_container)).getChildCount() > 0);
        return confirm;
    }

    @Test
    public void buyingABuddhaGoodsOpensTheOrderFormOfTheChosenSku() throws Exception {
        // A one-field text form (type 0).
        Activity confirm = openBuddhaOrderForm("f2", "{\"type\":0,\"fields\":[{\"field\":\"wish\",\"name\":\"Wish\",\"type\":\"text\"}]}");
        assertTrue(screen(confirm).contains("[Lamp]") && screen(confirm).contains("[Wish]"));
    }

    @Test
    public void submittingABuddhaOrderCreatesItAndAFailedPaymentOpensTheFailPage() throws Exception {
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // The pay channels of the gold currency: one channel.
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_GOLD\":[{\"channel_name\":\"CHANNEL_GOLD\",\"desc\":\"Gold\"}]}}");
        // Order o4 is answered with an empty charge, which names no channel.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o4\",\"charge\":\"{}\"}");
        // Two fields: Wish as text and Day as a date.
        Activity confirm = openBuddhaOrderForm("f4", "{\"type\":0,\"fields\":[{\"field\":\"wish\",\"name\":\"Wish\",\"type\":\"text\"},{\"field\":\"day\",\"name\":\"Day\",\"type\":\"date\"}]}");
        // The rows follow the form's fields: row 0 is Wish, row 1 is Day.
        ViewGroup rows = confirm.findViewById(R.id.ll_order_form_container);
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.et_foshi_form_field_value)).setText("Peace");
        // A field left empty is refused before anything is paid.
        confirm.findViewById(R.id.tv_order_commit_info).performClick();
        // The toast names the first empty field, Day; Wish was filled above.
        assertEquals("Day cannot be empty", ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString());
        // Back on the date page picks nothing; done on its unturned wheels picks today.
        rows.getChildAt(1).findViewById(R.id.rl_foshi_confirm_item).performClick();
        // Tapping the Day row starts the date page; its Intent is used twice below.
        Intent unpicked = shadowOf(confirm).getNextStartedActivity();
        Activity cancelled = Robolectric.buildActivity(com.nd.android.store.view.activity.FoShiDatePickerActivity.class, unpicked).setup().get();
        // Back finishes the date page with RESULT_CANCELED and no date.
        cancelled.onBackPressed();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // A second date page from the same Intent, finished with done and no wheel turned, returns
        // today's date.
        Activity unturned = Robolectric.buildActivity(com.nd.android.store.view.activity.FoShiDatePickerActivity.class, unpicked).setup().get();
        unturned.findViewById(R.id.ent_picker_done).performClick();
        shadowOf(confirm).receiveResult(unpicked, Activity.RESULT_OK, shadowOf(unturned).getResultIntent());
        // Calendar months count from 0, hence the + 1; the form shows year/month/day without
        // padding.
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertTrue(screen(confirm).contains("[Day][" + today.get(java.util.Calendar.YEAR) + "/" + (today.get(java.util.Calendar.MONTH) + 1)
                + "/" + today.get(java.util.Calendar.DAY_OF_MONTH) + "]"));
        // The day is picked on the date page.
        rows.getChildAt(1).findViewById(R.id.rl_foshi_confirm_item).performClick();
        // A third date page, whose wheels are turned before done.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(com.nd.android.store.view.activity.FoShiDatePickerActivity.class, pick).setup().get();
        // The wheels are the first child of ent_picker_container, in the order year, month, day.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.ent_picker_container)).getChildAt(0);
        int[] date = {2030, 5, 3};
        // Sets 2030, 5 and 3 on the wheels.
        for (int i = 0; i < 3; i++) ((android.widget.NumberPicker) wheels.getChildAt(i)).setValue(date[i]);
        android.widget.NumberPicker day = (android.widget.NumberPicker) wheels.getChildAt(2);
        // setValue does not call a NumberPicker's value-change listener, so the test calls the day
        // wheel's listener itself (1 to 3) for the page to take the new date.
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 1, 3);
        picker.findViewById(R.id.ent_picker_done).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The form shows the picked date as 2030/5/3.
        assertTrue(screen(confirm).contains("[Day][2030/5/3]"));
        // The confirm dialog offers the channels of the goods' currency; paying creates the order with the form filled.
        confirm.findViewById(R.id.tv_order_commit_info).performClick();
        // Submitting shows the pay popup, read from the application's shadow.
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's list fills with the gold currency's one channel.
        waitUntil(() -> ((android.widget.ListView) pay.findViewById(R.id.lv_paytype)).getAdapter().getCount() == 1);
        pay.findViewById(R.id.btn_foshi_tablet_go_pay).performClick();
        // The order carries f4, the gold channel, and the form's values, with the date sent as
        // 2030-5-3.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ") && r.contains("\"goods_id\":\"f4\"")
                && r.contains("\"pay_channel\":\"CHANNEL_GOLD\"") && r.contains("Peace") && r.contains("2030-5-3")));
        // The payment can't pay a charge that names no channel: it answers so, and the fail page opens.
        waitUntil(confirm::isFinishing);
        // The confirm page finishes and starts the fail page.
        assertEquals(com.nd.android.store.view.activity.FoshiOrderPayFailActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The wallet path that lists each currency's pay channels.
     */
    static final String CHANNELS = "/zhifu.example/v0.3/appname/wallet/queryPayChannel";

    @Test
    public void aTabletOrderShowsBothSidesOfTheTabletAndIsPaidFromItsBack() throws Exception {
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        server.put(CHANNELS, "{\"payment_channel\":{\"CHANNEL_GOLD\":[{\"channel_name\":\"CHANNEL_GOLD\",\"desc\":\"Gold\"}]}}");
        // Order o5's charge names the gold channel and the order, so it can be paid with points.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o5\",\"charge\":\"{\\\"payment_channel\\\":\\\"CHANNEL_GOLD\\\",\\\"order_id\\\":\\\"o5\\\"}\"}");
        server.put("/zhifu.example/v0.2/dynamickey", "{\"key\":\"k\"}");
        server.put("POST /zhifu.example/v0.2/orders/point/pay", "{\"result\":true}");
        // o5 reads paid, which opens the success page.
        server.put(SHOP + "/orders/o5/pay_state", "{\"pay_state\":1}");
        // A type 1 form: name, kin and date of death, the fields of a tablet.
        Activity confirm = openBuddhaOrderForm("f5", "{\"type\":1,\"fields\":[{\"field\":\"name1\",\"name\":\"Name\",\"type\":\"text\"},"
                + "{\"field\":\"customer1\",\"name\":\"Kin\",\"type\":\"text\"},{\"field\":\"death1\",\"name\":\"Died\",\"type\":\"text\"}]}");
        ViewGroup rows = confirm.findViewById(R.id.ll_order_form_container);
        // One value per row, in field order: Name, Kin, Died.
        String[] values = {"Grandpa", "Ann", "2000-3-7"};
        for (int i = 0; i < values.length; i++) ((android.widget.EditText) rows.getChildAt(i).findViewById(R.id.et_foshi_form_field_value)).setText(values[i]);
        // A tablet's form is reviewed on its two sides before it is paid.
        confirm.findViewById(R.id.tv_order_commit_info).performClick();
        // Submitting a type 1 form starts the tablet's front rather than the pay popup.
        Activity front = Robolectric.buildActivity(com.nd.android.store.view.activity.TabletPositveActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The front shows the name and the kin.
        assertTrue(screen(front).contains("[Ann]") && screen(front).contains("[Grandpa]"));
        // The front's Menu.FIRST item goes on to the back.
        shadowOf(front).clickMenuItem(android.view.Menu.FIRST);
        Intent backIntent = shadowOf(front).getNextStartedActivity();
        Activity back = Robolectric.buildActivity(com.nd.android.store.view.activity.TabletBackActivity.class, backIntent).setup().get();
        // The back shows the year of the Died field, 2000, as
        // DateTimeUtil.formatChineseNumber(2000, 0) renders it.
        assertTrue(screen(back).contains("[" + com.nd.android.store.util.DateTimeUtil.formatChineseNumber(2000, 0) + "]"));
        back.findViewById(R.id.tv_foshi_tablet_confirm_pay).performClick();
        // The popup is read again on each poll, since it may not yet be shown or filled when
        // polling starts.
        waitUntil(() -> {
            View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            return pay.findViewById(R.id.lv_paytype) != null && ((android.widget.ListView) pay.findViewById(R.id.lv_paytype)).getAdapter().getCount() == 1;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_foshi_tablet_go_pay).performClick();
        // The order carries f5 and the tablet's values.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ") && r.contains("\"goods_id\":\"f5\"")
                && r.contains("Grandpa") && r.contains("2000-3-7")));
        // The payment pays it with points (the wallet answers it paid: the test's own call) and the order reads paid: the success page opens.
        waitUntil(back::isFinishing);
        Intent success = shadowOf(back).getNextStartedActivity();
        assertEquals(com.nd.android.store.view.activity.FoShiOrderPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page is handed the order id o5.
        assertEquals("o5", success.getStringExtra("order_id"));
        // The back finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
    }

    static String tip() {
        // The app's toasts carry their own view, and the message is read from its tips_msg
        // TextView; tests call this right after the action that shows the toast.
        return ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.tips_msg)).getText().toString();
    }

    /** The areas: China (with the province Fujian) and Macau, neither of the last with children. */
    static void seedAreas() {
        // Level 0: China (1) and Macau (820000).
        server.put(SHOP + "/areas?$filter=level%20eq%200&$limit=100", "{\"items\":[{\"id\":1,\"name\":\"China\"},{\"id\":820000,\"name\":\"Macau\"}]}");
        // China's one child, Fujian (35).
        server.put(SHOP + "/areas?$filter=parent_id%20eq%201&$limit=100", "{\"items\":[{\"id\":35,\"name\":\"Fujian\"}]}");
        // Fujian and Macau have no children, so picking either ends the pick.
        server.put(SHOP + "/areas?$filter=parent_id%20eq%2035&$limit=100", "{\"items\":[]}");
        server.put(SHOP + "/areas?$filter=parent_id%20eq%20820000&$limit=100", "{\"items\":[]}");
    }

    @Test
    public void anAddressFieldTakesTheAreaPickedLevelByLevelAndTheStreet() throws Exception {
        seedAreas();
        // A one-field form of the address type; tapping its row opens the address page.
        Activity confirm = openBuddhaOrderForm("f6", "{\"type\":0,\"fields\":[{\"field\":\"address1\",\"name\":\"Address\",\"type\":\"address\"}]}");
        ViewGroup rows = confirm.findViewById(R.id.ll_order_form_container);
        rows.getChildAt(0).findViewById(R.id.rl_foshi_confirm_item).performClick();
        Intent addIntent = shadowOf(confirm).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(com.nd.android.store.view.activity.FoshiOrderConfirmAddAddressActivity.class, addIntent).setup().get();
        android.widget.EditText street = add.findViewById(R.id.et_receier_detail_address);
        // Without an area the address is refused.
        street.setText("1 Main St");
        // The menu item saves; with no area chosen, the page stays and a toast asks for one.
        shadowOf(add).clickMenuItem(R.id.foshi_menu_add_address);
        assertFalse(add.isFinishing());
        assertEquals("Choose the area", tip());
        // The area is picked level by level; back steps up one level.
        add.findViewById(R.id.ll_add_address_choose).performClick();
        Intent pickIntent = shadowOf(add).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(com.nd.android.store.view.activity.SelectAddressActivity.class, pickIntent).setup().get();
        ListView areas = picker.findViewById(R.id.list_view);
        waitUntil(() -> screen(picker).contains("[China]"));
        // Picking China (row 0) loads its children.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        waitUntil(() -> screen(picker).contains("[Fujian]"));
        // Back on the second level returns to the top level instead of finishing the picker.
        picker.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(screen(picker).contains("[China]") && !picker.isFinishing());
        // Picking China again shows Fujian once more.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        waitUntil(() -> screen(picker).contains("[Fujian]"));
        // A district without children ends the pick.
        areas.performItemClick(areas.getChildAt(0), 0, 0);
        // Fujian has no children, so picking it finishes the picker.
        waitUntil(picker::isFinishing);
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The area reads China Fujian, followed by spaces where the empty lower levels go.
        assertTrue(screen(add).contains("[China Fujian  ]"));
        // A street of fewer than five characters is refused.
        street.setText(" 1 Ma ");
        // " 1 Ma " is six characters as typed but four once trimmed, and it is refused, so the
        // street is counted trimmed.
        shadowOf(add).clickMenuItem(R.id.foshi_menu_add_address);
        assertFalse(add.isFinishing());
        assertEquals("Enter an address of at least 5 characters", tip());
        // 1 Main St has nine characters and is accepted, so the page finishes.
        street.setText("1 Main St");
        shadowOf(add).clickMenuItem(R.id.foshi_menu_add_address);
        assertTrue(add.isFinishing());
        shadowOf(confirm).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The form's row shows the area's last level and the street on two lines.
        assertTrue(screen(confirm).contains("[Fujian\n1 Main St]"));
    }

    @Test
    public void theGoodsListNamesPricesInTheUnitsOfTheWalletConfig() throws Exception {
        // The wallet's currencies, read as the page opens (a currency that the other goods here are not priced in).
        server.put("/zhifu.example/v0.2/appname/wallet/c/queryCurrencies", "{\"currencies\":[{\"code\":\"CHANNEL_POINT\",\"name\":\"Points\",\"unit\":\"points\"}]}");
        // Tags of shop 0, the ordinary store.
        server.put(SHOP + "/tags/c?$filter=shop_id%20eq%200", "{\"count\":1,\"items\":[{\"id\":7,\"name\":\"Books\"}]}");
        // The goods priced in CHANNEL_POINT instead of gold, the currency the wallet answer names.
        server.put(SHOP + "/es/goods/android", GOODS.replace("CHANNEL_GOLD", "CHANNEL_POINT"));
        Activity activity = open("cmp://com.nd.social.socialshop/goodsList", com.nd.android.store.view.activity.NewStoreGoodsListActivity.class);
        // The price is followed by the wallet's unit, points.
        waitForText(activity, "[Notebook][12][points]");
        // The currencies query carries the store's componentId.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET /zhifu.example/v0.2/appname/wallet/c/queryCurrencies?") && r.contains("componentId=com.nd.social.socialshop")));
    }

    @Test
    public void theBuddhaGoodsListShowsTheGoodsOfTheFirstTag() throws Exception {
        // Buddha goods tags are read for shop 1.
        server.put(SHOP + "/tags/c?$filter=shop_id%20eq%201", "{\"count\":1,\"items\":[{\"id\":8,\"name\":\"Lamps\"}]}");
        // The first tag's goods, renamed Lamp.
        server.put(SHOP + "/goods/android/tag/8", GOODS.replace("Notebook", "Lamp"));
        Activity activity = open("cmp://com.nd.social.socialshop/buddhaGoodsList", com.nd.android.store.view.activity.FoShiGoodsListActivity.class);
        waitUntil(() -> screen(activity).contains("[Lamp]"));
        assertTrue(screen(activity).contains("[Lamps]"));
    }

    /** A page of the buddha goods of this version, the goods named so, as many as given. */
    static String buddhaGoods(String name, int count, String version) {
        // Takes what lies between GOODS' first [ and last ], which is its one goods item, and
        // renames it.
        String item = GOODS.substring(GOODS.indexOf('[') + 1, GOODS.lastIndexOf(']')).replace("Notebook", name);
        // Repeats that item count times; the count and version_id label the page.
        return "{\"count\":" + count + ",\"version_id\":\"" + version + "\",\"items\":[" + String.join(",", java.util.Collections.nCopies(count, item)) + "]}";
    }

    @Test
    public void theBuddhaGoodsListPutsAnEarlierPageBeforeTheGoodsShown() throws Exception {
        server.put(SHOP + "/tags/c?$filter=shop_id%20eq%201", "{\"count\":1,\"items\":[{\"id\":9,\"name\":\"Lights\"}]}");
        // 20 goods, so the page reads as full and a next one can be asked for.
        server.put(SHOP + "/goods/android/tag/9", buddhaGoods("Lamp", 20, "v1"));
        Activity activity = open("cmp://com.nd.social.socialshop/buddhaGoodsList", com.nd.android.store.view.activity.FoShiGoodsListActivity.class);
        waitUntil(() -> screen(activity).contains("[Lamp]"));
        // substring(4) drops the leading "GET ", leaving the first page's path and query as a key
        // for seeding the next pages.
        String first = server.received().stream().filter(r -> r.startsWith("GET " + SHOP + "/goods/android/tag/9?")).findFirst().get().substring(4);
        // The next page comes in a new version of the goods, so it is shown alone.
        server.put(first.replace("offset=0", "offset=20"), buddhaGoods("Candle", 1, "v2"));
        // The list's id is rv_comments_list even though it holds goods.
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_comments_list);
        // Calling onScrolled with a downward dy runs the list's scroll listeners without real
        // touch input, and the next page is asked for.
        list.onScrolled(0, 1);
        // The page of version v2 replaces v1's goods instead of being added to them.
        waitUntil(() -> screen(activity).contains("[Candle]") && !screen(activity).contains("[Lamp]"));
        // Back at the top, the earlier page of that version goes before it.
        server.put(first, buddhaGoods("Incense", 20, "v2"));
        // An upward scroll at the top asks for the earlier page.
        list.onScrolled(0, -1);
        waitUntil(() -> screen(activity).contains("[Incense]"));
        // The earlier page's goods are put before the ones already shown.
        assertTrue(screen(activity), screen(activity).indexOf("[Incense]") < screen(activity).indexOf("[Candle]"));
    }

    @Test
    public void theBuddhaOrderPageShowsTheUsersOrders() throws Exception {
        // The buddha order list reads orders/my, not the es path of the ordinary store.
        server.put(SHOP + "/orders/my", ORDERS.replace("Notebook", "Lamp"));
        Activity activity = open("cmp://com.nd.social.socialshop/buddhaOrder", com.nd.android.store.view.activity.FoShiOrderListActivity.class);
        waitUntil(() -> screen(activity).contains("Lamp"));
        // %24 is the encoded $ of $filter, and the orders are filtered by shop 1.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + SHOP + "/orders/my?%24filter=shop_id%20eq%201")));
    }

    /** Clicks the shown view whose text is the given one. */
    static void click(View view, String text) {
        // Collects every visible text under the view for the failure message, so a failed click
        // shows what was there.
        StringBuilder found = new StringBuilder();
        texts(view, found);
        assertTrue(found.toString(), clickText(view, text));
    }

    static boolean clickText(View view, String text) {
        // contentEquals compares the String with the TextView's CharSequence, whatever its type.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            // performClick is true only when a listener ran, so a matching view with no listener
            // leaves the search going.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, child order: the first view that matches and takes the click wins.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Seeds one order of two notebooks (sku 3, 24 gold, made now) in the given status, opens it from the order list and returns its detail. */
    static Activity openOrderDetail(int status) throws Exception {
        // Pickup type 0 with the notebooks.
        return openOrderDetail(status, 0);
    }

    /**
     * Two notebooks of g1, sku 3, 12 now and 15 before, comment flag 1; other tests copy it with
     * flags 2 and 0, or add fields before quantity.
     */
    static final String NOTEBOOKS = "{\"goods_id\":\"g1\",\"sku_id\":\"3\",\"goods_name\":\"Notebook\",\"quantity\":2,\"commen_flag\":1,\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12,\"price\":15}]}";

    static Activity openOrderDetail(int status, int pickupType) throws Exception {
        // The default goods list.
        return openOrderDetail(status, pickupType, NOTEBOOKS);
    }

    static Activity openOrderDetail(int status, int pickupType, String goodsList) throws Exception {
        // Order type 0.
        return openOrderDetail(status, pickupType, goodsList, 0);
    }

    static Activity openOrderDetail(int status, int pickupType, String goodsList, int type) throws Exception {
        seedOrganisationAndConfig();
        // create_time is now, so an unpaid order is still open; the total and pay_info amount are
        // 24 whatever goodsList holds.
        String order = "{\"order_id\":\"o1\",\"status\":" + status + ",\"type\":" + type + ",\"pickup_type\":" + pickupType + ","
                + "\"ship_fee\":0,\"create_time\":" + System.currentTimeMillis()
                + ",\"goods_list\":[" + goodsList + "],"
                + "\"total\":[{\"currency\":\"CHANNEL_GOLD\",\"amount\":24}],\"pay_info\":{\"amount\":24}}";
        // The list and the detail are answered with the same order.
        server.put(SHOP + "/es/orders/my", "{\"count\":1,\"items\":[" + order + "]}");
        server.put(SHOP + "/orders/o1", order);
        Activity list = open("cmp://com.nd.social.socialshop/myOrder", com.nd.android.store.view.activity.OrderListActivity.class);
        waitUntil(() -> screen(list).contains("[Notebook]"));
        list.findViewById(R.id.goods_layout).performClick();
        // Tapping the goods row starts the detail, replayed from its Intent.
        Activity detail = Robolectric.buildActivity(com.nd.android.store.view.activity.OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Returns once the detail has drawn the goods and their price.
        waitUntil(() -> screen(detail).contains("[Notebook][12.0 ]"));
        return detail;
    }

    @Test
    public void cancellingAnUnpaidOrderClosesIt() throws Exception {
        // The cancel is answered with the order in status 5.
        server.put("POST " + SHOP + "/orders/o1/cancel", "{\"order_id\":\"o1\",\"status\":5}");
        // Status 0, the unpaid order, offers Cancel order.
        Activity detail = openOrderDetail(0);
        click(detail.getWindow().getDecorView(), "Cancel order");
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The cancelled order offers Delete order.
        waitUntil(() -> screen(detail).contains("[Delete order]"));
        // The cancel POST has no body.
        assertTrue(server.received().contains("POST " + SHOP + "/orders/o1/cancel"));
    }

    /** A gift receiver of uid 0, no user, leaves the rest of the order to load: its actions show. */
    @Test
    public void anOrderWhoseGiftReceiverIsNoUserStillShowsItsActions() throws Exception {
        // gift_receiver "0" is inserted before quantity in the notebooks.
        Activity detail = openOrderDetail(0, 0, NOTEBOOKS.replace("\"quantity\"", "\"gift_receiver\":\"0\",\"quantity\""));
        // The actions still show, so the rest of the order has loaded.
        waitUntil(() -> screen(detail).contains("[Cancel order]"));
    }

    @Test
    public void commentingAnOrderPostsTheCommentOfItsGoods() throws Exception {
        // The comment POST is answered with an empty object.
        server.put("POST " + SHOP + "/orders/o1/comment", "{}");
        // Status 3 offers Comment.
        Activity detail = openOrderDetail(3);
        click(detail.getWindow().getDecorView(), "Comment");
        Activity comment = Robolectric.buildActivity(com.nd.android.store.view.activity.CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) comment.findViewById(R.id.et_comment)).setText("Good paper");
        // The comment page posts through its store_post menu item.
        shadowOf(comment).clickMenuItem(R.id.store_post);
        waitUntil(comment::isFinishing);
        // The comment carries the goods and sku, the content and level 5.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders/o1/comment ")
                && r.contains("\"goods_id\":\"g1\"") && r.contains("\"sku_id\":\"3\"") && r.contains("\"content\":\"Good paper\"") && r.contains("\"level\":5")));
        // After posting, the comment success page opens.
        assertEquals(com.nd.android.store.view.activity.CommentSucActivity.class.getName(), shadowOf(comment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSelfTakeOrdersFlowShowsItsTracesAndLeadsToTheComment() throws Exception {
        // Three trace entries, statuses 1 to 3, and the pickup code K7.
        server.put(SHOP + "/orders/trace/o1", "{\"code\":\"K7\",\"traces\":[{\"trace_status\":1,\"create_time\":1600000000000},"
                + "{\"trace_status\":2,\"create_time\":1600000000000},{\"trace_status\":3,\"create_time\":1600000000000}]}");
        // Status 3 with pickup type 1, a self-take order.
        Activity detail = openOrderDetail(3, 1);
        click(detail.getWindow().getDecorView(), "Track order");
        Activity flow = Robolectric.buildActivity(com.nd.android.store.view.activity.PreviewFlowActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(flow).contains("[Goods arrived at the pickup point]"));
        String shown = screen(flow);
        // The flow shows every step and the pickup code.
        assertTrue(shown, shown.contains("[Order placed]") && shown.contains("Pickup code: K7") && shown.contains("[Goods picked up]"));
        // A received order's only goods is commented from the flow's footer.
        flow.findViewById(R.id.btn_comment).performClick();
        // The footer's comment button starts the comment page directly, since there is only one
        // goods.
        assertEquals(com.nd.android.store.view.activity.CommentActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderOfTwoGoodsListsThemToCommentOrToReadTheirComments() throws Exception {
        // A pen copied from the notebooks with flag 2.
        String pens = NOTEBOOKS.replace("g1", "g2").replace("Notebook", "Pen").replace("\"commen_flag\":1", "\"commen_flag\":2");
        // A rubber copied from the pen with flag 0.
        String rubbers = pens.replace("g2", "g3").replace("Pen", "Rubber").replace("\"commen_flag\":2", "\"commen_flag\":0");
        // Three goods in one order, so Comment opens a list instead of the comment page.
        Activity detail = openOrderDetail(3, 0, NOTEBOOKS + "," + pens + "," + rubbers);
        click(detail.getWindow().getDecorView(), "Comment");
        Activity list = Robolectric.buildActivity(com.nd.android.store.view.activity.OrderCommentsListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // A goods that takes no comment is not listed; the notebook is still to be commented, the pen's comments are read.
        assertTrue(screen(list), screen(list).contains("[Notebook]") && screen(list).contains("[Pen]") && !screen(list).contains("Rubber"));
        // Row 0 is the notebook and row 1 the pen.
        ViewGroup rows = list.findViewById(R.id.ll_comments_list_container);
        // The notebook's row offers Comment, which starts the comment page.
        click(rows.getChildAt(0), "Comment");
        assertEquals(com.nd.android.store.view.activity.CommentActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The pen's row offers View comment, which starts the comments list.
        click(rows.getChildAt(1), "View comment");
        Intent read = shadowOf(list).getNextStartedActivity();
        assertEquals(com.nd.android.store.view.activity.CommentsListActivity.class.getName(), read.getComponent().getClassName());
        // The comments list is for the pen, g2.
        assertEquals("g2", read.getStringExtra("KEY_COMMODITY_ID"));
    }

    @Test
    public void aVirtualGoodsShowsItsCouponsToCopyOrItsReceiveEntry() throws Exception {
        // A coupon goods (group 6): its two coupons' codes, passwords and links, one tab each; a gift pack opened by its page.
        String coupons = NOTEBOOKS.replace("\"quantity\"", "\"pack_open_mode\":0,\"addition\":\"{\\\"vitem\\\":{\\\"group_id\\\":6,\\\"type_id\\\":12,"
                + "\\\"use_action_url\\\":\\\"http://coupon.example/${type_id}/${id}\\\"},\\\"gift_coupons\\\":[{\\\"id\\\":34,\\\"code\\\":\\\"C-34\\\",\\\"code_cipher\\\":\\\"P-34\\\"},"
                + "{\\\"id\\\":35,\\\"code\\\":\\\"C-35\\\",\\\"code_cipher\\\":\\\"\\\"}]}\",\"quantity\"");
        // Pack open mode 1 with a use_action_url that needs group_id substituted.
        String pack = NOTEBOOKS.replace("g1", "g2").replace("Notebook", "Gift pack").replace("\"quantity\"", "\"pack_open_mode\":1,\"addition\":\"{\\\"vitem\\\":{\\\"group_id\\\":7,"
                + "\\\"use_action_url\\\":\\\"cmp://com.nd.social.socialshop/goodsDetail?goodsId=g${group_id}\\\"}}\",\"quantity\"");
        // Both goods in one delivered order.
        Activity detail = openOrderDetail(3, 0, coupons + "," + pack);
        assertTrue(screen(detail), screen(detail).contains("[C-34][P-34][http://coupon.example/12/34]") && screen(detail).contains("[Receive now]"));
        // Tapping the card copies the first coupon's code.
        detail.findViewById(R.id.ll_card).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds C-34.
        assertEquals("C-34", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The second coupon's tab shows its code; it has no password.
        com.google.android.material.tabs.TabLayout tabs = detail.findViewById(R.id.tl_switch);
        // The second tab selects coupon 35.
        tabs.getTabAt(1).select();
        // Its empty code_cipher hides the password row.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pwd).getVisibility());
        assertTrue(screen(detail).contains("[C-35]"));
        // Receive now follows the pack's url.
        click(detail.getWindow().getDecorView(), "Receive now");
        Intent receive = shadowOf(detail).getNextStartedActivity();
        // g${group_id} with group 7 gives the goods id g7.
        assertEquals("g7", receive.getStringExtra("KEY_COMMODITY_ID"));
    }

    @Test
    public void applyingForAfterSaleRequestsARefundOfTheGoods() throws Exception {
        // Turns after-sale on for this test; turnAfterSaleOff resets it afterwards.
        StoreComponent.ENABLE_AFTERSALE = true;
        // After-sale posts are answered with an empty object.
        server.put("POST " + SHOP + "/after_sales", "{}");
        // Status 3, a delivered order, offers after-sale.
        Activity detail = openOrderDetail(3);
        click(detail.getWindow().getDecorView(), "Apply for after-sale");
        // The apply page is replayed from the detail's Intent.
        Activity apply = Robolectric.buildActivity(com.nd.android.store.view.activity.ChangingOrRefundingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) apply.findViewById(R.id.et_reason)).setText("Torn");
        ((android.widget.EditText) apply.findViewById(R.id.et_ordernum)).setText("SF1");
        // More than the goods cost (2 × 15) is refused before any request.
        ((android.widget.EditText) apply.findViewById(R.id.et_amount)).setText("31");
        // store_post submits; 31 is over 2 × 15 = 30, so it is refused.
        shadowOf(apply).clickMenuItem(R.id.store_post);
        // idle runs what the post left posted, so a request would already have been made.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(apply.isFinishing());
        // No post carries 31.0.
        assertFalse(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ") && r.contains("\"amount\":31.0")));
        ((android.widget.EditText) apply.findViewById(R.id.et_amount)).setText("24");
        // 24 is within 30, so the request goes out.
        shadowOf(apply).clickMenuItem(R.id.store_post);
        waitUntil(apply::isFinishing);
        // The refund request is type 1, with order, goods, sku and the amount as a decimal.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ") && r.contains("\"order_id\":\"o1\"")
                && r.contains("\"goods_id\":\"g1\"") && r.contains("\"sku_id\":3") && r.contains("\"amount\":24.0") && r.contains("\"type\":1")));
        // Back on the detail, the order reads After-sale requested.
        assertTrue(screen(detail).contains("[After-sale requested]"));
    }

    /** Opens the after-sale request of the delivered notebooks (the goods as the service now sends it) on its exchange tab; returns the order's detail and the request page. */
    static Activity[] openTheExchangeOf(String goods) throws Exception {
        // Turns after-sale on; turnAfterSaleOff resets it.
        StoreComponent.ENABLE_AFTERSALE = true;
        server.put("POST " + SHOP + "/after_sales", "{}");
        // The goods as the service sends it now, which decides the kinds offered.
        server.put(SHOP + "/goods/g1", goods);
        Activity detail = openOrderDetail(3);
        click(detail.getWindow().getDecorView(), "Apply for after-sale");
        Activity apply = Robolectric.buildActivity(com.nd.android.store.view.activity.ChangingOrRefundingActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The tab bar is reached by position, as the first child of the content root.
        ViewGroup root = (ViewGroup) ((ViewGroup) apply.findViewById(android.R.id.content)).getChildAt(0);
        ((com.google.android.material.tabs.TabLayout) root.getChildAt(0)).getTabAt(1).select();
        // The detail comes first and the apply page second.
        return new Activity[] {detail, apply};
    }

    @Test
    public void applyingForAnExchangeRequestsItOnTheSecondTab() throws Exception {
        // GOODS' item: one kind, sku 3.
        Activity[] pages = openTheExchangeOf(GOODS.substring(GOODS.indexOf("{\"id\""), GOODS.length() - 2));
        Activity detail = pages[0];
        Activity apply = pages[1];
        // Runs what the tab switch posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The goods has one kind (no attributes to choose), so the exchange needs only a tracking number and a reason.
        waitUntil(() -> apply.findViewById(R.id.view_choose_attr).getVisibility() == View.GONE);
        ((android.widget.EditText) apply.findViewById(R.id.et_ordernum)).setText("SF1");
        ((android.widget.EditText) apply.findViewById(R.id.et_explain)).setText("The cover came torn at one corner");
        // store_post submits the exchange.
        shadowOf(apply).clickMenuItem(R.id.store_post);
        waitUntil(apply::isFinishing);
        // The exchange is type 2 and names the sku bought as old_sku_id.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ") && r.contains("\"order_id\":\"o1\"")
                && r.contains("\"goods_id\":\"g1\"") && r.contains("\"old_sku_id\":3") && r.contains("\"express_number\":\"SF1\"") && r.contains("\"type\":2")));
        // The detail shows After-sale requested.
        assertTrue(screen(detail).contains("[After-sale requested]"));
    }

    @Test
    public void anExchangeForAnotherKindRequestsItsSkuAndThePriceDifference() throws Exception {
        // The notebooks were bought blue at 15 each; the red kind sells at 20.
        Activity apply = openTheExchangeOf("{\"id\":\"g1\",\"name\":\"Notebook\",\"status\":1,\"sku\":["
                + "{\"id\":3,\"inventory\":5,\"attributes\":[{\"name\":\"Colour\",\"value\":\"Blue\"}],\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":12}]},"
                + "{\"id\":4,\"inventory\":5,\"attributes\":[{\"name\":\"Colour\",\"value\":\"Red\"}],\"price\":[{\"currency\":\"CHANNEL_GOLD\",\"new_price\":20}]}]}")[1];
        // Red is offered as the other kind.
        waitUntil(() -> screen(apply).contains("[Red]"));
        // Choosing Red shows the price difference.
        click(apply.findViewById(R.id.customview_attr), "Red");
        assertEquals(View.VISIBLE, apply.findViewById(R.id.view_change_price).getVisibility());
        // 10 is (20 − 15) × 2: the red kind's price against the 15 paid for each of the two
        // notebooks.
        assertTrue(((TextView) apply.findViewById(R.id.et_change_price)).getText().toString().contains("10"));
        ((android.widget.EditText) apply.findViewById(R.id.et_ordernum)).setText("SF2");
        ((android.widget.EditText) apply.findViewById(R.id.et_explain)).setText("The red one was wanted, not the blue");
        shadowOf(apply).clickMenuItem(R.id.store_post);
        waitUntil(apply::isFinishing);
        // The request names the old sku 3, the new sku 4 and the difference 10.0.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ") && r.contains("\"express_number\":\"SF2\"")
                && r.contains("\"old_sku_id\":3") && r.contains("\"sku_id\":4") && r.contains("\"amount\":10.0") && r.contains("\"type\":2")));
    }

    @Test
    public void cancellingAPaidOrderRequestsItsRefund() throws Exception {
        // After-sale on; reset after the test.
        StoreComponent.ENABLE_AFTERSALE = true;
        server.put("POST " + SHOP + "/after_sales", "{}");
        // Status 1, a paid order.
        Activity detail = openOrderDetail(1);
        // Cancelling a paid order shows a dialog instead of cancelling at once.
        click(detail.getWindow().getDecorView(), "Cancel order");
        // The dialog's confirming button is its negative one.
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.NEGATIVE).performClick();
        // That button starts the cancel page.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        Activity cancel = Robolectric.buildActivity(com.nd.android.store.view.activity.OrderCancelActivity.class, intent).setup().get();
        // The cancel page shows the refund, 24.0.
        assertTrue(screen(cancel).contains("[24.0 ]"));
        // The reason is picked from the after-sale service's reasons.
        server.put("/aftersale.svc.example/v0.1/shop2/reasons/client", "{\"reasons\":\"Wrong size;Bought twice\"}");
        // Tapping the reason starts the reasons page.
        cancel.findViewById(R.id.et_reason).performClick();
        Intent pick = shadowOf(cancel).getNextStartedActivity();
        Activity reasons = Robolectric.buildActivity(com.nd.android.store.view.activity.OrderCancelReasonActivity.class, pick).setup().get();
        // The reasons arrive as one string and are listed split at the semicolon.
        waitUntil(() -> screen(reasons).contains("[Wrong size][Bought twice]"));
        ListView rows = reasons.findViewById(R.id.list_view);
        // Row 1 is Bought twice; choosing it finishes the page.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(reasons.isFinishing());
        // The chosen reason is handed back to the cancel page.
        shadowOf(cancel).receiveResult(pick, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        // The submit uses the same menu id as the address editor's save.
        shadowOf(cancel).clickMenuItem(R.id.store_menu_deliver_address);
        // Waits for both the request and the dialog that follows it.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ")));
        // The cancel is a type 0 after-sale with the reason and 24.0.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/after_sales ") && r.contains("\"order_id\":\"o1\"")
                && r.contains("\"reason\":\"Bought twice\"") && r.contains("\"amount\":24.0") && r.contains("\"type\":0")));
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The dialog's positive button finishes the cancel page.
        assertTrue(cancel.isFinishing());
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, shadowOf(cancel).getResultIntent());
        // The detail, given the result, shows After-sale requested.
        assertTrue(screen(detail).contains("[After-sale requested]"));
    }

    /**
     * One enabled pickup point s1 at 1 Main St.
     */
    static final String PICKUP_POINTS = "{\"count\":1,\"items\":[{\"id\":\"s1\",\"title\":\"Front desk\",\"address\":\"1 Main St\",\"contact_name\":\"Ann\","
            + "\"contact_phone\":\"5550100\",\"locate_shot\":\"d1\",\"enabled\":true}]}";

    /** Opens the confirm page of goods that are only taken at a pickup point, and from its pickup dialog the list of points. */
    static Activity[] openThePickupPoints() throws Exception {
        seedOrganisationAndConfig();
        server.put("/zhifu.example/v0.1/appname/point/CHANNEL_GOLD/num", "{\"num\":\"100\"}");
        // The points are read by their ids.
        server.put("POST " + SHOP + "/selftakes/ids", PICKUP_POINTS);
        // The notice of self-take, HTML.
        server.put(SHOP + "/selftakes/notice", "{\"content\":\"<p>Bring your card</p>\"}");
        // pickup_type 1 and a list of point ids make the goods taken at a pickup point.
        Activity cart = openCartWithOneTickedLine("\"pickup_type\":1,\"selftakes_id_list\":[\"s1\"],");
        cart.findViewById(R.id.tv_store_shopcart_go_buy).performClick();
        Activity confirm = Robolectric.buildActivity(com.nd.android.store.view.activity.NewStoreOrderConfirmActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        // 36 shows the line priced: 3 × 12.
        waitUntil(() -> screen(confirm).contains("[36]"));
        // The pickup row opens a popup.
        confirm.findViewById(R.id.rl_store_pickup).performClick();
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's address row starts the list of points.
        dialog.findViewById(R.id.rl_store_pickup_self_address).performClick();
        Activity select = Robolectric.buildActivity(com.nd.android.store.view.activity.SelfTakeSelectActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        waitForText(select, "[Front desk]");
        // The point ids are POSTed as a JSON list, with $limit=1 for the one id.
        assertTrue(server.received().contains("POST " + SHOP + "/selftakes/ids?$limit=1 [\"s1\"]"));
        return new Activity[] {confirm, select};
    }

    @Test
    public void buyingForSelfTakeSendsThePickupPointAndThePersonChosen() throws Exception {
        // Order o3 is answered with an empty charge.
        server.put("POST " + SHOP + "/orders", "{\"order_id\":\"o3\",\"charge\":\"{}\"}");
        Activity[] pages = openThePickupPoints();
        Activity confirm = pages[0];
        Activity select = pages[1];
        // Nothing chosen: the page stays.
        select.findViewById(R.id.tv_select_self_take).performClick();
        // Confirming with no point chosen keeps the page open.
        assertFalse(select.isFinishing());
        androidx.recyclerview.widget.RecyclerView rows = select.findViewById(R.id.rv_self_take_list);
        // Ticks the one point.
        rows.getChildAt(0).findViewById(R.id.rl_st_item_container).performClick();
        select.findViewById(R.id.tv_select_self_take).performClick();
        assertTrue(select.isFinishing());
        // The select page was built from the confirm page's Intent, so its getIntent is the Intent
        // its result answers.
        Intent selectIntent = select.getIntent();
        shadowOf(confirm).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Without the person who takes it the order is refused before any request.
        long orders = server.received().stream().filter(r -> r.startsWith("POST " + SHOP + "/orders ")).count();
        // No person chosen, so the order is refused.
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The count of order posts is unchanged.
        assertEquals(orders, server.received().stream().filter(r -> r.startsWith("POST " + SHOP + "/orders ")).count());
        // The pickup popup from before is still the latest.
        View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        dialog.findViewById(R.id.rl_store_pickup_self_user).performClick();
        Intent editIntent = shadowOf(confirm).getNextStartedActivity();
        Activity person = Robolectric.buildActivity(com.nd.android.store.view.activity.SelfTakePersonEditActivity.class, editIntent).setup().get();
        ((android.widget.EditText) person.findViewById(R.id.et_st_name)).setText("Bob");
        // A phone number is eleven digits.
        ((android.widget.EditText) person.findViewById(R.id.et_st_tel)).setText("5550199");
        // 5550199 is not eleven digits, so the save is refused.
        shadowOf(person).clickMenuItem(R.id.store_st_edit_save);
        assertFalse(person.isFinishing());
        ((android.widget.EditText) person.findViewById(R.id.et_st_tel)).setText("13800000000");
        // Eleven digits: saved.
        shadowOf(person).clickMenuItem(R.id.store_st_edit_save);
        assertTrue(person.isFinishing());
        shadowOf(confirm).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(person).getResultIntent());
        StringBuilder chosen = new StringBuilder();
        texts(dialog, chosen);
        // The popup shows the point's address and the person as name and phone separated by
        // spaces.
        assertTrue(chosen.toString(), chosen.toString().contains("[1 Main St]") && chosen.toString().contains("[Bob   13800000000]"));
        confirm.findViewById(R.id.tv_order_buy_confirm).performClick();
        // The order carries pickup type 1, the point s1 and the person's name and phone.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + SHOP + "/orders ") && r.contains("\"pickup_type\":1")
                && r.contains("\"st_id\":\"s1\"") && r.contains("\"user_name\":\"Bob\"") && r.contains("\"phone_no\":\"13800000000\"")));
    }

    @Test
    public void aPickupPointShowsTheNoticeOfSelfTakeAndWhereItIs() throws Exception {
        Activity select = openThePickupPoints()[1];
        // The notice container shows once the notice has arrived.
        waitUntil(() -> select.findViewById(R.id.ll_notice_container).getVisibility() == View.VISIBLE);
        // The link starts the notice page.
        select.findViewById(R.id.tv_st_detail_hint_link).performClick();
        Activity notice = Robolectric.buildActivity(com.nd.android.store.view.activity.SelfTakeNoticeActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The notice's HTML is loaded with a base URL, and its data holds the text.
        assertTrue(shadowOf((android.webkit.WebView) notice.findViewById(R.id.wv_st_notice)).getLastLoadDataWithBaseURL().data.contains("Bring your card"));
        androidx.recyclerview.widget.RecyclerView rows = select.findViewById(R.id.rv_self_take_list);
        // The locate icon starts the point's locate page.
        rows.getChildAt(0).findViewById(R.id.iv_self_take_locate).performClick();
        Activity locate = Robolectric.buildActivity(com.nd.android.store.view.activity.SelfTakeLocateActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The locate page shows the point's title.
        assertTrue(screen(locate).contains("[Front desk]"));
    }
}
