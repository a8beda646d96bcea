/*
 * Drives the user's netdisk screens in Robolectric against one local HTTP server, and checks both
 * the views and the requests that server recorded. Each test sets the server's responses with put,
 * refuse and hold before it acts. The server is started once for the class and its base URL is
 * published under AppFactory.SERVER_SETTING, so every test shares its registered responses and its
 * received log. Most tests sign in, seed a root holding folder 11 "Homework" and file 12
 * "notes.txt", open netdisk_main through AppFactory, and act on rows found by name. Entries of
 * received() are matched as "METHOD path body" strings, and tests that write transfer records
 * delete them in finally blocks.
 */
package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.row;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.shownNames;
import static com.nd.android.sdp.netdisk.GroupHistoryFilesTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.slp.student.TestStudentApplication;
import com.nd.android.sdp.netdisk.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.NetdiskSearchActivity;
import com.nd.android.sdp.netdisk.ui.widget.searchView.NetdiskSearchView;
import com.nd.android.sdp.netdisk.ui.activity.debug.ComponentTestActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.nd.sdp.android.common.search_widget.SearchActivity;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.StandInServer;

/** The user's own netdisk pages, opened as its file list opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserNetdiskTest {
    /**
     * Shared by every test, so a response put by one test stays registered for the tests that run
     * after it unless they put their own.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Runs before any test, because the base URL published next must exist before the app
        // sends its first request.
        server = StandInServer.start(null);
        // Points the app's service calls at this server; each assertion on server.received()
        // depends on it.
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Account for "student" with user_id 42; the 42 reappears as the cs_path "/netdisk/42"
        // that uploads are stored under.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\":42,\"nick_name\":\"Student\",\"password\":\"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        // The setting is cleared before the server stops, so nothing later reads a URL of a
        // stopped server.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /**
     * Every netdisk file path starts with this prefix; the 7 matches the tenant_id that the seeded
     * roots response returns.
     */
    private static final String TENANT = "/netdisk.svc.example/v0.1/tenants/7";
    /**
     * Dentry id of notes.txt, used in content-service paths and as the base of the ten ids built
     * in the selection-limit test.
     */
    private static final String NOTES = "5b0e6d2c-2f4e-4e3b-9a55-0c1f5b7a3e11";
    /**
     * JSON fragment spliced into every seeded item so each entry carries both timestamps.
     */
    private static final String TIMES = "\"create_time\":\"2020-01-02T03:04:05.000+0800\",\"update_time\":\"2020-01-02T03:04:05.000+0800\"";

    /** The user signs in; the user's root holds the folder "Homework" and the file "notes.txt". */
    private static void seedNetdisk() throws Exception {
        // Signs in with the account registered in startServer, so the netdisk reads the space of
        // user 42.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        // The root answer gives tenant 7, which makes the app request files under TENANT, and
        // "/netdisk/42" as the content path.
        server.put("/netdisk.svc.example/v0.1/roots", "{\"tenant_id\":7,\"cs_path\":\"/netdisk/42\"}");
        // Two root entries, so listOf's wait for exactly two rows fits every screen opened from
        // this seed.
        server.put(TENANT + "/files", "{\"total\":2,\"items\":["
                + "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\",\"size\":5,\"mime\":\"text/plain\","
                + "\"dentry_id\":\"" + NOTES + "\"," + TIMES + "},"
                + "{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
    }

    /**
     * Seeding must come first because openMain only opens the page; it signs nobody in and
     * registers no listing.
     */
    private static FileListActivity openNetdisk() throws Exception {
        seedNetdisk();
        return openMain();
    }

    /** Opens netdisk_main as the Mine screen's row does. */
    private static FileListActivity openMain() {
        // goPage starts the page through the application, so the started intent is read from the
        // application's shadow, not from an activity.
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.social.netdisk/netdisk_main");
        // A page that another flow posts on the main loop (slp_init, once under load) may come first.
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Skips every started intent that is not FileListActivity; if the queue runs out, intent
        // becomes null and the next assertion fails, naming null as the class found.
        while (intent != null && !FileListActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(application).getNextStartedActivity();
        }
        assertEquals(FileListActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the first listing
        // request is already under way on return.
        return Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
    }

    @Test
    public void netdiskMainListsTheUsersFiles() throws Exception {
        // rv_content is the list that shows the current folder's entries.
        final RecyclerView list = openNetdisk().findViewById(R.id.rv_content);
        // Waits for both seeded entries; the adapter is checked for null first because it may be
        // set only after the listing arrives.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(shownNames(list).contains("Homework"));
        assertTrue(shownNames(list).contains("notes.txt"));
    }

    /**
     * Returns the list once it shows exactly two rows, so it suits only screens whose first
     * listing holds two entries, as the seeded root does.
     */
    private static RecyclerView listOf(Activity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Long-presses the row and taps the menu entry with the given id. */
    private static void menu(RecyclerView list, String name, int entry) {
        // The long press opens a dialog; getLatestDialog then picks that dialog, so no other
        // dialog may open between the two calls.
        row(list, name).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void openingAFolderListsItsFilesAndBackReturnsToTheRoot() throws Exception {
        FileListActivity activity = openNetdisk();
        RecyclerView list = listOf(activity);
        // Takes the exact root listing request the app sent, with all its query parameters, so the
        // folder's listing can be registered under a matching path.
        String root = server.received().stream().filter(r -> r.startsWith("GET " + TENANT + "/files?parent_id=0")).findFirst().get();
        // substring(4) drops "GET "; for example "GET
        // /netdisk.svc.example/v0.1/tenants/7/files?parent_id=0&…" becomes the same path with
        // parent_id=11, the Homework folder's listing.
        server.put(root.substring(4).replace("parent_id=0", "parent_id=11"), "{\"total\":1,\"items\":[{\"id\":21,\"parent_id\":11,\"is_dir\":0,"
                + "\"name\":\"essay.txt\",\"size\":4,\"dentry_id\":\"7c1d2e3f-4a5b-4c6d-8e7f-901a2b3c4d5e\"," + TIMES + "}]}");
        // Opening the folder replaces the root rows in the same RecyclerView, which is why the
        // list object is reused below.
        row(list, "Homework").performClick();
        waitUntil(() -> "[essay.txt]".equals(shownNames(list).toString()));
        // Back goes up to the root instead of closing the page, as the final assertion checks.
        activity.onBackPressed();
        waitUntil(() -> shownNames(list).size() == 2);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void clickingAFileDownloadsItFromTheContentService() throws Exception {
        // The content body is "hello" in Base64 without line breaks, registered under notes.txt's
        // dentry id.
        server.put("/cs.example/v0.1/dentries/" + NOTES, "{\"content\":\""
                + Base64.encodeToString("hello".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}");
        RecyclerView list = listOf(openNetdisk());
        row(list, "notes.txt").performClick();
        // The row reports the finished download through its content description, not through
        // visible text.
        waitUntil(() -> "Downloaded".contentEquals(row(list, "notes.txt").findViewById(R.id.v_download_state).getContentDescription()));
    }

    @Test
    public void renamingAFilePatchesItsNameAndShowsIt() throws Exception {
        // The answer to the rename request on file 12 is registered before the page opens.
        server.put(TENANT + "/files/12", "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\"," + TIMES + "}");
        RecyclerView list = listOf(openNetdisk());
        menu(list, "notes.txt", R.id.tv_rename);
        // Idling the main looper lets the rename dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        rename.getInputEditText().setText("todo");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shownNames(list).contains("todo.txt"));
        assertTrue(server.received().contains("PATCH " + TENANT + "/files/12 {\"name\":\"todo.txt\"}"));
    }

    @Test
    public void aRenameDialogThatThePageMakesAgainStillRenamesTheFile() throws Exception {
        server.put(TENANT + "/files/12", "{\"id\":12,\"parent_id\":0,\"is_dir\":0,\"name\":\"notes.txt\"," + TIMES + "}");
        // A controller is kept here, unlike in openMain, because recreate() needs one; it is built
        // from the intent of the page openNetdisk opened.
        ActivityController<FileListActivity> page = Robolectric.buildActivity(FileListActivity.class, openNetdisk().getIntent()).setup();
        menu(listOf(page.get()), "notes.txt", R.id.tv_rename);
        shadowOf(Looper.getMainLooper()).idle();
        // As after a rotation: the page and its dialog are made again from their saved state.
        page.recreate();
        // After recreate the controller holds a new activity, so its list is fetched again instead
        // of reusing the one before.
        RecyclerView list = listOf(page.get());
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The rebuilt dialog still shows the file's base name "notes" as its hint, which shows its
        // state survived recreation.
        assertEquals("notes", rename.getInputEditText().getHint().toString());
        rename.getInputEditText().setText("todo");
        rename.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shownNames(list).contains("todo.txt"));
    }

    @Test
    public void deletingAFileAsksTheServerAndRemovesItsRow() throws Exception {
        RecyclerView list = listOf(openNetdisk());
        menu(list, "notes.txt", R.id.tv_delete);
        // Only Homework is left, so the deleted row leaves the list after the remove request.
        waitUntil(() -> "[Homework]".equals(shownNames(list).toString()));
        // The remove request names file 12 in item_ids.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/remove")
                && r.contains("\"item_ids\":[12]")));
    }

    /**
     * Checks the folder in the directory list that the caller opened for a result and hands the choice back. The
     * intent comes as the platform delivers it: parcelled, the folder path (a Stack) arrives as a list.
     */
    private static void pickFolder(Activity caller, String folder) throws Exception {
        // The caller must already have started the directory list for a result; its intent is
        // taken from the caller's shadow.
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        Parcel parcel = Parcel.obtain();
        // Writing to and reading back from a parcel makes the extras arrive in the form the
        // platform delivers them in.
        pick.intent.writeToParcel(parcel, 0);
        // The position is reset to 0 so that createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        DirectoryListActivity directories = Robolectric.buildActivity(DirectoryListActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView folders = directories.findViewById(R.id.rvDir);
        // The list must show exactly the one given folder; with any other rows the wait never
        // ends.
        waitUntil(() -> folders.getAdapter() != null && ("[" + folder + "]").equals(shownNames(folders).toString()));
        ((CheckBox) row(folders, folder).findViewById(R.id.cb)).setChecked(true);
        directories.findViewById(R.id.btnSelect).performClick();
        // Select closes the directory list at once, so its result intent is ready to hand back.
        assertTrue(directories.isFinishing());
        // The result is delivered with the original request intent, so the caller matches it to
        // its pending request.
        shadowOf(caller).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(directories).getResultIntent());
    }

    @Test
    public void movingAFileIntoAFolderPickedInTheDirectoryList() throws Exception {
        // The move first reads the folder for an entry of the same name: "Homework" is empty.
        server.put(TENANT + "/files?parent_id=11&$order=update_time&$sort=asc&$offset=0&limit=200", "{\"total\":0,\"items\":[]}");
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        menu(list, "notes.txt", R.id.tv_move);
        pickFolder(files, "Homework");
        // The moved file leaves the root listing, leaving only Homework.
        waitUntil(() -> "[Homework]".equals(shownNames(list).toString()));
        // The move request targets folder 11 and carries item 12.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/move")
                && r.contains("\"target_id\":11") && r.contains("\"item_ids\":[12]")));
    }

    @Test
    public void saveToNetdiskEventStoresAKnownFileInThePickedFolder() throws Exception {
        // This test seeds its own root, which holds only Homework, so the directory list shows a
        // single folder.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        server.put("/netdisk.svc.example/v0.1/roots", "{\"tenant_id\":7,\"cs_path\":\"/netdisk/42\"}");
        server.put(TENANT + "/files", "{\"total\":1,\"items\":[{\"id\":11,\"parent_id\":0,\"is_dir\":1,\"name\":\"Homework\"," + TIMES + "}]}");
        // The content service knows a file by this MD5 and answers with its dentry id and a Base64
        // body.
        server.put("/cs.example/v0.1/md5/a08bb824ce63e1851ce5335ea49d90ee", "{\"dentry_id\":\"9d8c7b6a-5f4e-4d3c-8b2a-190817263544\",\"content\":\"aGk=\"}");
        // Answer to the request that registers the stored file in folder 11.
        server.put("POST " + TENANT + "/files", "{\"id\":31,\"parent_id\":11,\"is_dir\":0,\"name\":\"pic.jpg\"," + TIMES + "}");
        ComponentTestActivity launcher = Robolectric.buildActivity(ComponentTestActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.rootLayout)).getChildAt(2).performClick();
        // Idling lets the event's handler start the directory list before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        DirectoryListActivity directories = Robolectric.buildActivity(DirectoryListActivity.class, intent).setup().get();
        RecyclerView folders = directories.findViewById(R.id.rvDir);
        waitUntil(() -> folders.getAdapter() != null && "[Homework]".equals(shownNames(folders).toString()));
        ((CheckBox) row(folders, "Homework").findViewById(R.id.cb)).setChecked(true);
        directories.findViewById(R.id.btnSelect).performClick();
        // Finishing comes only after the save completes, so this wait is needed before the
        // received log is checked.
        waitUntil(directories::isFinishing);
        // The trailing space in "files " excludes /files/actions/… paths; the stored name only has
        // to end in "_pic.jpg", and the known MD5 is sent along with it.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":11") && r.contains("_pic.jpg\"") && r.contains("\"md5\":\"a08bb824ce63e1851ce5335ea49d90ee\"")));
    }

    /** Taps an entry of the file list's "More" menu. */
    private static void more(FileListActivity files, int entry) {
        // The "More" item opens a popup window, not a dialog, so the entry is looked up in the
        // application's latest popup.
        shadowOf(files).clickMenuItem(R.id.menu_more);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    @Test
    public void newFolderIsMadeInTheFolderShown() throws Exception {
        // Answer to the create request: folder 14 "Reports" in the root.
        server.put("POST " + TENANT + "/files", "{\"id\":14,\"parent_id\":0,\"is_dir\":1,\"name\":\"Reports\"," + TIMES + "}");
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        // Idling after the click lets the name dialog show.
        shadowOf(files).clickMenuItem(R.id.menu_create_folder);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog create = (MaterialDialog) ShadowDialog.getLatestDialog();
        create.getInputEditText().setText("Reports");
        create.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> shownNames(list).contains("Reports"));
        // parent_id 0 shows the folder is made in the root, the folder on screen.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":0") && r.contains("\"name\":\"Reports\"")));
    }

    @Test
    public void aPickedFileIsUploadedToTheContentServiceAndListed() throws Exception {
        server.put("POST " + TENANT + "/files", "{\"id\":15,\"parent_id\":0,\"is_dir\":0,\"name\":\"report.txt\",\"size\":6,"
                + "\"dentry_id\":\"2f3e4d5c-6b7a-4897-a6b5-c4d3e2f1a0b9\"," + TIMES + "}");
        // A real file in the cache directory, so the upload has six bytes to read.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.txt");
        Files.write(picked.toPath(), "report".getBytes(StandardCharsets.UTF_8));
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        more(files, R.id.ll_upload_file);
        ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
        // Uploading starts the system content picker for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The pick is answered with a file URI of the cached file, as a picker would return one.
        shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(() -> shownNames(list).contains("report.txt"));
        // The stored path is the root's cs_path "/netdisk/42" followed by the file name.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("PUT /cs.example/v0.1/dentries/")
                && r.contains("\"path\":\"/netdisk/42/report.txt\"")));
        // After storing, the file is registered in the root (parent_id 0) under its own name.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                && r.contains("\"parent_id\":0") && r.contains("\"name\":\"report.txt\"")));
    }

    @Test
    public void transferListOpensFromTheMoreMenuAndShowsNoUploads() throws Exception {
        FileListActivity files = openNetdisk();
        more(files, R.id.ll_uploading_list);
        Intent intent = shadowOf(files).getNextStartedActivity();
        // The "More" entry starts UploadingActivity directly, not for a result.
        assertEquals(UploadingActivity.class.getName(), intent.getComponent().getClassName());
        UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        TextView info = transfers.findViewById(R.id.tv_loading_info);
        // With no transfer records the loading text says "No uploads" instead of showing rows.
        waitUntil(() -> "No uploads".contentEquals(info.getText()));
    }

    @Test
    public void viewTypeSwitchesToTheGridAndIsKept() throws Exception {
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        // The switch applies to the open list at once.
        more(files, R.id.ll_viewtype);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // A second page opened afterwards also starts as a grid, so the choice is kept beyond the
        // first activity.
        assertTrue(listOf(openNetdisk()).getLayoutManager() instanceof GridLayoutManager);
    }

    /** The debug launcher's "choose file" asks netdisk_main?need_url=true for a result: the checked file comes back. */
    @Test
    public void choosingAFileHandsItBackWithItsAddressToThePageThatAsked() throws Exception {
        // Seeds and signs in without opening a page, because the launcher starts the chooser
        // itself.
        seedNetdisk();
        ComponentTestActivity launcher = Robolectric.buildActivity(ComponentTestActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.rootLayout)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        // The launcher asks with request code 17; the chooser's result is matched to it.
        assertEquals(17, pick.requestCode);
        // The chooser is built with the launcher's request intent, so it carries need_url=true.
        ChooseNetDiskFileActivity choose = Robolectric.buildActivity(ChooseNetDiskFileActivity.class, pick.intent).setup().get();
        // A tap checks the row instead of opening the file.
        row(listOf(choose), "notes.txt").performClick();
        shadowOf(choose).clickMenuItem(R.id.menu_send);
        // Sending finishes the chooser only after the download address is ready.
        waitUntil(choose::isFinishing);
        // The wait shown meanwhile cannot be cancelled by the user.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // send_list holds one map per checked file.
        List<Map<String, Object>> sent = (List<Map<String, Object>>) shadowOf(choose).getResultIntent().getSerializableExtra("send_list");
        assertEquals(1, sent.size());
        assertEquals("notes.txt", sent.get(0).get("file_name"));
        // The address starts with the server's base URL and notes.txt's dentry path, so it points
        // at the content service.
        assertTrue(String.valueOf(sent.get(0).get("download_url")).startsWith(server.baseUrl() + "/cs.example/v0.1/dentries/" + NOTES));
    }

    /** The choice sends nothing when nothing is checked, and takes nine files at most. */
    @Test
    public void choosingNothingSaysSoAndATenthFileIsRefused() throws Exception {
        seedNetdisk();
        // Builds ten file entries, ids 101 to 110, named file1.txt to file10.txt.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // Each dentry id keeps the first 34 characters of NOTES and appends 10+i: i=1 gives
            // "…3e11", the same as NOTES, and i=10 gives "…3e20".
            items.append(i == 1 ? "" : ",").append("{\"id\":").append(100 + i).append(",\"parent_id\":0,\"is_dir\":0,\"name\":\"file")
                    .append(i).append(".txt\",\"size\":1,\"dentry_id\":\"").append(NOTES.substring(0, 34)).append(10 + i).append("\",").append(TIMES).append("}");
        }
        // Replaces the seeded root listing, so the chooser shows these ten files instead.
        server.put(TENANT + "/files", "{\"total\":10,\"items\":[" + items + "]}");
        // Built without an intent, so need_url is not set here.
        ChooseNetDiskFileActivity choose = Robolectric.buildActivity(ChooseNetDiskFileActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Send with nothing checked shows a toast and keeps the chooser open.
        shadowOf(choose).clickMenuItem(R.id.menu_send);
        assertEquals("Nothing is selected", ShadowToast.getTextOfLatestToast());
        assertTrue(!choose.isFinishing());

        // Taps all ten rows: the first nine are checked, the tenth raises the toast below.
        for (int i = 1; i <= 10; i++) {
            row(list, "file" + i + ".txt").performClick();
        }
        assertEquals("Too many files are selected", ShadowToast.getTextOfLatestToast());
        // The refused tenth row stays unchecked.
        assertTrue(!((CheckBox) row(list, "file10.txt").findViewById(R.id.cb_action)).isChecked());
        shadowOf(choose).clickMenuItem(R.id.menu_send);
        waitUntil(choose::isFinishing);
        // Exactly the nine accepted files are sent.
        assertEquals(9, ((List<?>) shadowOf(choose).getResultIntent().getSerializableExtra("send_list")).size());
    }

    /** The long press's share makes a link for the period picked and copies it; a refused share says so. */
    @Test
    public void sharingAFileCopiesTheLinkOfItsShareAndARefusedShareSaysSo() throws Exception {
        String shares = "/netdisk.svc.example/v0.1/shares";
        // Answer to the share request: share 5 and its link.
        server.put("POST " + shares, "{\"share_id\":5,\"link\":\"https://share.example/s/5\"}");
        FileListActivity files = openNetdisk();
        RecyclerView list = listOf(files);
        menu(list, "notes.txt", R.id.tv_share);
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Picking seven days sends a period of 604800, which is 7 × 24 × 3600 seconds.
        share.findViewById(R.id.tv_seven_days).performClick();
        // Copying sends the share request and puts the returned link on the clipboard.
        share.findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) files.getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil(() -> clipboard.hasPrimaryClip() && "https://share.example/s/5".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST " + shares)
                && r.contains("\"file_ids\":[12]") && r.contains("\"period\":604800")));
        // Sharing changes no rows.
        assertEquals(2, shownNames(list).size());

        // From here every share request is answered with status 500.
        server.refuse("POST " + shares, 500);
        menu(list, "notes.txt", R.id.tv_share);
        // The share popup opened again; copying without choosing a period still sends a request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy_link).performClick();
        // The failure appears in a toast with a custom view, so the text is read from its
        // tv_icon_text and not from the toast's own text.
        waitUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "The link could not be copied".contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_icon_text)).getText()));
    }

    /** A failed read of the user's space offers a retry, which lists the files; a folder without files says so. */
    @Test
    public void aFailedReadOffersARetryAndAnEmptyFolderSaysSo() throws Exception {
        // Signs student in first so the netdisk state exists before the other user takes over.
        seedNetdisk();
        // Another user, whose space the netdisk has not read yet.
        server.put("/aqapi.example/v0.93/accounts/pupil", "{\"user_id\":43,\"nick_name\":\"Pupil\",\"password\":\"secret\"}");
        UCManager.getInstance().login("pupil", "secret", null, null, null, null, null);
        // An unreadable root answer makes the first read fail.
        server.put("/netdisk.svc.example/v0.1/roots", "not json");
        FileListActivity files = openMain();
        TextView info = files.findViewById(R.id.tv_loading_info);
        // The failed read turns the loading text into a retry prompt.
        waitUntil(() -> "Loading failed, tap to retry".contentEquals(info.getText()));

        // A valid root for user 43 is registered before the retry.
        server.put("/netdisk.svc.example/v0.1/roots", "{\"tenant_id\":7,\"cs_path\":\"/netdisk/43\"}");
        // Tapping the prompt reads the root again and then lists the files.
        info.performClick();
        // The root listing still comes from the earlier put and shows the same two entries.
        RecyclerView list = listOf(files);
        // The root listing query is reused with parent_id=11, as in the folder test above.
        String root = server.received().stream().filter(r -> r.startsWith("GET " + TENANT + "/files?parent_id=0")).findFirst().get();
        server.put(root.substring(4).replace("parent_id=0", "parent_id=11"), "{\"total\":0,\"items\":[]}");
        row(list, "Homework").performClick();
        // An empty folder listing shows "This folder is empty" in the same text view.
        waitUntil(() -> "This folder is empty".contentEquals(info.getText()));
    }

    /** The signed-in user's transfer record of an upload of "essay.txt" that a run left unfinished. */
    private static void saveUnfinishedUpload(String transmitId) throws Exception {
        // "essay" is five bytes, matching the size recorded below.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "essay.txt");
        Files.write(picked.toPath(), "essay".getBytes(StandardCharsets.UTF_8));
        // The record is an upload left in the transmitting state, targeting the root (parent 0).
        TransmitDentry.TransmitDentryBuilder upload = new TransmitDentry.TransmitDentryBuilder().setType(TransmitDentry.TRANSMIT_TYPE_UPLOAD)
                .setState(TransmitDentry.TRANSMIT_STATE_TRANSMITING).setLocalPath(picked.getPath()).setSize(5).setParentId(0);
        // The id is set apart from the chain, so callers pick it and delete the record by it
        // later.
        upload.setTransmitId(transmitId);
        // Written straight to the transfer database, as if the app had saved it.
        TransmitDbOperator.getInstance().updateOrSave(upload.builder());
    }

    /** The app starts with the user still signed in (no sign-in event): the upload that its last run left unfinished shows as failed. */
    @Test
    public void aSessionRestoredAtTheStartShowsTheUploadItsLastRunLeftUnfinishedAsFailed() throws Exception {
        seedNetdisk();
        saveUnfinishedUpload("a1b2c3d4-0000-4000-8000-000000000001");
        try {
            // Forgetting the session holder and running init again reproduces an app start with
            // the user still signed in, without a sign-in event.
            TestStudentApplication.forgetNdUc();
            AppFactory.instance().init(RuntimeEnvironment.getApplication());
            FileListActivity files = openMain();
            more(files, R.id.ll_uploading_list);
            // The transfer list comes from the "More" entry of the newly opened page.
            UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
            RecyclerView rows = transfers.findViewById(R.id.rv_content);
            // The one record left transmitting is shown as failed with a retry prompt.
            waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                    && "Failed, tap to retry".contentEquals(((TextView) row(rows, "essay.txt").findViewById(R.id.tv_status)).getText()));
            // A tap uploads it again into the folder it was saved for.
            row(rows, "essay.txt").performClick();
            // The retry registers essay.txt under parent 0, the folder set in
            // saveUnfinishedUpload.
            waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files ")
                    && r.contains("\"name\":\"essay.txt\"") && r.contains("\"parent_id\":0")));
        } finally {
            // The transfer list of the other tests starts empty.
            TransmitDbOperator.getInstance().delete("a1b2c3d4-0000-4000-8000-000000000001");
        }
    }

    /** A sign-out closes the user's netdisk: the next user's transfer list holds none of the uploads of the user before. */
    @Test
    public void afterASignOutTheNextUsersTransferListHoldsNoneOfThePreviousUsersUploads() throws Exception {
        seedNetdisk();
        Application application = RuntimeEnvironment.getApplication();
        saveUnfinishedUpload("a1b2c3d4-0000-4000-8000-000000000002");
        try {
            // A sign-in event for student, so the transfer list belongs to this user.
            UcComponentUtils.sendLoginEvent(application);
            FileListActivity files = openMain();
            more(files, R.id.ll_uploading_list);
            RecyclerView rows = Robolectric.buildActivity(UploadingActivity.class, shadowOf(files).getNextStartedActivity()).setup().get()
                    .findViewById(R.id.rv_content);
            // The saved record is student's only upload.
            waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && "[essay.txt]".equals(shownNames(rows).toString()));

            // The sign-out closes student's netdisk before pupil signs in.
            UcComponentUtils.sendLogoutEvent(application);
            server.put("/aqapi.example/v0.93/accounts/pupil", "{\"user_id\":43,\"nick_name\":\"Pupil\",\"password\":\"secret\"}");
            UCManager.getInstance().login("pupil", "secret", null, null, null, null, null);
            UcComponentUtils.sendLoginEvent(application);
            files = openMain();
            more(files, R.id.ll_uploading_list);
            UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
            TextView info = transfers.findViewById(R.id.tv_loading_info);
            // Pupil's transfer list is empty even though student's record is still in the
            // database.
            waitUntil(() -> "No uploads".contentEquals(info.getText()));
        } finally {
            // The transfer list of the other tests starts empty.
            UcComponentUtils.sendLogoutEvent(application);
            UCManager.getInstance().login("student", "secret", null, null, null, null, null);
            // The record is deleted only after the sessions are restored.
            TransmitDbOperator.getInstance().delete("a1b2c3d4-0000-4000-8000-000000000002");
        }
    }

    /** Two uploads fail (the netdisk refuses to register them): the transfer list deletes one on a long press and uploads the other again on a tap. */
    @Test
    public void aFailedUploadIsDeletedOnALongPressAndAnotherUploadedAgainOnATap() throws Exception {
        FileListActivity files = openNetdisk();
        listOf(files);
        for (String name : new String[]{"again.txt", "drop.txt"}) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(picked.toPath(), name.getBytes(StandardCharsets.UTF_8));
            // The refusal is set again before each upload, so both registrations fail.
            server.refuse("POST " + TENANT + "/files", 500);
            more(files, R.id.ll_upload_file);
            // Answers the picker request just started by "Upload file" with this file.
            shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picked)));
            // One registration attempt per file before the next upload starts.
            waitUntil(() -> registrations(name) == 1);
        }
        more(files, R.id.ll_uploading_list);
        UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        RecyclerView rows = transfers.findViewById(R.id.rv_content);
        try {
            // Names are sorted because the list's order is not asserted; drop.txt must also show
            // the retry prompt.
            waitUntil(() -> rows.getAdapter() != null && "[again.txt, drop.txt]".equals(shownNames(rows).stream().sorted().collect(Collectors.toList()).toString())
                    && "Failed, tap to retry".contentEquals(((TextView) row(rows, "drop.txt").findViewById(R.id.tv_status)).getText()));
            row(rows, "drop.txt").performLongClick();
            // The long press opens a MaterialDialog whose choices are a ListView.
            ListView menu = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
            // Clicks the first choice through the list's item click, the way a tap on that row
            // reaches the dialog.
            menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
            // Idling lets the confirmation dialog show.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup confirm = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            ((ViewGroup) ((ViewGroup) confirm.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
            // Only again.txt stays after confirming.
            waitUntil(() -> "[again.txt]".equals(shownNames(rows).toString()));

            row(rows, "again.txt").performClick();
            // The tap uploads again.txt once more, making two registrations.
            waitUntil(() -> registrations("again.txt") == 2);
        } finally {
            // The transfer list of the other tests starts empty.
            for (TransmitDentry upload : ((UploadingAdapter) rows.getAdapter()).getDentries()) {
                TransmitDbOperator.getInstance().delete(upload.getTransmitId());
            }
        }
    }

    /**
     * An upload held on the network is paused on a tap in the transfer list: it ends storing nothing; the next tap
     * uploads it again and it is registered once.
     */
    @Test
    public void aRunningUploadIsPausedOnATapAndResumedOnTheNext() throws Exception {
        FileListActivity files = openNetdisk();
        listOf(files);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paused.txt");
        Files.write(picked.toPath(), "paused".getBytes(StandardCharsets.UTF_8));
        // Path of the content PUT that stores the file; counted at the end to prove it was stored
        // once.
        String stored = "PUT /cs.example/v0.1/paths/netdisk/42/paused.txt";
        server.put("POST " + TENANT + "/files", "{\"id\":16,\"parent_id\":0,\"is_dir\":0,\"name\":\"paused.txt\",\"size\":6,"
                + "\"dentry_id\":\"3a4b5c6d-7e8f-4a0b-9c1d-2e3f4a5b6c7d\"," + TIMES + "}");
        // From here the server keeps requests waiting until release, which leaves the upload
        // running.
        server.hold();
        RecyclerView rows;
        try {
            more(files, R.id.ll_upload_file);
            shadowOf(files).receiveResult(shadowOf(files).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(picked)));
            // The file is read and its progress stored before the list opens (the list hears of progress only after its first load).
            waitUntil(() -> TransmitDbOperator.getInstance().getTransmitingList(1, 0).stream().anyMatch(upload -> upload.getTransmitSize() > 0));
            more(files, R.id.ll_uploading_list);
            UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
            rows = transfers.findViewById(R.id.rv_content);
            // The file's progress shows; its token request waits on the network.
            waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                    && row(rows, "paused.txt").findViewById(R.id.donut_progress).getVisibility() == View.VISIBLE);
            // Tapping a running upload pauses it at once, as the status text shows.
            row(rows, "paused.txt").performClick();
            assertEquals("Paused", ((TextView) row(rows, "paused.txt").findViewById(R.id.tv_status)).getText().toString());
        } finally {
            // Released in finally so held requests never block the steps or tests after it.
            server.release();
        }
        try {
            // The paused upload's token comes: it ends there.
            waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/authorize")));
            // The second tap resumes the upload from the start.
            row(rows, "paused.txt").performClick();
            // Exactly one registration, and the row reports the finished file as downloaded.
            waitUntil(() -> registrations("paused.txt") == 1
                    && "Downloaded".contentEquals(row(rows, "paused.txt").findViewById(R.id.v_download_state).getContentDescription()));
            // The content was stored once, so the paused run stored nothing.
            assertEquals(1, server.received().stream().filter(r -> r.startsWith(stored)).count());
        } finally {
            // The transfer list of the other tests starts empty.
            for (TransmitDentry upload : ((UploadingAdapter) rows.getAdapter()).getDentries()) {
                TransmitDbOperator.getInstance().delete(upload.getTransmitId());
            }
        }
    }

    /** The file list's search finds the user's files by keyword; a found file is shared. */
    @Test
    public void searchFindsTheUsersFilesByKeywordAndSharesAFoundOne() throws Exception {
        // The keyword "notes" with a limit of 20 finds notes.txt.
        server.put(TENANT + "/files/actions/search?keyword=notes&$limit=20", "{\"items\":[{\"id\":12,\"parent_id\":0,\"is_dir\":0,"
                + "\"name\":\"notes.txt\",\"size\":5,\"dentry_id\":\"" + NOTES + "\"," + TIMES + "}]}");
        // Any other search answers with no items.
        server.put(TENANT + "/files/actions/search", "{\"items\":[]}");
        FileListActivity files = openNetdisk();
        shadowOf(files).clickMenuItem(R.id.menu_search);
        // Search opens as its own activity, built from the started intent.
        NetdiskSearchActivity search = Robolectric.buildActivity(NetdiskSearchActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        ((NetdiskSearchView) search.findViewById(R.id.search_view)).setQuery("notes", true);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // The results list shows the single found file.
        waitUntil(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("[notes.txt]", shownNames(results).toString());

        // A found file is shared from the results as from the list.
        server.put("POST /netdisk.svc.example/v0.1/shares", "{\"share_id\":6,\"link\":\"https://share.example/s/6\"}");
        row(results, "notes.txt").performLongClick();
        // The long-press menu in the results offers share as the file list's does.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        // Copying without choosing a period still sends the share and copies the link.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        waitUntil(() -> clipboard.hasPrimaryClip() && "https://share.example/s/6".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /** The search page's "Pictures" lists the user's pictures; a found one is moved into a folder picked in the directory list. */
    @Test
    public void searchByTypeListsThePicturesAndMovesAFoundOne() throws Exception {
        // Query for the picture filter; the offset is appended per page.
        String pictures = TENANT + "/files?file_type=PICTURE&$order=update_time&$sort=desc&$offset=";
        server.put(pictures + "0&limit=20", "{\"total\":1,\"items\":[{\"id\":17,\"parent_id\":0,\"is_dir\":0,\"name\":\"photo.jpg\","
                + "\"size\":9,\"dentry_id\":\"6e5d4c3b-2a19-4807-b6a5-948372615041\"," + TIMES + "}]}");
        // The list asks for the page after its last row as it scrolls to the end.
        server.put(pictures + "1&limit=20", "{\"total\":1,\"items\":[]}");
        FileListActivity files = openNetdisk();
        shadowOf(files).clickMenuItem(R.id.menu_search);
        NetdiskSearchActivity search = Robolectric.buildActivity(NetdiskSearchActivity.class, shadowOf(files).getNextStartedActivity()).setup().get();
        // ll_image is the "Pictures" entry of the search page.
        search.findViewById(R.id.ll_image).performClick();
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitUntil(() -> "[photo.jpg]".equals(shownNames(results).toString()));

        row(results, "photo.jpg").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_move).performClick();
        // The search page opened the directory list, so it receives the chosen folder.
        pickFolder(search, "Homework");
        // The move sends file 17 to folder 11.
        waitUntil(() -> server.received().stream().anyMatch(r -> r.startsWith("POST " + TENANT + "/files/actions/move")
                && r.contains("\"target_id\":11") && r.contains("\"item_ids\":[17]")));
    }

    /**
     * The debug launcher's content search asks the source that the netdisk registers; another keyword searches from
     * the first page again (not after the last file found), and a found file opens in the file list.
     */
    @Test
    public void contentSearchFindsTheUsersFilesAndOpensAFoundOne() throws Exception {
        seedNetdisk();
        for (String name : new String[]{"notes", "essay"}) {
            // Each keyword finds one file of its own name, both with notes.txt's dentry id.
            server.put(TENANT + "/files/actions/search?keyword=" + name + "&$limit=20", "{\"items\":[{\"id\":12,\"parent_id\":0,"
                    + "\"is_dir\":0,\"name\":\"" + name + ".txt\",\"size\":5,\"dentry_id\":\"" + NOTES + "\"," + TIMES + "}]}");
        }
        ComponentTestActivity launcher = Robolectric.buildActivity(ComponentTestActivity.class).setup().get();
        ((ViewGroup) launcher.findViewById(R.id.rootLayout)).getChildAt(3).performClick();
        // SearchActivity comes from a search widget library; the netdisk supplies its results.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(android.R.id.edit);
        RecyclerView results = search.findViewById(android.R.id.list);
        for (String name : new String[]{"notes", "essay"}) {
            keyword.setText(name);
            // The search action on the keyword field starts the search.
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Rows are the section header "Netdisk files" and one file name; the second keyword
            // must show only essay.txt, proving the search restarted from the first page.
            waitUntil(() -> ("[Netdisk files, " + name + ".txt]").equals(searchRows(results).toString()));
        }
        // Child 0 is the header, so child 1 is the found file's row.
        results.getChildAt(1).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), opened.getComponent().getClassName());
        // The opened file list receives the chosen entry as the parcelable extra "dentry".
        assertEquals("essay.txt", ((NetDiskDentry) opened.getParcelableExtra("dentry")).getName());
    }

    /** The search screen's rows: the section headers and the names of the files found. */
    private static List<String> searchRows(RecyclerView results) {
        // Measuring and laying out with a fixed size makes the RecyclerView attach its rows before
        // they are read.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i);
            // Header rows are TextViews themselves; file rows keep their name in
            // tv_item_searchresult_filename.
            shown.add(String.valueOf(row instanceof TextView ? ((TextView) row).getText()
                    : ((TextView) row.findViewById(R.id.tv_item_searchresult_filename)).getText()));
        }
        return shown;
    }

    /** How often the netdisk was asked to register an uploaded file of this name. */
    private static long registrations(String name) {
        // The space after "files" keeps /files/actions/… requests out; every matching request
        // counts, whether the server accepted it or refused it.
        return server.received().stream().filter(r -> r.startsWith("POST " + TENANT + "/files ") && r.contains("\"name\":\"" + name + "\"")).count();
    }
}
