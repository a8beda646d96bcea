/*
 * Drives the netdisk's group history files pages end to end under Robolectric against a local HTTP
 * server that answers JSON bodies seeded per path and records each request line it receives. Each
 * test seeds the group's listing, and any content-service or search answers, before opening a
 * page, because the page reads them as soon as it is set up. It then polls the main looper until
 * the UI shows the answer. Pages are opened through the group history provider's route, the debug
 * launcher or the search menu. The server and its base-URL system property live for the whole
 * class, and a sign-in runs before every test.
 */
package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.adapter.ItemViewFactory;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.activity.NetdiskSearchActivity;
import com.nd.android.sdp.netdisk.ui.activity.RestrictFileListActivity;
import com.nd.android.sdp.netdisk.ui.activity.debug.ComponentTestActivity;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.android.sdp.netdisk.ui.widget.searchView.NetdiskSearchView;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The Robolectric runner supplies the Android framework; activities are built with Robolectric and
 * advanced by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupHistoryFilesTest {
    /**
     * Group files endpoint, on which listing, search and remove requests are all built; assertions
     * match received lines of the form "METHOD path?query" against it by prefix.
     */
    private static final String FILES = "/im-group-file.svc.example/v0.3/user/42/files";
    /**
     * Creation and update timestamps spliced into every seeded item, so each entry carries both
     * fields in the same offset form.
     */
    private static final String TIMES = "\"create_time\":\"2020-01-02T03:04:05.000+0800\",\"update_time\":\"2020-01-02T03:04:05.000+0800\"";
    /**
     * Content-service dentry id of notes.txt; it ties the listing's item to the body seeded under
     * /cs.example/v0.1/dentries/ in the download test.
     */
    private static final String NOTES = "5b0e6d2c-2f4e-4e3b-9a55-0c1f5b7a3e11";
    /**
     * Shared by all tests; started once before the first and stopped after the last.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Setting the server-setting property before any activity is built is what points the
        // app's requests at this server.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Account answered for the login in signIn; its user_id 42 is the same id that the FILES
        // path carries.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @Before
    public void signIn() throws Exception {
        // Logs in with the name and password of the account seeded in startServer, so every page
        // opens for that user.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps later test classes in the same JVM from inheriting this
        // server's URL.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** Opens the group history files page the way the IM menu does: from the provider's item. */
    private static RestrictFileListActivity openFromProvider() throws Exception {
        // The provider's string is a JSON array; its first item holds the url that the group menu
        // would route to.
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.net_disk.group_hist.provider");
        JSONObject item = new JSONArray(provider.getString("")).getJSONObject(0);
        Application application = RuntimeEnvironment.getApplication();
        // goPage starts the page on the application, so the intent is taken from the shadow
        // application and checked to target RestrictFileListActivity; a route to any other page
        // fails here.
        AppFactory.instance().goPage(application, item.getString("url"));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(RestrictFileListActivity.class.getName(), intent.getComponent().getClassName());
        // Building with the routed intent keeps its extras for the page; setup() takes it through
        // create, start and resume, and the listing request starts from there.
        return Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get();
    }

    /**
     * Checks up to 400 times, idling the main looper and sleeping 25 ms each round, so background
     * work can post its results; that is at most about 10 s. The last idle and assert make a
     * timeout fail rather than return.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A RecyclerView in a test has no children until it is measured and laid out, so the list is
     * laid out at 1080 by 1920 first; only rows that fit are returned, in child order.
     */
    static List<String> shownNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The group's root folder holds the folder "Homework" and the file "notes.txt" (5 bytes). */
    private static RecyclerView openSeededList() throws Exception {
        // Both items have parent_id 0, the root, with the file before the folder; tests that check
        // these names use contains, not order.
        server.put(FILES, "{\"total\":2,\"items\":["
                + "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\",\"size\":5,\"mime\":\"text/plain\","
                + "\"dentry_id\":\"" + NOTES + "\"," + TIMES + "},"
                + "{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        RestrictFileListActivity activity = openFromProvider();
        final RecyclerView list = activity.findViewById(R.id.rv_content);
        // The listing arrives asynchronously after setup, so the test waits until the adapter
        // holds both items.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    /**
     * Runs shownNames for its layout pass, then returns the first laid-out row with that name. A
     * missing or off-screen row throws AssertionError, which inside a waitUntil condition ends the
     * wait at once.
     */
    static View row(RecyclerView list, String name) {
        shownNames(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void historyGroupFilePageListsTheGroupsFiles() throws Exception {
        RecyclerView list = openSeededList();
        assertEquals(2, shownNames(list).size());
        assertTrue(shownNames(list).contains("Homework"));
        assertTrue(shownNames(list).contains("notes.txt"));
        // The prefix requires parent_id=0 to be the first query parameter of the listing request;
        // further parameters may follow it.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FILES + "?parent_id=0")));
    }

    /** The debug launcher lists its buttons; "限定列表" opens the group history page through the app's route. */
    @Test
    public void debugLauncherOpensTheGroupHistoryPage() throws Exception {
        server.put(FILES, "{\"total\":1,\"items\":[{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        ComponentTestActivity launcher = Robolectric.buildActivity(ComponentTestActivity.class).setup().get();
        ViewGroup buttons = launcher.findViewById(R.id.rootLayout);
        // The launcher's root layout must hold six buttons, and the sixth must carry the
        // restricted-list label; any change in button count or order breaks these lookups.
        assertEquals(6, buttons.getChildCount());
        Button restricted = (Button) buttons.getChildAt(5);
        assertEquals("限定列表", restricted.getText().toString());
        restricted.performClick();
        // Read from the launcher's shadow, because the launcher itself starts the page.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RestrictFileListActivity.class.getName(), intent.getComponent().getClassName());
        final RecyclerView list = Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get().findViewById(R.id.rv_content);
        // One seeded folder, so a count of 1 shows this page read the listing seeded in this test.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("[Homework]", shownNames(list).toString());
    }

    @Test
    public void clickingAFileDownloadsItFromTheContentService() throws Exception {
        // The content service answers with the body Base64-encoded without line wraps; "hello" is
        // 5 bytes, matching size 5 in the listing.
        server.put("/cs.example/v0.1/dentries/" + NOTES, "{\"dentry_id\":\"" + NOTES + "\",\"content\":\""
                + Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        RecyclerView list = openSeededList();
        View notes = row(list, "notes.txt");
        notes.performClick();
        // A one-element array lets the lambda store the file it found, since a lambda captures
        // only effectively final locals.
        final File[] downloaded = new File[1];
        // Waits both for a download record and for its file to reach 5 bytes, so the read below
        // sees the whole body.
        waitUntil(() -> (downloaded[0] = downloadedFile(list, "notes.txt")) != null
                && downloaded[0].length() == 5);
        assertEquals("hello", new String(Files.readAllBytes(downloaded[0].toPath()), StandardCharsets.UTF_8));
        // The download state is read from the state view's content description, which must end as
        // "Downloaded".
        waitUntil(() -> "Downloaded".contentEquals(row(list, "notes.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    @Test
    public void deletingAFileAsksTheServerAndRemovesItsRow() throws Exception {
        RecyclerView list = openSeededList();
        row(list, "notes.txt").performLongClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_content);
        // The long-press menu's list has no rows until it is laid out; an AT_MOST height lets it
        // size itself to its entries.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        // The second menu entry is expected to be delete; it opens a MaterialDialog whose positive
        // button confirms.
        menu.getChildAt(1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The row is gone only after the remove request; the body must name item id 12, the
        // listing id of notes.txt, not its dentry id.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FILES + "/actions/remove")
                && r.contains("\"item_ids\":[12]")));
        assertEquals("[Homework]", shownNames(list).toString());
    }

    @Test
    public void listShowsAnEmptyFolderAndAFailedRead() throws Exception {
        // An empty listing must be reported in tv_loading_info as an empty folder.
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        final TextView empty = openFromProvider().findViewById(R.id.tv_loading_info);
        waitUntil(() -> "This folder is empty".contentEquals(empty.getText()));

        // Reseeding the same path replaces the earlier answer; a body that is not JSON must show
        // the failed-read text offering a retry.
        server.put(FILES, "not json");
        final TextView failed = openFromProvider().findViewById(R.id.tv_loading_info);
        waitUntil(() -> "Loading failed, tap to retry".contentEquals(failed.getText()));
    }

    @Test
    public void aFileMissingOnTheContentServiceShowsAFailedDownload() throws Exception {
        String lost = "0a6c1f3e-7d2b-4c55-8e21-3f9b6a1d2c44";
        // The content service answers this dentry with an object that has no content, and the
        // row's state must end as "Download failed".
        server.put("/cs.example/v0.1/dentries/" + lost, "{}");
        server.put(FILES, "{\"total\":1,\"items\":[{\"id\":13,\"parent_id\":0,\"is_dir\":0,\"name\":\"lost.txt\","
                + "\"size\":3,\"mime\":\"text/plain\",\"dentry_id\":\"" + lost + "\"," + TIMES + "}]}");
        final RecyclerView list = openFromProvider().findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, "lost.txt").performClick();
        waitUntil(() -> "Download failed".contentEquals(row(list, "lost.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    @Test
    public void searchFindsTheGroupsFilesByKeyword() throws Exception {
        // Search answers are seeded under the search action, and the root listing is empty, so a
        // "notes.txt" row can only come from the search.
        server.put(FILES + "/actions/search", "{\"items\":[{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\","
                + "\"size\":5,\"mime\":\"text/plain\",\"dentry_id\":\"" + NOTES + "\"," + TIMES + "}]}");
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        RestrictFileListActivity activity = openFromProvider();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // SOURCE_TYPE must be 2 when launched from this page; the default 0 makes a missing extra
        // fail.
        assertEquals(2, intent.getIntExtra("SOURCE_TYPE", 0));
        NetdiskSearchActivity search = Robolectric.buildActivity(NetdiskSearchActivity.class, intent).setup().get();
        ((NetdiskSearchView) search.findViewById(R.id.search_view)).setQuery("notes", true);
        final RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("notes.txt", shownNames(results).get(0));
        // The keyword must be the first query parameter of the search request.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FILES + "/actions/search?keyword=notes")));
    }

    /** The folder "Homework" holds "essay.txt"; its list is read with the root's query for parent 11. */
    private static void seedHomework() {
        // Takes the root listing request exactly as the page sent it, so the folder's seeded path
        // keeps every parameter and only swaps parent_id 0 for 11, the id of Homework. It must run
        // after the root has loaded, or get() throws NoSuchElementException.
        String root = server.received().stream().filter(r -> r.startsWith("GET " + FILES + "?parent_id=0")).findFirst().get();
        String query = root.substring(("GET " + FILES + "?").length()).replace("parent_id=0", "parent_id=11");
        // Seeded under the full path with its query, so the tests expect the folder read to get
        // essay.txt while the bare FILES path still answers the root listing.
        server.put(FILES + "?" + query, "{\"total\":1,\"items\":[{\"id\":21,\"parent_id\":11,\"is_dir\":0,"
                + "\"name\":\"essay.txt\",\"size\":4,\"mime\":\"text/plain\",\"dentry_id\":\"7c1d2e3f-4a5b-4c6d-8e7f-901a2b3c4d5e\"," + TIMES + "}]}");
    }

    @Test
    public void openingAFolderListsItsFilesAndBackReturnsToTheGroupsRoot() throws Exception {
        final RecyclerView list = openSeededList();
        // The list's parent view carries the owning activity as its context.
        RestrictFileListActivity activity = (RestrictFileListActivity) ((View) list.getParent()).getContext();
        seedHomework();
        row(list, "Homework").performClick();
        waitUntil(() -> "[essay.txt]".equals(shownNames(list).toString()));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FILES + "?parent_id=11")));

        // The first back leaves the folder for the root listing without finishing the page; a
        // second back at the root finishes it.
        activity.onBackPressed();
        waitUntil(() -> shownNames(list).contains("Homework") && shownNames(list).contains("notes.txt"));
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadedFileOpensInItsViewerAndOneDeletedOnTheDeviceIsDownloadedAgain() throws Exception {
        String report = "3e4f5a6b-7c8d-4e9f-a0b1-c2d3e4f5a6b7";
        server.put("/cs.example/v0.1/dentries/" + report, "{\"dentry_id\":\"" + report + "\",\"content\":\""
                + Base64.encodeToString("marks".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        server.put(FILES, "{\"total\":1,\"items\":[{\"id\":14,\"parent_id\":0,\"is_dir\":0,\"name\":\"report.txt\","
                + "\"size\":5,\"mime\":\"text/plain\",\"dentry_id\":\"" + report + "\"," + TIMES + "}]}");
        final RecyclerView list = openFromProvider().findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, "report.txt").performClick();
        final File[] downloaded = new File[1];
        // Waits for the "Downloaded" state and the download record's file together, keeping the
        // file for the path check below.
        waitUntil(() -> "Downloaded".contentEquals(row(list, "report.txt").findViewById(R.id.v_download_state).getContentDescription())
                && (downloaded[0] = downloadedFile(list, "report.txt")) != null);

        // A second click on a downloaded file opens it rather than downloading; the viewer
        // intent's data path must equal the downloaded file's.
        row(list, "report.txt").performClick();
        Intent view = viewerStartedByTheNetdisk();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(downloaded[0].getAbsolutePath(), view.getData().getPath());

        // After the local file is deleted, a click must show the toast and download again,
        // rewriting the 5 bytes of "marks" to the same path.
        assertTrue(downloaded[0].delete());
        row(list, "report.txt").performClick();
        assertEquals("The downloaded file was deleted; it is downloaded again", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> downloaded[0].length() == 5
                && "Downloaded".contentEquals(row(list, "report.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    /**
     * The netdisk opens a file from the application context that its injection keeps once a process (the first
     * Application of this test JVM), so the viewer's intent is found in that context's instrumentation.
     */
    private static Intent viewerStartedByTheNetdisk() {
        Context context = ReflectionHelpers.getField(new LocalFileUtil(), "mContext");
        // From the context's base context, its main thread's instrumentation is taken and its
        // shadow extracted, because that instrumentation records what this context starts.
        Object thread = ReflectionHelpers.getField(((ContextWrapper) context).getBaseContext(), "mMainThread");
        Object instrumentation = Shadow.extract(ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation"));
        Intent started;
        Intent viewer = null;
        // Drains every recorded start and keeps the last ACTION_VIEW intent, so other starts don't
        // hide the viewer; the result is null if there was none.
        while ((started = ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivity")) != null) {
            viewer = Intent.ACTION_VIEW.equals(started.getAction()) ? started : viewer;
        }
        return viewer;
    }

    /** The first page of a search answers the results; the page after the last result is empty. */
    private static void seedSearch(String keyword, String items) {
        // The first page is keyed with its exact keyword and $limit=20; any other search request,
        // such as a following page, gets the bare path's empty answer.
        server.put(FILES + "/actions/search?keyword=" + keyword + "&$limit=20", "{\"items\":[" + items + "]}");
        server.put(FILES + "/actions/search", "{\"items\":[]}");
    }

    /** Searches the group's files for the keyword and returns the results list once it holds them. */
    private static RecyclerView search(RestrictFileListActivity activity, String keyword) throws Exception {
        // The search menu starts NetdiskSearchActivity, which is built from that intent; setQuery
        // with submit true runs the search at once.
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        NetdiskSearchActivity search = Robolectric.buildActivity(NetdiskSearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((NetdiskSearchView) search.findViewById(R.id.search_view)).setQuery(keyword, true);
        // The results fill asynchronously, so callers wait on the adapter's count.
        return search.findViewById(R.id.recyclerView);
    }

    @Test
    public void aSearchedFolderOpensOnTheGroupsPage() throws Exception {
        RecyclerView root = openSeededList();
        // The folder listing is seeded from the root request before searching, so the page opened
        // from the result can read essay.txt.
        seedHomework();
        seedSearch("Home", "{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}");
        final RecyclerView results = search((RestrictFileListActivity) ((View) root.getParent()).getContext(), "Home");
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        row(results, "Homework").performClick();
        // A folder result starts a new RestrictFileListActivity instead of opening inside the
        // search page.
        Intent intent = shadowOf((Activity) results.getContext()).getNextStartedActivity();
        assertEquals(RestrictFileListActivity.class.getName(), intent.getComponent().getClassName());
        final RecyclerView folder = Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get().findViewById(R.id.rv_content);
        waitUntil(() -> "[essay.txt]".equals(shownNames(folder).toString()));
    }

    @Test
    public void aSearchedFileDownloadsOnClickAndIsDeletedFromTheResults() throws Exception {
        String plan = "9a8b7c6d-5e4f-4a3b-8c2d-1e0f9a8b7c6d";
        server.put("/cs.example/v0.1/dentries/" + plan, "{\"dentry_id\":\"" + plan + "\",\"content\":\""
                + Base64.encodeToString("week1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        seedSearch("plan", "{\"id\":15,\"parent_id\":0,\"is_dir\":0,\"name\":\"plan.txt\","
                + "\"size\":5,\"mime\":\"text/plain\",\"dentry_id\":\"" + plan + "\"," + TIMES + "}");
        // An empty root listing, so the group page has no rows of its own.
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        final RecyclerView results = search(openFromProvider(), "plan");
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        row(results, "plan.txt").performClick();
        waitUntil(() -> "Downloaded".contentEquals(row(results, "plan.txt").findViewById(R.id.v_download_state).getContentDescription()));
        // The file lookup goes through the result row's view holder and the download record, as on
        // the group page.
        assertEquals(5, downloadedFile(results, "plan.txt").length());

        row(results, "plan.txt").performLongClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_content);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt(1).performClick();
        // Reseeded with no items before the delete is confirmed, so any search read after the
        // delete also finds nothing.
        seedSearch("plan", "");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> results.getAdapter().getItemCount() == 0);
        // Both the "Deleted" toast and a remove request naming item id 15 are required.
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FILES + "/actions/remove")
                && r.contains("\"item_ids\":[15]")));
    }

    @Test
    public void aSearchWithoutResultsSaysSo() throws Exception {
        seedSearch("nothing", "");
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        RecyclerView results = search(openFromProvider(), "nothing");
        // The no-result view must quote the keyword that found nothing.
        final TextView noResult = ((Activity) results.getContext()).findViewById(R.id.tv_no_result);
        waitUntil(() -> "No results for \"nothing\"".contentEquals(noResult.getText()));
    }

    /** The file that a row's download writes, as the netdisk's download record keeps it. */
    private static File downloadedFile(RecyclerView list, String name) {
        // The row's view holder gives the dentry bound to it, and the SDK's download utility maps
        // that to its transmit record.
        NetDiskDentry dentry = ((ItemViewFactory.DentryViewHolder) list.getChildViewHolder(row(list, name))).getDentry();
        TransmitDentry download = NetDiskSdk.INSTANCE.getDownloadUploadUtil().getDownloadTransmitDentry(dentry);
        // Null while no record exists, which keeps waitUntil polling instead of failing.
        return download == null ? null : new File(download.getLocalPath());
    }
}
