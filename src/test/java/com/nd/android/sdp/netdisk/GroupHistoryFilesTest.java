package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.ui.activity.NetdiskSearchActivity;
import com.nd.android.sdp.netdisk.ui.activity.RestrictFileListActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupHistoryFilesTest {
    private static final String FILES = "/im-group-file.svc.example/v0.3/user/42/files";
    private static final String TIMES = "\"create_time\":\"2020-01-02T03:04:05.000+0800\",\"update_time\":\"2020-01-02T03:04:05.000+0800\"";
    private static final String NOTES = "5b0e6d2c-2f4e-4e3b-9a55-0c1f5b7a3e11";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @Before
    public void signIn() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** Opens the group history files page the way the IM menu does: from the provider's item. */
    private static RestrictFileListActivity openFromProvider() throws Exception {
        IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.net_disk.group_hist.provider");
        JSONObject item = new JSONArray(provider.getString("")).getJSONObject(0);
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, item.getString("url"));
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(RestrictFileListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RestrictFileListActivity.class, intent).setup().get();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> shownNames(RecyclerView list) {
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
        server.put(FILES, "{\"total\":2,\"items\":["
                + "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\",\"size\":5,\"mime\":\"text/plain\","
                + "\"dentry_id\":\"" + NOTES + "\"," + TIMES + "},"
                + "{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        RestrictFileListActivity activity = openFromProvider();
        final RecyclerView list = activity.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    private static View row(RecyclerView list, String name) {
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
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FILES + "?parent_id=0")));
    }

    @Test
    public void clickingAFileDownloadsItFromTheContentService() throws Exception {
        server.put("/cs.example/v0.1/dentries/" + NOTES, "{\"dentry_id\":\"" + NOTES + "\",\"content\":\""
                + Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        RecyclerView list = openSeededList();
        View notes = row(list, "notes.txt");
        notes.performClick();
        final File[] downloaded = new File[1];
        waitUntil(() -> (downloaded[0] = find(RuntimeEnvironment.getApplication().getExternalCacheDir(), "notes.txt")) != null
                && downloaded[0].length() == 5);
        assertEquals("hello", new String(Files.readAllBytes(downloaded[0].toPath()), StandardCharsets.UTF_8));
        waitUntil(() -> "Downloaded".contentEquals(row(list, "notes.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    @Test
    public void deletingAFileAsksTheServerAndRemovesItsRow() throws Exception {
        RecyclerView list = openSeededList();
        row(list, "notes.txt").performLongClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_content);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, 1920);
        menu.getChildAt(1).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + FILES + "/actions/remove")
                && r.contains("\"item_ids\":[12]")));
        assertEquals("[Homework]", shownNames(list).toString());
    }

    @Test
    public void listShowsAnEmptyFolderAndAFailedRead() throws Exception {
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        final TextView empty = openFromProvider().findViewById(R.id.tv_loading_info);
        waitUntil(() -> "This folder is empty".contentEquals(empty.getText()));

        server.put(FILES, "not json");
        final TextView failed = openFromProvider().findViewById(R.id.tv_loading_info);
        waitUntil(() -> "Loading failed, tap to retry".contentEquals(failed.getText()));
    }

    @Test
    public void aFileMissingOnTheContentServiceShowsAFailedDownload() throws Exception {
        String lost = "0a6c1f3e-7d2b-4c55-8e21-3f9b6a1d2c44";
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
        server.put(FILES + "/actions/search", "{\"items\":[{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\","
                + "\"size\":5,\"mime\":\"text/plain\",\"dentry_id\":\"" + NOTES + "\"," + TIMES + "}]}");
        server.put(FILES, "{\"total\":0,\"items\":[]}");
        RestrictFileListActivity activity = openFromProvider();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("SOURCE_TYPE", 0));
        NetdiskSearchActivity search = Robolectric.buildActivity(NetdiskSearchActivity.class, intent).setup().get();
        ((NetdiskSearchView) search.findViewById(R.id.search_view)).setQuery("notes", true);
        final RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("notes.txt", shownNames(results).get(0));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("GET " + FILES + "/actions/search?keyword=notes")));
    }

    private static File find(File dir, String suffix) {
        File[] files = dir == null ? null : dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            File found = file.isDirectory() ? find(file, suffix) : file.getName().endsWith(suffix) ? file : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
