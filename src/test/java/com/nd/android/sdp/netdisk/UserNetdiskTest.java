package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.row;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.shownNames;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.debug.ComponentTestActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.android.sdp.netdisk.ui.activity.UploadingActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.StandInServer;

/** The user's own netdisk pages, opened as its file list opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserNetdiskTest {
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

    private static final String TENANT = "/netdisk.svc.example/v0.1/tenants/7";
    private static final String TIMES = "\"create_time\":\"2020-01-02T03:04:05.000+0800\",\"update_time\":\"2020-01-02T03:04:05.000+0800\"";

    /** The user's root holds the folder "Homework" and the file "notes.txt". */
    private static FileListActivity openNetdisk() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        server.put("/netdisk.svc.example/v0.1/roots", "{\"tenant_id\":7,\"cs_path\":\"/netdisk/42\"}");
        server.put(TENANT + "/files", "{\"total\":2,\"items\":["
                + "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\",\"size\":5,\"mime\":\"text/plain\","
                + "\"dentry_id\":\"5b0e6d2c-2f4e-4e3b-9a55-0c1f5b7a3e11\"," + TIMES + "},"
                + "{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.netdisk/netdisk_main");
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
    }

    @Test
    public void netdiskMainListsTheUsersFiles() throws Exception {
        final RecyclerView list = openNetdisk().findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shownNames(list).contains("Homework"));
        assertTrue(shownNames(list).contains("notes.txt"));
    }

    private static RecyclerView listOf(Activity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Long-presses the row and taps the menu entry with the given id. */
    private static void menu(RecyclerView list, String name, int entry) {
        row(list, name).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void openingAFolderListsItsFilesAndBackReturnsToTheRoot() throws Exception {
        FileListActivity activity = openNetdisk();
        RecyclerView list = listOf(activity);
        String root = server.received().stream().filter(r -> r.startsWith("GET " + TENANT + "/files?parent_id=0")).findFirst().get();
        server.put(root.substring(4).replace("parent_id=0", "parent_id=11"), "{\"total\":1,\"items\":[{\"id\":21,\"parent_id\":11,\"is_dir\":0,"
                + "\"name\":\"essay.txt\",\"size\":4,\"dentry_id\":\"7c1d2e3f-4a5b-4c6d-8e7f-901a2b3c4d5e\"," + TIMES + "}]}");
        row(list, "Homework").performClick();
        waitUntil(() -> "[essay.txt]".equals(shownNames(list).toString()));
        activity.onBackPressed();
        waitUntil(() -> shownNames(list).size() == 2);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void clickingAFileDownloadsItFromTheContentService() throws Exception {
        server.put("/cs.example/v0.1/dentries/5b0e6d2c-2f4e-4e3b-9a55-0c1f5b7a3e11", "{\"content\":\""
                + Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        RecyclerView list = listOf(openNetdisk());
        row(list, "notes.txt").performClick();
        waitUntil(() -> "Downloaded".contentEquals(row(list, "notes.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    @Test
    public void renamingAFilePatchesItsNameAndShowsIt() throws Exception {
        server.put(TENANT + "/files/12", "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\"," + TIMES + "}");
        RecyclerView list = listOf(openNetdisk());
        menu(list, "notes.txt", R.id.tv_rename);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("todo");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shownNames(list).contains("todo.txt"));
        assertTrue(server.received().contains("PATCH " + TENANT + "/files/12 {\"name\":\"todo.txt\"}"));
    }

    @Test
    public void deletingAFileAsksTheServerAndRemovesItsRow() throws Exception {
        RecyclerView list = listOf(openNetdisk());
        menu(list, "notes.txt", R.id.tv_delete);
        waitUntil(() -> "[Homework]".equals(shownNames(list).toString()));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/remove")
                && r.contains("\"item_ids\":[12]")));
    }

    @Test
    public void movingAFileIntoAFolderPickedInTheDirectoryList() throws Exception {
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        menu(list, "notes.txt", R.id.tv_move);
        ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
        // Delivered as the platform delivers it: parcelled, the folder path (a Stack) arrives as a list.
        Parcel parcel = Parcel.obtain();
        pick.intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DirectoryListActivity directories = Robolectric.buildActivity(DirectoryListActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView folders = directories.findViewById(R.id.rvDir);
        waitUntil(() -> folders.getAdapter() != null && "[Homework]".equals(shownNames(folders).toString()));
        ((CheckBox) row(folders, "Homework").findViewById(R.id.cb)).setChecked(true);
        directories.findViewById(R.id.btnSelect).performClick();
        assertTrue(directories.isFinishing());
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(directories).getResultIntent());
        waitUntil(() -> "[Homework]".equals(shownNames(list).toString()));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/move")
                && r.contains("\"target_id\":11") && r.contains("\"item_ids\":[12]")));
    }

    @Test
    public void saveToNetdiskEventStoresAKnownFileInThePickedFolder() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        server.put("/netdisk.svc.example/v0.1/roots", "{\"tenant_id\":7,\"cs_path\":\"/netdisk/42\"}");
        server.put(TENANT + "/files", "{\"total\":1,\"items\":[{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        server.put("/cs.example/v0.1/md5/a08bb824ce63e1851ce5335ea49d90ee", "{\"dentry_id\":\"9d8c7b6a-5f4e-4d3c-8b2a-190817263544\",\"content\":\"aGk=\"}");
        server.put("POST " + TENANT + "/files", "{\"id\":31,\"parent_id\":11,\"is_dir\":0,\"name\":\"pic.jpg\"," + TIMES + "}");
        ComponentTestActivity launcher = Robolectric.buildActivity(ComponentTestActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.rootLayout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        DirectoryListActivity directories = Robolectric.buildActivity(DirectoryListActivity.class, intent).setup().get();
        RecyclerView folders = directories.findViewById(R.id.rvDir);
        waitUntil(() -> folders.getAdapter() != null && "[Homework]".equals(shownNames(folders).toString()));
        ((CheckBox) row(folders, "Homework").findViewById(R.id.cb)).setChecked(true);
        directories.findViewById(R.id.btnSelect).performClick();
        waitUntil(directories::isFinishing);
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":11") && r.contains("_pic.jpg\"") && r.contains("\"md5\":\"a08bb824ce63e1851ce5335ea49d90ee\"")));
    }

    /** Taps an entry of the file list's "More" menu. */
    private static void more(FileListActivity files, int entry) {
        shadowOf(files).clickMenuItem(R.id.menu_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void newFolderIsMadeInTheFolderShown() throws Exception {
        server.put("POST " + TENANT + "/files", "{\"id\":14,\"parent_id\":0,\"is_dir\":1,\"name\":\"Reports\"," + TIMES + "}");
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        shadowOf(files).clickMenuItem(R.id.menu_create_folder);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog create = (MaterialDialog) ShadowDialog.getLatestDialog();
        create.getInputEditText().setText("Reports");
        create.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shownNames(list).contains("Reports"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":0") && r.contains("\"name\":\"Reports\"")));
    }

    @Test
    public void aPickedFileIsUploadedToTheContentServiceAndListed() throws Exception {
        server.put("POST " + TENANT + "/files", "{\"id\":15,\"parent_id\":0,\"is_dir\":0,\"name\":\"report.txt\",\"size\":6,"
                + "\"dentry_id\":\"2f3e4d5c-6b7a-4897-a6b5-c4d3e2f1a0b9\"," + TIMES + "}");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.txt");
        Files.write(picked.toPath(), "report".getBytes(StandardCharsets.UTF_8));
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        more(files, R.id.ll_upload_file);
        ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> shownNames(list).contains("report.txt"));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("PUT /cs.example/v0.1/dentries/")
                && r.contains("\"path\":\"/netdisk/42/report.txt\"")));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":0") && r.contains("\"name\":\"report.txt\"")));
    }

    @Test
    public void transferListOpensFromTheMoreMenuAndShowsNoUploads() throws Exception {
        FileListActivity files = openNetdisk();
        more(files, R.id.ll_uploading_list);
        Intent intent = shadowOf(files).getNextStartedActivity();
        assertEquals(UploadingActivity.class.getName(), intent.getComponent().getClassName());
        UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        TextView info = transfers.findViewById(R.id.tv_loading_info);
        waitUntil(() -> "No uploads".contentEquals(info.getText()));
    }

    @Test
    public void viewTypeSwitchesToTheGridAndIsKept() throws Exception {
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        more(files, R.id.ll_viewtype);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(listOf(openNetdisk()).getLayoutManager() instanceof GridLayoutManager);
    }
}
