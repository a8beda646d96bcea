/*
 * Robolectric tests that drive the collections module's pages and events against a local HTTP
 * server, which is started once for the whole class. Each test seeds responses with server.put and
 * then either opens a page through an AppFactory page URL or fires a synchronous event. It then
 * polls with waitFor until the views show the expected texts, and checks server.received(), the
 * log of requests. All tests share the server and its request log, so assertions search the log,
 * take its last entry, or compare its size before and after a step, rather than counting from
 * zero.
 */
package com.nd.module_collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_collections.ui.activity.CollectionShowImgActivity;
import com.nd.module_collections.ui.activity.CollectionsImageDetailActivity;
import com.nd.module_collections.ui.activity.CollectionsListActivity;
import com.nd.module_collections.ui.activity.CollectionsSearchActivity;
import com.nd.module_collections.ui.activity.CollectionsSelectActivity;
import com.nd.module_collections.ui.activity.CollectionsTagActivity;
import com.nd.module_collections.ui.activity.CollectionsTextDetailActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsCatalogActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsCatalogFavoritesActivity;
import com.nd.module_collections.ui.activity.catalog.CollectionsSelectCatalogDialogActivity;
import com.nd.module_collections.ui.widget.searchView.CollectionsSearchView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import standin.StandInServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The Robolectric runner supplies the Android framework, the paused main looper, and the shadows
 * used here to read started intents, the latest dialog and the latest toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * Path of the favourites endpoint: listing and search are GETs on it, saving is a POST to it,
     * and deleting is a DELETE on it followed by a slash and the favourite id.
     */
    private static final String FAVORITES = "/im-favorite.svc.example/v0.1/favorites";
    /**
     * Static so that every test talks to the same server; it is set in startServer before any test
     * runs.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        // AppFactory reads this property to find where to send its requests, so it must be set
        // before any page or event issues one.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so nothing that later reads it is
        // pointed at a closed port.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Builds the JSON of one TEXT favourite from Note, IM and a fixed update time. The id and text
     * are spliced in unescaped, so callers must pass values without quotes or backslashes.
     */
    private static String favorite(String id, String text) {
        return "{\"fav_id\": \"" + id + "\", \"content_type\": \"TEXT\", \"title\": \"Note\", \"source\": \"IM\","
                + " \"update_time\": \"2024-05-01T10:00:00.000+0800\", \"content\": {\"text\": \"" + text + "\"}}";
    }

    /**
     * Polls a check up to 100 times, 50 ms apart, which is about five seconds in all. The first
     * pass returns at once; if every pass fails, the last assertion error is rethrown with its
     * message.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 100; i++) {
            // Robolectric's main looper runs posted work only when idled, so each round first
            // delivers any results that background requests have posted to the UI.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            // Real time passes here so that worker threads doing network calls can finish before
            // the next round.
            Thread.sleep(50);
        }
        // last is never null here, because reaching this line means all 100 rounds failed and each
        // failure stored its error.
        throw last;
    }

    /**
     * Collects, depth first, the text of each visible, non-empty TextView under the view. A
     * TextView is not searched further, and EditTexts count as TextViews. Visibility is checked
     * only on each view itself, so a visible TextView inside a hidden parent is still collected.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts that the activity's list shows, once laid out on a phone-sized screen. */
    private static List<String> listTexts(Activity activity) {
        // Defaults to the main favourites list used by the list and search pages.
        return listTexts(activity, R.id.recyclerView);
    }

    private static List<String> listTexts(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Robolectric does not lay out views on its own, and a RecyclerView binds its rows during
        // layout. The list is therefore measured and laid out at an exact 1080 by 1920 pixel size.
        // Only rows that fit in that height exist to be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        return shown;
    }

    /**
     * Opens the module's main page through its public page URL, as a caller outside the module
     * would.
     */
    private static Activity openListPage() {
        return openPage("cmp://com.nd.social.collection/collection_main_page", CollectionsListActivity.class);
    }

    /**
     * Resolves a page URL through AppFactory and checks that it routes to the expected activity.
     * The activity is then built from the captured intent, because goPage on the application only
     * records the start under Robolectric. setup() takes it through create, start, resume and
     * visible.
     */
    private static <T extends Activity> T openPage(String url, Class<T> page) {
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A failure here means the URL was routed to another activity, before any page logic runs.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void listPageShowsTheFavoritesOfTheServer() throws Exception {
        // Seeds two favourites; the list page's GET of the favourites path returns them.
        server.put(FAVORITES, "{\"total\": 2, \"items\": [" + favorite("f1", "buy milk") + ", " + favorite("f2", "call Tom") + "]}");

        final Activity activity = openListPage();
        waitFor(new Runnable() {
            @Override
            public void run() {
                List<String> shown = listTexts(activity);
                assertTrue(shown.toString(), shown.contains("buy milk") && shown.contains("call Tom"));
            }
        });
        // The list request is a GET that carries a query string.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + FAVORITES + "?"));
    }

    @Test
    public void saveEventPostsTheFavoriteToTheServer() {
        MapScriptable params = new MapScriptable();
        params.put("content_type", "TEXT");
        params.put("text", "remember the meeting");
        params.put("source", "IM");
        params.put("source_id", "msg-7");
        // triggerEventSync returns one reply per handler of the event, and the module's reply is
        // read at index 0.
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_save_event_sync", params);

        assertEquals(Boolean.TRUE, results[0].get("result"));
        // The save is sent before the event returns, so the newest log entry is its POST.
        String post = server.received().get(server.received().size() - 1);
        assertTrue(post, post.startsWith("POST " + FAVORITES + " "));
        // The body is compact JSON with no spaces, so exact key and value pairs can be searched
        // for.
        assertTrue(post, post.contains("\"text\":\"remember the meeting\"") && post.contains("\"source_id\":\"msg-7\""));
    }

    @Test
    public void searchShowsWhatTheServerFindsForTheKeyword() throws Exception {
        server.put(FAVORITES, "{\"total\": 1, \"items\": [" + favorite("f3", "buy milk") + "]}");
        // The search page is started directly with an explicit intent rather than through a page
        // URL.
        final Activity activity = Robolectric.buildActivity(CollectionsSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectionsSearchActivity.class)).setup().get();
        // Lets the work posted during setup finish, so the search field is ready before text is
        // typed into it.
        shadowOf(Looper.getMainLooper()).idle();

        ((CollectionsSearchView) activity.findViewById(R.id.search_view)).getSearchEditText().setText("milk");

        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(listTexts(activity).toString(), listTexts(activity).toString().contains("milk"));
            }
        });
        // Typing alone starts the search, and the keyword is the first query parameter, followed
        // by others.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + FAVORITES + "?keyword=milk&"));
    }

    @Test
    public void deleteFromTheListRemovesTheFavoriteOnTheServerAndFromTheList() throws Exception {
        server.put(FAVORITES, "{\"total\": 2, \"items\": [" + favorite("f1", "buy milk") + ", " + favorite("f2", "call Tom") + "]}");
        // The single favourite f1 is also served, for any read of that favourite during the
        // delete.
        server.put(FAVORITES + "/f1", favorite("f1", "buy milk"));
        final Activity activity = openListPage();
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(listTexts(activity).contains("buy milk"));
            }
        });

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Child 0 is the buy milk row, because it comes first in the seeded items. A long click
        // opens the row's action dialog.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_longlclick_delete).performClick();
        // The first click opened a confirmation dialog, which is now the latest dialog; its delete
        // button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_deleteconfirm_delete).performClick();

        waitFor(new Runnable() {
            @Override
            public void run() {
                List<String> shown = listTexts(activity);
                assertTrue(shown.toString(), shown.contains("call Tom") && !shown.contains("buy milk"));
            }
        });
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + FAVORITES + "/f1"));
    }

    @Test
    public void catalogPageShowsTheCatalogsOfTheSource() throws Exception {
        server.put("/im-favorite.svc.example/v0.1/catalogs", "{\"total\": 2, \"items\": ["
                + "{\"catalog_id\": \"c1\", \"name\": \"Idioms\", \"source\": \"dict\", \"level\": 1, \"size\": 3},"
                + "{\"catalog_id\": \"c2\", \"name\": \"Poems\", \"source\": \"dict\", \"level\": 1, \"size\": 0}]}");
        // The source query parameter picks which catalogs the page lists; dict matches the seeded
        // catalogs.
        final Activity activity = openPage("cmp://com.nd.social.collection/collection_catalog_page?source=dict",
                CollectionsCatalogActivity.class);

        waitFor(new Runnable() {
            @Override
            public void run() {
                // The catalog page uses its own RecyclerView id, not the main list id.
                List<String> shown = listTexts(activity, R.id.rv_catalogs);
                assertTrue(shown.toString(), shown.contains("Idioms") && shown.contains("Poems"));
            }
        });
        assertTrue(server.received().toString(), server.received().toString().contains("GET /im-favorite.svc.example/v0.1/catalogs?"));
    }

    @Test
    public void catalogFavoritesPageShowsTheWordsOfTheCatalog() throws Exception {
        // Unlike the list favourites, these entries keep their title inside content, and the page
        // shows both title and text.
        server.put("/im-favorite.svc.example/v0.1/catalogs/c1/favorites", "{\"total\": 1, \"items\": [{\"fav_id\": \"w1\","
                + " \"content_type\": \"TEXT\", \"source\": \"dict\", \"create_time\": \"2024-05-01T10:00:00.000+0800\","
                + " \"content\": {\"title\": \"sun\", \"text\": \"the star at the centre\"}}]}");
        final Activity activity = openPage("cmp://com.nd.social.collection/collection_dic_collection_list_page?catalog_id=c1&source=dict",
                CollectionsCatalogFavoritesActivity.class);

        waitFor(new Runnable() {
            @Override
            public void run() {
                List<String> shown = listTexts(activity, R.id.recycler_view);
                assertTrue(shown.toString(), shown.contains("sun") && shown.contains("the star at the centre"));
            }
        });
    }

    @Test
    public void listPageShowsTheEmptyViewForNoFavoritesAndTellsAFailedRequest() throws Exception {
        server.put(FAVORITES, "{\"total\": 0, \"items\": []}");
        final Activity empty = openListPage();
        waitFor(new Runnable() {
            @Override
            public void run() {
                // With zero items the page shows its empty view instead of rows.
                assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_collections_none).getVisibility());
            }
        });

        // Deleting the endpoint on the server itself removes the seeded favourites response, so
        // the next page's list request fails.
        HttpURLConnection remove = (HttpURLConnection) new URL(server.baseUrl() + FAVORITES).openConnection();
        remove.setRequestMethod("DELETE");
        assertEquals(204, remove.getResponseCode());
        final Activity failed = openListPage();
        waitFor(new Runnable() {
            @Override
            public void run() {
                // The failed request is reported with this toast text.
                assertEquals("Unknown error", ShadowToast.getTextOfLatestToast());
            }
        });
        // No row survives from the first page's data; the failed page shows nothing it did not
        // load.
        assertTrue(listTexts(failed).toString(), !listTexts(failed).contains("buy milk"));
    }

    @Test
    public void saveEventRefusesAContentTypeItDoesNotKnowAndPostsNothing() {
        // The log size is recorded so that the assertion below can prove that no request was sent.
        int before = server.received().size();
        MapScriptable params = new MapScriptable();
        params.put("content_type", "POSTCARD");
        params.put("text", "hello");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_save_event_sync", params);

        // An unknown content_type makes the event answer false.
        assertEquals(Boolean.FALSE, results[0].get("result"));
        assertEquals(before, server.received().size());
    }

    @Test
    public void aFavoriteOpensInItsDetailPageWhoseMenuDeletesIt() throws Exception {
        server.put(FAVORITES, "{\"total\": 1, \"items\": [" + favorite("f4", "water the plants") + "]}");
        final Activity list = openListPage();
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(listTexts(list).contains("water the plants"));
            }
        });
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The row's click starts the detail page from the list activity, so the intent is read
        // from that activity's shadow.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectionsTextDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CollectionsTextDetailActivity.class, intent).setup().get();
        // Lets the detail page finish binding the content it was handed before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("water the plants", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // The more menu opens a dialog, and its delete entry removes the favourite.
        shadowOf(detail).clickMenuItem(R.id.menu_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        final Activity closing = detail;
        waitFor(new Runnable() {
            @Override
            public void run() {
                // After a successful delete the detail page finishes itself.
                assertTrue(closing.isFinishing());
            }
        });
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + FAVORITES + "/f4"));
    }

    @Test
    public void addEventPostsTheFavoriteThatAMessageDescribes() throws Exception {
        MapScriptable params = new MapScriptable();
        // The add event takes a whole message object in the message key, unlike the save event,
        // which takes flat fields.
        params.put("message", new JSONObject("{\"content_type\": \"TEXT\", \"source\": \"IM\", \"source_id\": \"msg-9\","
                + " \"content\": {\"text\": \"see you at noon\"}}"));
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_add_event_sync", params);

        assertEquals(Boolean.TRUE, results[0].get("result"));
        String post = server.received().get(server.received().size() - 1);
        // The POST carries both the text and the source id taken from the message.
        assertTrue(post, post.startsWith("POST " + FAVORITES + " ") && post.contains("see you at noon") && post.contains("msg-9"));
    }

    @Test
    public void collectingAPictureUploadsItToTheContentServiceFirst() throws Exception {
        // Serves the upload directory that the module asks for before it uploads the file.
        server.put("/im-favorite.svc.example/v0.1/cs_path", "{\"path\": \"/im_favorite/u1\"}");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes seven bytes, matching the size parameter of 7 given below.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        MapScriptable params = new MapScriptable();
        params.put("content_type", "IMAGE");
        params.put("local_path", picture.getPath());
        params.put("filename", "cat.png");
        params.put("mime", "png");
        params.put("size", "7");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_save_event_sync", params);

        assertEquals(server.received().toString(), Boolean.TRUE, results[0].get("result"));
        String post = server.received().get(server.received().size() - 1);
        // The file is PUT to the content service's dentries first. The favourite POST comes last
        // and carries a fixed md5 value.
        assertTrue(server.received().toString(), server.received().toString().contains("PUT /cs.example/v0.1/dentries/")
                && post.startsWith("POST " + FAVORITES + " ") && post.contains("\"md5\":\"cdcccc79567f1263e1633b028f0208d9\""));
    }

    @Test
    public void tagPageShowsTheUsersTagsAndSavesATypedOneOnTheFavorite() throws Exception {
        // Tags are served as a plain array of strings, and the page shows them in the same order.
        server.put("/im-favorite.svc.example/v0.1/tags", "{\"total\": 2, \"items\": [\"work\", \"family\"]}");
        // The fav_id extra names the favourite that the tags are saved on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionsTagActivity.class).putExtra("fav_id", "f5");
        final Activity activity = Robolectric.buildActivity(CollectionsTagActivity.class, intent).setup().get();
        waitFor(new Runnable() {
            @Override
            public void run() {
                List<String> shown = new ArrayList<>();
                texts(activity.findViewById(R.id.all_tag_flow_layout), shown);
                assertEquals(Arrays.asList("work", "family"), shown);
            }
        });

        // The last child of the selected-tags layout is the field for typing a new tag.
        ViewGroup tags = activity.findViewById(R.id.flow_layout);
        ((EditText) tags.getChildAt(tags.getChildCount() - 1)).setText("travel");
        shadowOf(activity).clickMenuItem(R.id.menu_complete);
        waitFor(new Runnable() {
            @Override
            public void run() {
                // Only the typed tag is posted: the served tags were listed but not chosen.
                assertTrue(server.received().toString(),
                        server.received().toString().contains("POST " + FAVORITES + "/f5/tags {\"tags\":[\"travel\"]}"));
            }
        });
    }

    @Test
    public void sendPageHandsTheChosenFavoriteBackToItsCaller() throws Exception {
        server.put(FAVORITES, "{\"total\": 2, \"items\": [" + favorite("f6", "first note") + ", " + favorite("f7", "second note") + "]}");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // goPageForResult starts the send page from the listener's activity with request code 7,
        // so the intent is read from the caller's shadow.
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.collection/collection_send_page"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        final Activity select = Robolectric.buildActivity(CollectionsSelectActivity.class, intent).setup().get();
        final ListView list = select.findViewById(R.id.lv_collectionsselect);
        waitFor(new Runnable() {
            @Override
            public void run() {
                // ListView.getCount includes any header and footer views, so the count of 4 covers
                // the two seeded favourites and two further rows.
                assertEquals(4, list.getCount());
            }
        });

        // Position 2 is the second favourite, which means one row comes before the first
        // favourite. The page ignores the null view and the zero id.
        list.performItemClick(null, 2, 0);
        // Picking an item finishes the page at once and sets its result, with no further looper
        // idling.
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The chosen favourite is handed back as a Serializable map under selected_collection.
        Map<?, ?> chosen = (Map<?, ?>) shadowOf(select).getResultIntent().getSerializableExtra("selected_collection");
        assertEquals("second note", chosen.get("text"));
    }

    @Test
    public void catalogDialogCollectsIntoTheCatalogTapped() throws Exception {
        // The catalog id is served as the string 12 but is posted below as the number 12.
        server.put("/im-favorite.svc.example/v0.1/catalogs", "{\"total\": 1, \"items\": ["
                + "{\"catalog_id\": \"12\", \"name\": \"Idioms\", \"source\": \"dict\", \"level\": 1, \"size\": 3}]}");
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ICallBackListener toCaller = new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 8;
            }
        };
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page"
                + "?action=select&source=dict&content_type=TEXT&text=sun"), toCaller);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        // The controller is kept so that a second launch can be delivered to the same instance
        // through newIntent.
        org.robolectric.android.controller.ActivityController<CollectionsSelectCatalogDialogActivity> page =
                Robolectric.buildActivity(CollectionsSelectCatalogDialogActivity.class, intent).setup();
        // Launched again while it is on top, the dialog collects what the new launch hands it.
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.collection/collection_catalog_dialog_page"
                + "?action=select&source=dict&content_type=TEXT&text=moon"), toCaller);
        // The second launch's intent carries the text moon, and that text, not sun, is what the
        // post must contain.
        page.newIntent(shadowOf(caller).getNextStartedActivityForResult().intent);
        final Activity dialog = page.get();
        final RecyclerView catalogs = dialog.findViewById(R.id.rv_catalogs2);
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(listTexts(dialog, R.id.rv_catalogs2).toString(), listTexts(dialog, R.id.rv_catalogs2).contains("Idioms"));
            }
        });

        // Rows are matched by their texts rather than by position, and the Idioms row is clicked.
        for (int i = 0; i < catalogs.getChildCount(); i++) {
            List<String> row = new ArrayList<>();
            texts(catalogs.getChildAt(i), row);
            if (row.contains("Idioms")) {
                catalogs.getChildAt(i).performClick();
            }
        }
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertEquals("Added to Idioms", ShadowToast.getTextOfLatestToast());
            }
        });
        // Earlier tests also posted favourites, so the loop keeps the last POST to the favourites
        // endpoint.
        String post = "";
        for (String request : server.received()) {
            if (request.startsWith("POST " + FAVORITES + " ")) {
                post = request;
            }
        }
        assertTrue(post, post.startsWith("POST " + FAVORITES + " ") && post.contains("\"catalog_ids\":[12]") && post.contains("\"text\":\"moon\""));
    }

    @Test
    public void deleteEventRemovesTheFavoriteByItsNumericId() {
        MapScriptable params = new MapScriptable();
        // A numeric id makes the event send exactly one DELETE, which the next assertions check by
        // equality, query string included.
        params.put("fav_id", "123");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_delete_event", params);
        assertEquals(Boolean.TRUE, results[0].get("result"));
        assertEquals("DELETE " + FAVORITES + "/123", server.received().get(server.received().size() - 1));

        int before = server.received().size();
        // A non-numeric id makes the event answer false without sending any request.
        params.put("fav_id", "not-a-number");
        results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(), "collection_delete_event", params);
        assertEquals(Boolean.FALSE, results[0].get("result"));
        assertEquals(before, server.received().size());
    }

    @Test
    public void catalogPageCreatesACatalogOnTheServerUnlessItsNameIsTaken() throws Exception {
        server.put("/im-favorite.svc.example/v0.1/catalogs", "{\"total\": 1, \"items\": ["
                + "{\"catalog_id\": \"12\", \"name\": \"Idioms\", \"source\": \"dict\", \"level\": 1, \"size\": 3}]}");
        final Activity activity = openPage("cmp://com.nd.social.collection/collection_catalog_page?source=dict",
                CollectionsCatalogActivity.class);
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertTrue(listTexts(activity, R.id.rv_catalogs).contains("Idioms"));
            }
        });

        // Opens the dialog for creating a new catalog.
        activity.findViewById(R.id.ll_new_catalog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Idioms");
        dialog.findViewById(R.id.tv_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The taken name is refused by comparing it with the loaded catalogs, before any request
        // is made.
        assertEquals("A catalog with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().toString(), !server.received().toString().contains("POST /im-favorite.svc.example/v0.1/catalogs"));

        // 600 ms of real time pass between the two presses of the create button.
        Thread.sleep(600);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("Proverbs");
        dialog.findViewById(R.id.tv_create).performClick();
        waitFor(new Runnable() {
            @Override
            public void run() {
                assertEquals("Catalog created", ShadowToast.getTextOfLatestToast());
            }
        });
        // The new name is posted as the name field of a JSON body sent to the catalogs endpoint.
        assertTrue(server.received().toString(), server.received().toString().contains("POST /im-favorite.svc.example/v0.1/catalogs {")
                && server.received().toString().contains("\"name\":\"Proverbs\""));
    }

    @Test
    public void getFavoritesEventAnswersWhatTheServerListsForTheKeyword() throws Exception {
        server.put(FAVORITES, "{\"total\": 1, \"items\": [" + favorite("f8", "buy milk") + "]}");
        MapScriptable params = new MapScriptable();
        params.put("keyword", "milk");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "collection_get_favorites_event_sync", params);

        // The reply holds the server's total as a number and its items as a JSONArray of favourite
        // objects.
        assertEquals(1, results[0].get("total"));
        assertEquals("f8", ((JSONArray) results[0].get("items")).getJSONObject(0).getString("fav_id"));
        // The last favourites request (an avatar of an earlier page may still be loading after it).
        List<String> favoriteRequests = server.received().stream().filter(r -> r.contains("/favorites")).collect(Collectors.toList());
        assertTrue(server.received().toString(), favoriteRequests.get(favoriteRequests.size() - 1).contains("keyword=milk"));
    }

    /** A finger's tap at the centre of the view, dispatched to the window: it reaches whatever shows there. */
    private static void fingerTap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates; for example, a view at 0,100 that is 200 by 50
        // is tapped at 100,125.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // A down at time 0 and an up at 10 ms at the same point form a tap; idling then runs the
        // click that the view posts.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFavoritePictureShowsOnceLoadedAndATapOpensItsViewer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40 by 30 PNG, so that the image loader can decode what it fetches.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The picture path serves JSON whose content field holds the PNG as Base64.
        server.put("/pictures/cat", "{\"content\": \"" + java.util.Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
        server.put(FAVORITES, "{\"total\": 1, \"items\": [{\"fav_id\": \"f9\", \"content_type\": \"IMAGE\", \"title\": \"Cat\","
                + " \"source\": \"IM\", \"update_time\": \"2024-05-01T10:00:00.000+0800\","
                + " \"content\": {\"image\": \"" + server.baseUrl() + "/pictures/cat\", \"mime\": \"image/png\"}}]}");
        final Activity list = openListPage();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(new Runnable() {
            @Override
            public void run() {
                // Only the row's presence is awaited, because an image row has no text to match.
                assertTrue(rows.getChildCount() > 0);
            }
        });
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(CollectionsImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(CollectionsImageDetailActivity.class, intent).setup().get();
        final View picture = detail.findViewById(R.id.iv_Image);
        waitFor(new Runnable() {
            @Override
            public void run() {
                // The picture counts as loaded when the background layer is hidden and the image
                // view is shown.
                assertTrue(!detail.findViewById(R.id.rl_background).isShown() && picture.isShown());
            }
        });

        // A real tap on the picture opens the full-screen viewer page.
        fingerTap(detail, picture);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(CollectionShowImgActivity.class.getName(), viewer.getComponent().getClassName());
    }
}
