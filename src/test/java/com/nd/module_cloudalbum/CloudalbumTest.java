/*
 * End-to-end Robolectric tests of the cloud album component: a local HTTP server started once for
 * the class answers canned JSON per path, and its base URL reaches the app through a system
 * property. Each test registers answers, opens a page by its component URL through the app
 * factory, drives menus, rows, dialogs and buttons, then checks what the page shows, the latest
 * toast and the requests the server recorded. Before each test the user signs in and RxJava's IO
 * scheduler is routed to one shared pool; after each test that pool is drained and the hooks
 * reset, so late answers do not reach the next test. waitFor polls an assertion while idling the
 * main looper, and small helpers walk view trees for texts, buttons and list rows.
 */
package com.nd.module_cloudalbum;

import com.nd.module_cloudalbum.sdk.service.UploadPhotoService;
import com.nd.module_cloudalbum.ui.activity.CloudalbumSelectPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUCropActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;

import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_cloudalbum.ui.activity.CloudalbumAllAdmirersListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumBigPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumEditPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoInteractionActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumStatisticsActivity;
import com.nd.module_cloudalbum.ui.activity.UploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgListActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgPlayPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.org.CloudalbumOrgSettingActivity;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import com.nd.module_cloudalbum.sdk.sync.setting.SyncSettingPreferences;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import standin.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CloudalbumTest {
    /**
     * Path prefix of every album service request; both the answers registered with server.put and
     * the request strings matched in received() start with it.
     */
    private static final String ALBUM = "/im-album.svc.example/v0.1";
    /**
     * Shared by all tests and never reset between them, so answers put by one test stay until
     * another put replaces them. received() lists requests as "METHOD path?query body", which is
     * the shape every assertion matches, and a put key may be prefixed with a method, as in "POST
     * ...".
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The property must be set before any page reads the server setting, so it is set here,
        // before the first test signs in.
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops so nothing later in the run picks up an address that no
        // longer answers.
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    /** The pages' background loads, so that each test can let them answer before the next one sets up. */
    private static final ThreadPoolExecutor loads = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    /** A load that answers after its test ended would reach a page while the next test sets the app up. */
    @After
    public void letLoadsAnswer() throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s at most; the loop runs at least two rounds even
        // with no active load, so callbacks posted by a load that just finished are idled, then
        // stops as soon as the pool has no active thread. Example: an idle pool leaves after i =
        // 2, about 40 ms.
        for (int i = 0; i < 500 && (loads.getActiveCount() > 0 || i < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle delivers results the final load posted; resetting the hooks undoes the IO
        // scheduler set in signIn.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaHooks.reset();
    }

    @Before
    public void signIn() throws Exception {
        // Every Schedulers.io() user now runs on loads, which is what lets letLoadsAnswer see how
        // many background loads are still active.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(loads));
        // Account record the login reads; user id 1001 is the value later requests carry as
        // u=1001.
        server.put("/aqapi.example/v0.93/accounts/lilei", "{\"user_id\":1001,\"nick_name\":\"Li Lei\",\"password\":\"pw\"}");
        UCManager.getInstance().login("lilei", "pw", null, null, null, null, null);
    }

    /**
     * Tries the check up to 100 times, 50 ms apart (about 5 s), idling the main looper before each
     * try so posted UI updates land first. It returns on the first pass and, after the last
     * failure, rethrows that AssertionError so the message shows the final state; any other
     * exception escapes at once.
     */
    private static void waitFor(Runnable check) throws InterruptedException {
        AssertionError last = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
            Thread.sleep(50);
        }
        throw last;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Measures and lays out at an exact 1080x1920 so lists such as a RecyclerView create their
        // item views; without a layout pass a list has no children to collect.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A visible, non-empty TextView, Buttons included, is added and not descended into; any
        // other ViewGroup is walked in child order. Only the view's own visibility is checked, so
        // a visible TextView inside a GONE parent is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static <T extends Activity> T openPage(String url, Class<T> page) {
        // goPage resolves the component URL and starts an activity from the application context;
        // the started intent is taken from the application's shadow and checked against the
        // expected class before that page is built with it.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early with a clear message when the URL maps to another page, instead of building
        // the wrong activity.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String album(String id, String title, int category) {
        // Builds an album JSON with user_id "1001"; the values are not escaped, so ids and titles
        // must not contain quotes or backslashes.
        return "{\"album_id\":\"" + id + "\",\"title\":\"" + title + "\",\"category\":" + category + ",\"user_id\":\"1001\"}";
    }

    @Test
    public void mainPageListsTheUsersAlbums() throws Exception {
        // The list answer shape the pages read: a total plus items.
        server.put(ALBUM + "/albums", "{\"total\":2,\"items\":[" + album("a1", "Holidays", 0) + "," + album("a2", "School", 0) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Holidays") && shown.contains("School"));
        });
        // Only the query up to "category=" is matched, so whatever category value the page sends
        // passes.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/albums?u=1001&category="));
    }

    private static String photo(String id, String albumId, String title, String description) {
        return "{\"photo\":{\"photo_id\":\"" + id + "\",\"album_id\":\"" + albumId + "\",\"user_id\":\"1001\",\"title\":\"" + title
                + "\",\"description\":\"" + description + "\",\"create_time\":\"2024-05-01T10:00:00.000+0800\",\"image\":{\"src\":\"dentry://d-" + id
                + "\"}},\"interaction\":{\"photo_id\":\"" + id + "\",\"like\":3,\"comment\":1,\"download\":2}}";
    }

    @Test
    public void albumPageShowsThePhotosOfTheAlbum() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a1", "Holidays", 0) + "]}");
        server.put(ALBUM + "/photos/exts", "{\"total\":2,\"items\":[" + photo("p1", "a1", "Beach", "sunny") + ","
                + photo("p2", "a1", "Mountain", "cold") + "]}");

        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_album_page?album_id=a1",
                CloudalbumPhotoListActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Beach") && shown.contains("Mountain"));
        });
        // The album id from the page URL must reach the photo query.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/photos/exts?u=1001&album_id=a1"));
    }

    /**
     * Shared by the add, rename and delete tests: one album and one photo, and the page is
     * returned only once "Beach" is shown, so its menus act on loaded data.
     */
    private static CloudalbumPhotoListActivity openHolidaysAlbumPage() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a1", "Holidays", 0) + "]}");
        server.put(ALBUM + "/photos/exts", "{\"total\":1,\"items\":[" + photo("p1", "a1", "Beach", "sunny") + "]}");
        final CloudalbumPhotoListActivity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_album_page?album_id=a1",
                CloudalbumPhotoListActivity.class);
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).contains("Beach")));
        return activity;
    }

    @Test
    public void addingAPhotoFromTheAlbumPageUploadsItIntoThatAlbumWithItsTitle() throws Exception {
        final CloudalbumPhotoListActivity album = openHolidaysAlbumPage();
        // A RoboMenuItem with the menu id stands for tapping that menu entry; the page answers by
        // starting the photo picker for a result.
        album.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_photo));
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        // Hands the picker's result back with one picture; the page then starts the upload page
        // for a result, which is built from that next intent.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.KEY_RESULT,
                new PhotoPickerResult(Arrays.asList(picture("one.png")))));
        final Activity activity = Robolectric.buildActivity(com.nd.module_cloudalbum.ui.activity.CloudalbumUploadPhotoActivity.class,
                shadowOf(album).getNextStartedActivityForResult().intent).setup().get();
        // Lets the upload page's posted setup run before the name field is filled, so the typed
        // title is not overwritten.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.edt_editphoto_name)).setText("Dunes");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.cloudalbum_menu_upload));

        waitFor(() -> assertTrue(server.received().toString(), server.received().stream().anyMatch(request ->
                request.startsWith("POST " + ALBUM + "/photos?u=1001 ") && request.contains("\"album_id\":\"a1\"")
                        && request.contains("\"title\":\"Dunes\"") && request.contains("dentry://"))));
        waitFor(() -> assertEquals("Photo uploaded", ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addingSeveralPhotosFromTheAlbumPageUploadsEachIntoThatAlbum() throws Exception {
        final CloudalbumPhotoListActivity album = openHolidaysAlbumPage();
        // Index of the requests already recorded, so only the posts this test causes are counted
        // below.
        int before = server.received().size();
        album.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_photo));
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPickerActivity.KEY_RESULT, new PhotoPickerResult(Arrays.asList(picture("one.png"), picture("two.png")))));

        // With two pictures the album page uploads them itself, without opening the upload page,
        // and reports both in one toast.
        waitFor(() -> assertEquals("2 photos uploaded, 0 failed", ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.received().subList(before, server.received().size()).stream().filter(request ->
                request.startsWith("POST " + ALBUM + "/photos?u=1001 ") && request.contains("\"album_id\":\"a1\"")).count());
    }

    @Test
    public void renamingTheAlbumFromItsPagePatchesItAndRetitlesThePage() throws Exception {
        final CloudalbumPhotoListActivity activity = openHolidaysAlbumPage();
        // The edit menu opens the album title dialog that enterAlbumTitle fills and confirms.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_edit_album));
        enterAlbumTitle("Summer");

        waitFor(() -> assertEquals("Album renamed", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(request ->
                request.startsWith("PATCH " + ALBUM + "/albums/a1?u=1001 ") && request.contains("\"title\":\"Summer\"")));
        // The new title must also replace the old one on the already open page, not only on the
        // server.
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(), texts(activity.getWindow().getDecorView()).contains("Summer")));
    }

    @Test
    public void deletingTheAlbumFromItsPageAsksTheServerAndClosesThePage() throws Exception {
        final CloudalbumPhotoListActivity activity = openHolidaysAlbumPage();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete_album));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting first asks for confirmation; the dialog is reached through the latest shown
        // dialog and its "OK" button.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();

        waitFor(() -> assertEquals("Deleted", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + ALBUM + "/albums/a1?u=1001"));
        // A deleted album's page closes itself after the server answers.
        assertTrue(activity.isFinishing());
    }

    private static CloudalbumScanPhotoActivity openPhotoPage() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a1", "Holidays", 0) + "]}");
        // The photo page also reads the single album by id, so that answer is needed besides the
        // list.
        server.put(ALBUM + "/albums/a1", album("a1", "Holidays", 0));
        server.put(ALBUM + "/photos/exts", "{\"total\":1,\"items\":[" + photo("p1", "a1", "Beach", "sunny day") + "]}");

        final CloudalbumScanPhotoActivity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_photo_page?photo_id=p1&album_id=a1",
                CloudalbumScanPhotoActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            // "sunny day" is the description, so this proves the page shows both name and
            // description.
            assertTrue(shown.toString(), shown.contains("Beach") && shown.contains("sunny day"));
        });
        return activity;
    }

    @Test
    public void theAlbumsMonthlyReportOpensItsStatistics() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a1", "Holidays", 0) + "]}");
        server.put(ALBUM + "/photos/exts", "{\"total\":1,\"items\":[" + photo("p1", "a1", "Beach", "sunny") + "]}");
        // Bulk interaction counts for album a1; views 10, likes 3 and comments 1 are the numbers
        // the statistics page must show.
        server.put(ALBUM + "/albums/a1/interaction/actions/bulk", "{\"album_id\":\"a1\",\"view\":10,\"like\":3,\"comment\":1,\"download\":2}");
        server.put(ALBUM + "/albums/a1/interaction/photos", "{\"total\":1,\"items\":[" + photo("p1", "a1", "Beach", "sunny") + "]}");
        final CloudalbumPhotoListActivity album = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_album_page?album_id=a1",
                CloudalbumPhotoListActivity.class);
        // The reminder becomes visible only after the counts arrive, so the test waits for it
        // before clicking.
        waitFor(() -> assertEquals(View.VISIBLE, album.findViewById(R.id.ss_statistic_reminder).getVisibility()));

        album.findViewById(R.id.ss_statistic_reminder).performClick();
        // The statistics page is started as a plain activity, not for a result, so it is taken
        // from getNextStartedActivity.
        final Activity activity = Robolectric.buildActivity(CloudalbumStatisticsActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        // Each label joins a word with the matching number from the bulk answer, e.g. view 10
        // becomes "Views 10".
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(), texts(activity.getWindow().getDecorView()).containsAll(
                Arrays.asList("Views 10", "Likes 3", "Comments 1"))));
        // The page also asks for the album's photos by interaction, which arrives later than the
        // counts, so it is polled.
        waitFor(() -> assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/albums/a1/interaction/photos?u=1001")));
    }

    @Test
    public void photoPageShowsTheNameAndDescriptionOfThePhoto() throws Exception {
        // All checks live in openPhotoPage, which fails unless name and description are shown.
        openPhotoPage();
    }

    @Test
    public void likingAPhotoPostsTheLike() throws Exception {
        CloudalbumScanPhotoActivity activity = openPhotoPage();
        activity.findViewById(R.id.tv_photodetail_praise).performClick();
        // The like is a post whose body is exactly {"action":1}, placed after the query and one
        // space.
        waitFor(() -> assertTrue(server.received().toString(),
                server.received().toString().contains("POST " + ALBUM + "/photos/p1/likes?u=1001 {\"action\":1}")));
        // The praise button turns selected once the like is sent, marking the photo as liked.
        assertTrue(activity.findViewById(R.id.tv_photodetail_praise).isSelected());
    }

    @Test
    public void commentingOnAPhotoShowsItsCommentsAndPostsTheNewOneThenClearsTheBox() throws Exception {
        // One comment, "Nice", by user 1001, which the comment page must list before a new one is
        // sent.
        server.put(ALBUM + "/photos/p1/comments", "{\"total\":1,\"items\":[{\"comment_id\":\"c1\",\"photo_id\":\"p1\",\"author\":\"1001\","
                + "\"description\":\"Nice\",\"create_time\":\"2024-05-01T11:00:00.000+0800\"}]}");
        CloudalbumScanPhotoActivity scan = openPhotoPage();
        scan.findViewById(R.id.tv_photodetail_comment).performClick();
        // The comment button starts the interaction page for a result; that intent builds the
        // page.
        Intent comments = shadowOf(scan).getNextStartedActivityForResult().intent;
        final CloudalbumPhotoInteractionActivity activity = Robolectric.buildActivity(CloudalbumPhotoInteractionActivity.class, comments).setup().get();
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(), texts(activity.getWindow().getDecorView()).contains("Nice")));

        ((TextView) activity.findViewById(R.id.edt_photointeraction_comment)).setText("Lovely");
        activity.findViewById(R.id.tv_photointeraction_send).performClick();
        waitFor(() -> assertTrue(server.received().toString(), server.received().toString().contains("POST " + ALBUM + "/photos/p1/comments?u=1001 ")
                && server.received().toString().contains("\"description\":\"Lovely\"")));
        // The box is cleared only after the post succeeds, so it is polled rather than read once.
        waitFor(() -> assertEquals("", ((TextView) activity.findViewById(R.id.edt_photointeraction_comment)).getText().toString()));
    }

    @Test
    public void deletingAPhotoFromItsMenuAsksTheServerToDeleteIt() throws Exception {
        CloudalbumScanPhotoActivity activity = openPhotoPage();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_photoscan_more));
        // The more menu shows a dialog; its delete entry then opens a second, confirming dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photodetail_menu_delete).performClick();
        // Lets the confirmation dialog appear so getLatestDialog returns it and not the menu.
        shadowOf(Looper.getMainLooper()).idle();
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();

        waitFor(() -> assertEquals("Photo deleted", ShadowToast.getTextOfLatestToast()));
        // Deleting is a PATCH on the photo collection whose body lists the ids, here ["p1"]; both
        // parts are checked over all recorded requests.
        assertTrue(server.received().toString(), server.received().toString().contains("PATCH " + ALBUM + "/photos?u=1001 "));
        assertTrue(server.received().toString(), server.received().toString().contains("[\"p1\"]"));
    }

    @Test
    public void settingAPhotoAsTheAlbumCoverPatchesTheAlbum() throws Exception {
        CloudalbumScanPhotoActivity activity = openPhotoPage();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_photoscan_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photodetail_menu_setfirst).performClick();

        waitFor(() -> assertEquals("Cover set", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("PATCH " + ALBUM + "/albums/a1?u=1001 "));
        assertTrue(server.received().toString(), server.received().toString().contains("dentry://d-p1"));
    }

    @Test
    public void editingAPhotoFromItsMenuSavesTheNewName() throws Exception {
        CloudalbumScanPhotoActivity scan = openPhotoPage();
        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_photoscan_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photodetail_menu_edit).performClick();
        // The edit entry starts the edit page for a result; the test builds it from that intent.
        Intent edit = shadowOf(scan).getNextStartedActivityForResult().intent;
        CloudalbumEditPhotoActivity activity = Robolectric.buildActivity(CloudalbumEditPhotoActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.edt_editphoto_name)).setText("Sea");
        // The done item saves; the patch goes to the single photo with the new title.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_editphoto_done));

        waitFor(() -> assertEquals("Photo saved", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("PATCH " + ALBUM + "/photos/p1?u=1001 "));
        assertTrue(server.received().toString(), server.received().toString().contains("\"title\":\"Sea\""));
    }

    @Test
    public void choosingAnotherAlbumOnTheEditPageMovesThePhotoThere() throws Exception {
        CloudalbumScanPhotoActivity scan = openPhotoPage();
        // Replaced after the photo page has loaded, so the edit page's album chooser sees a second
        // album, a2.
        server.put(ALBUM + "/albums", "{\"total\":2,\"items\":[" + album("a1", "Holidays", 0) + "," + album("a2", "Trip", 0) + "]}");
        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_photoscan_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photodetail_menu_edit).performClick();
        final CloudalbumEditPhotoActivity activity = Robolectric.buildActivity(CloudalbumEditPhotoActivity.class,
                shadowOf(scan).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(), texts(activity.getWindow().getDecorView()).contains("Trip")));
        // The click goes to the list row that holds "Trip", not to its label, so the row's own
        // listener picks the album.
        itemWithText(activity.getWindow().getDecorView(), "Trip").performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_editphoto_done));

        waitFor(() -> assertEquals("Photo saved", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().stream().anyMatch(request ->
                request.startsWith("PATCH " + ALBUM + "/photos/p1?u=1001 ") && request.contains("\"album_id\":\"a2\"")));
    }

    /**
     * Writes a 40x30 PNG into the cache dir and returns its file Uri; the same name written again
     * overwrites the earlier file.
     */
    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A 40x30 picture in base64, as the content service keeps a file. */
    private static String png() {
        // Same 40x30 picture in memory; width 40 is what the preview and download tests check
        // after decoding.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    @Test
    public void uploadPageUploadsThePickedPhotosToTheDefaultAlbum() throws Exception {
        // Two albums, a1 with category 0 and a0 with category 1; the page is expected to upload
        // into a0.
        server.put(ALBUM + "/albums", "{\"total\":2,\"items\":[" + album("a1", "Holidays", 0) + "," + album("a0", "Default", 1) + "]}");

        int before = server.received().size();
        UploadPhotoActivity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_upload_photo", UploadPhotoActivity.class);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The upload page opens the picker itself at start, before anything is tapped.
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.KEY_RESULT,
                new PhotoPickerResult(Arrays.asList(picture("one.png"), picture("two.png")))));

        waitFor(() -> assertEquals("2 photos uploaded, 0 failed", ShadowToast.getTextOfLatestToast()));
        String received = server.received().subList(before, server.received().size()).toString();
        // split takes a regex, so the "?" is escaped; the count of pieces minus one is the count
        // of posts. Example: two posts give three pieces, so 2.
        assertEquals(2, received.split("POST " + ALBUM + "/photos\\?u=1001 ").length - 1);
        assertTrue(received, received.contains("\"album_id\":\"a0\"") && received.contains("dentry://"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uploadPortraitPageCropsThePickedPictureAndPostsItAsThePortrait() throws Exception {
        // A plain host activity takes the place of the caller; the callback hands it to
        // goPageForResult together with request code 7.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppFactory.instance().goPageForResult(new PageUri("cmp://com.nd.social.cloudalbum/cloudalbum_upload_portrait_page"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return host;
            }

            @Override
            public int getRequestCode() {
                return 7;
            }
        });
        // The flow runs select page, then picker, then crop page, each built from the intent its
        // predecessor started for a result.
        Intent select = shadowOf(host).getNextStartedActivityForResult().intent;
        CloudalbumSelectPhotoActivity selectPage = Robolectric.buildActivity(CloudalbumSelectPhotoActivity.class, select).setup().get();
        Intent picker = shadowOf(selectPage).getNextStartedActivityForResult().intent;
        shadowOf(selectPage).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoPickerActivity.KEY_RESULT,
                new PhotoPickerResult(Arrays.asList(picture("me.png")))));
        Intent crop = shadowOf(selectPage).getNextStartedActivityForResult().intent;
        final CloudalbumUCropActivity cropPage = Robolectric.buildActivity(CloudalbumUCropActivity.class, crop).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop page finishes itself when it cannot load the picture, so it must still be open
        // here; the message shows the intent's extras.
        assertTrue("load failed " + crop.getExtras(), !cropPage.isFinishing());

        // The complete action writes the crop to the output Uri and starts the upload service; the
        // wait message gathers page, dialog, output size and intent to show where it stops.
        cropPage.onOptionsItemSelected(new RoboMenuItem(R.id.crop_photo_complete_action));
        final Intent[] upload = new Intent[1];
        waitFor(() -> {
            upload[0] = shadowOf(cropPage).getNextStartedService();
            assertTrue("finishing=" + cropPage.isFinishing() + " dialog=" + ShadowDialog.getLatestDialog() + " out=" + new File(((Uri) crop.getParcelableExtra("com.nd.module_cloudalbum.OutputUri")).getPath()).length()
                    + " started=" + upload[0], upload[0] != null && UploadPhotoService.class.getName().equals(upload[0].getComponent().getClassName()));
        });
        // Robolectric does not run a started service, so it is built from the captured intent and
        // given one start command (flags 0, start id 1).
        Robolectric.buildService(UploadPhotoService.class, upload[0]).create().startCommand(0, 1);

        waitFor(() -> assertEquals("Portrait uploaded", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("POST " + ALBUM + "/portraits {\"stability\":0,\"small\":{\"stability\":0,\"src\":\"dentry://"));
        waitFor(() -> assertTrue(cropPage.isFinishing()));
        // The crop page returns a result whose "result" extra is true to the host that asked for
        // it.
        assertTrue(shadowOf(cropPage).getResultIntent().getBooleanExtra("result", false));
    }

    @Test
    public void orgMainPageListsTheCatalogsOfTheOrganisation() throws Exception {
        // Two catalogs with their sort order; both titles must appear on the organisation page.
        server.put(ALBUM + "/catalogs", "{\"total\":2,\"items\":[{\"catalog_id\":11,\"title\":\"Sports day\",\"sort\":1},"
                + "{\"catalog_id\":12,\"title\":\"Art show\",\"sort\":2}]}");

        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page_org?uid=o:77", CloudalbumOrgActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Sports day") && shown.contains("Art show"));
        });
        // The uid o:77 from the URL is sent as u=O:77, upper case, with paging starting at
        // $offset=0.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/catalogs?u=O:77&$offset=0"));
    }

    /**
     * Finds the first TextView with exactly this text, depth first, then climbs parents until one
     * is a direct child of a RecyclerView, the row its click listener sits on. It throws if the
     * text is missing or there is no RecyclerView above it.
     */
    private static View itemWithText(View root, String text) {
        View item = withText(root, text);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    @Test
    public void aCatalogOfTheOrganisationOpensItsAlbums() throws Exception {
        server.put(ALBUM + "/catalogs", "{\"total\":1,\"items\":[{\"catalog_id\":11,\"title\":\"Sports day\",\"sort\":1}]}");
        // An album of category 5 under catalog 11, and an interactions answer with its photo count
        // 4.
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[{\"album_id\":\"9\",\"title\":\"Relay race\",\"category\":5}]}");
        server.put(ALBUM + "/albums/interactions", "{\"items\":[{\"album_id\":\"9\",\"photo\":4}]}");
        final CloudalbumOrgActivity org = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page_org?uid=o:77", CloudalbumOrgActivity.class);
        waitFor(() -> assertTrue(texts(org.getWindow().getDecorView()).contains("Sports day")));

        // Tapping the catalog row starts the album list page for that catalog.
        itemWithText(org.getWindow().getDecorView(), "Sports day").performClick();
        Intent albums = shadowOf(org).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(CloudalbumOrgListActivity.class, albums).setup().get();
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(), texts(activity.getWindow().getDecorView()).contains("Relay race")));
        // (?s) lets "." cross the line breaks between requests, Pattern.quote keeps the dots of
        // ALBUM literal, and \S* lets other parameters sit between u and catalog_id.
        assertTrue(server.received().toString(), server.received().toString().matches("(?s).*GET " + java.util.regex.Pattern.quote(ALBUM) + "/albums\\?u=O:77&\\S*catalog_id=11.*"));
    }

    @Test
    public void syncSettingsOfferMobileDataOnlyWhileAutoSyncIsOn() throws Exception {
        server.put(ALBUM + "/catalogs", "{\"total\":0,\"items\":[]}");
        com.nd.sdp.uc.adapter.utils.UcComponentUtils.sendLoginEvent(RuntimeEnvironment.getApplication());
        CloudalbumOrgActivity org = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page_org?uid=o:77", CloudalbumOrgActivity.class);
        org.onOptionsItemSelected(new RoboMenuItem(R.id.menu_org_setting));
        // The settings page is started from the organisation page's setting menu.
        Activity activity = Robolectric.buildActivity(CloudalbumOrgSettingActivity.class, shadowOf(org).getNextStartedActivity()).setup().get();
        android.widget.Switch autoSync = activity.findViewById(R.id.sw_syc);
        android.widget.Switch mobileData = activity.findViewById(R.id.sw_use_data_syc);

        // Both switches write the SyncSettingPreferences singleton directly; with auto sync on,
        // the mobile data row is shown.
        autoSync.setChecked(true);
        mobileData.setChecked(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_use_data).getVisibility());
        assertTrue(SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable());

        // Turning auto sync off hides the row and clears both flags, though the mobile data switch
        // itself was not touched.
        autoSync.setChecked(false);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_use_data).getVisibility());
        assertEquals(false, SyncSettingPreferences.getsInstance().isAutoSyncEnable());
        assertEquals(false, SyncSettingPreferences.getsInstance().isAutoSyncAllowMobileNetworkEnable());
    }

    /** Opens the community's album page as the shell does: its permissions are read again first. */
    private static CloudalbumMainActivity openCommunityAlbums() throws InterruptedException {
        // A community uid c:forum1 with its business type, which the permission lookups below are
        // keyed by.
        AppFactory.instance().goPage(RuntimeEnvironment.getApplication(), "cmp://com.nd.social.cloudalbum/cloudalbum_main_page?uid=c:forum1&sdp-biz-type=forum1");
        Intent[] started = new Intent[1];
        // The page may be started only after a later looper turn, so the start is polled; the
        // array carries the intent out of the lambda.
        waitFor(() -> assertTrue((started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(CloudalbumMainActivity.class, started[0]).setup().get();
    }

    @Test
    public void aCommunitysAlbumsOfferAddingPhotosOnlyToAUserWhoseCodesThereAllowIt() throws Exception {
        // Path prefix of the permission service, whose answers decide which actions the community
        // page offers.
        String rbac = "/rbac.svc.example/v0.1";
        server.put(ALBUM + "/albums", "{\"total\":0,\"items\":[]}");
        // Lists the album component, so its resources are looked up for user 1001 in forum1.
        server.put(rbac + "/components", "{\"items\":[\"com.nd.social.cloudalbum\"]}");
        server.put(rbac + "/users/1001/resources/com.nd.social.cloudalbum?biz_type=forum1", "{\"items\":[\"com.nd.social.cloudalbum.community_photo_download\"]}");
        try {
            // With only the download code the add button must be hidden.
            assertEquals(View.GONE, openCommunityAlbums().findViewById(R.id.fab_select_photo).getVisibility());

            // Swapping in the add code and opening the page again shows the button, since each
            // opening reads the codes anew.
            server.put(rbac + "/users/1001/resources/com.nd.social.cloudalbum?biz_type=forum1", "{\"items\":[\"com.nd.social.cloudalbum.community_photo_add\"]}");
            assertEquals(View.VISIBLE, openCommunityAlbums().findViewById(R.id.fab_select_photo).getVisibility());
        } finally {
            // Runs even on failure: the component list is emptied and the cached codes cleared, so
            // later tests are not gated by these permissions.
            server.put(rbac + "/components", "{\"items\":[]}");
            com.nd.social.rbac.aspect.RbacCheckManager.instance().clearCache();
        }
    }

    @Test
    public void groupMainPageListsTheAlbumsOfTheGroup() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("g1", "Class trip", 0) + "]}");

        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page?uid=g:55", CloudalbumGroupPageActivity.class);
        waitFor(() -> {
            List<String> shown = texts(activity.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Class trip"));
        });
        // The group uid g:55 is sent as u=G:55, upper case, and the group page uses the same album
        // list path as the user's.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/albums?u=G:55&category="));
    }

    @Test
    public void theEditedPhotoOpensItsBigPreviewFromTheContentService() throws Exception {
        // The content service answers d-p1 with the base64 picture, which the big preview loads.
        server.put("/cs.example/v0.1/dentries/d-p1", "{\"dentry_id\":\"d-p1\",\"content\":\"" + png() + "\"}");
        CloudalbumScanPhotoActivity scan = openPhotoPage();
        scan.onOptionsItemSelected(new RoboMenuItem(R.id.menu_photoscan_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photodetail_menu_edit).performClick();
        CloudalbumEditPhotoActivity edit = Robolectric.buildActivity(CloudalbumEditPhotoActivity.class,
                shadowOf(scan).getNextStartedActivityForResult().intent).setup().get();
        // Tapping the photo on the edit page starts the big preview as a plain activity.
        edit.findViewById(R.id.iv_photo_add).performClick();
        final CloudalbumBigPhotoActivity activity = Robolectric.buildActivity(CloudalbumBigPhotoActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();

        waitFor(() -> {
            android.graphics.drawable.Drawable shown = ((ImageView) activity.findViewById(R.id.pv_photoview)).getDrawable();
            // Width 40 proves the shown bitmap is the one from png(), not a placeholder.
            assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 40);
        });
    }

    /**
     * Native graphics, so the saved file is a real PNG that BitmapFactory decodes with its true
     * width.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void downloadingAPhotoSavesItAndCountsTheDownload() throws Exception {
        // The download action answers the dentry to fetch; the content service then serves its
        // bytes.
        server.put(ALBUM + "/photos/p1/actions/download", "{\"download\":\"dentry://d-p1\"}");
        server.put("/cs.example/v0.1/dentries/d-p1", "{\"dentry_id\":\"d-p1\",\"content\":\"" + png() + "\"}");
        CloudalbumScanPhotoActivity activity = openPhotoPage();
        // Granting write storage lets the page save without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_photodetail_download).performClick();

        waitFor(() -> assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Photo saved to ")));
        // The count 2 from photo() becomes 3 after one download.
        waitFor(() -> assertEquals("Downloaded 3 times", ((TextView) activity.findViewById(R.id.tv_photodetail_downloadtimes)).getText().toString()));
        // The saved file's path is taken from the toast text after its fixed prefix.
        File saved = new File(String.valueOf(ShadowToast.getTextOfLatestToast()).substring("Photo saved to ".length()));
        assertEquals(40, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void aPhotoThatCannotBeFetchedIsNotSaved() throws Exception {
        server.put(ALBUM + "/photos/p1/actions/download", "{\"download\":\"dentry://d-p1\"}");
        // A dentry answer without content: nothing can be fetched, so the page must report the
        // failure.
        server.put("/cs.example/v0.1/dentries/d-p1", "{\"dentry_id\":\"d-p1\"}");
        CloudalbumScanPhotoActivity activity = openPhotoPage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.tv_photodetail_download).performClick();

        waitFor(() -> assertEquals("Failed to save the picture", String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void thePortraitsAdmirersAreListedByName() throws Exception {
        // An album of category 3 titled "Portraits"; the portrait answer reuses photo() with id
        // pp1.
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a3", "Portraits", 3) + "]}");
        server.put(ALBUM + "/portraits", photo("pp1", "a3", "Me", "smile"));
        // One like by user 1002, whose nick name the admirers list must show after a user lookup.
        server.put(ALBUM + "/photos/pp1/likes", "{\"total\":1,\"items\":[{\"photo_id\":\"pp1\",\"uri\":\"1002\"}]}");
        server.put("/aqapi.example/v0.93/users/1002", "{\"user_id\":1002,\"nick_name\":\"Han Meimei\"}");
        final Activity main = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        // The main page shows a "My portrait" row; tapping it starts the portrait page for a
        // result.
        waitFor(() -> assertTrue(texts(main.getWindow().getDecorView()).contains("My portrait")));
        itemWithText(main.getWindow().getDecorView(), "My portrait").performClick();
        final Activity portrait = Robolectric.buildActivity(CloudalbumPortraitActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // "Likes: 1" is the like total from the likes answer.
        waitFor(() -> assertTrue(texts(portrait.getWindow().getDecorView()).toString(), texts(portrait.getWindow().getDecorView()).contains("Likes: 1")));

        portrait.findViewById(R.id.tv_love_count).performClick();
        final Activity admirers = Robolectric.buildActivity(CloudalbumAllAdmirersListActivity.class,
                shadowOf(portrait).getNextStartedActivity()).setup().get();
        waitFor(() -> assertTrue(texts(admirers.getWindow().getDecorView()).toString(), texts(admirers.getWindow().getDecorView()).contains("Han Meimei")));
        // The admirers list pages in twenties, starting at $offset=0.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/photos/pp1/likes?u=1001&$offset=0&$limit=20"));
    }

    @Test
    public void refreshingTheBadgeAsksTheUsersPilotAlbums() {
        // An app event with no parameters; handling it must ask the server for the present pilot
        // albums.
        AppFactory.instance().triggerEvent(RuntimeEnvironment.getApplication(), "component_on_refresh_badge", new MapScriptable());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/pilot/albums/present"));
    }

    /** A pilot album store kept at version 1 gains the business type column in the user's tables once opened. */
    @Test
    public void aVersionOnePilotAlbumStoreGainsTheBusinessTypeColumnWhenOpened() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase needs the databases directory to exist.
        app.getDatabasePath("db_pilotalbum.db").getParentFile().mkdirs();
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("db_pilotalbum.db"), null);
        // Tables named with the user id 1001 as suffix and without sdp_biz_type, stored as version
        // 1.
        old.execSQL("CREATE TABLE t_pilotalbumext_1001 (pilot_album_id VARCHAR NOT NULL, uid INTEGER)");
        old.execSQL("CREATE TABLE t_pilotbanner_1001 (pilot_banner_id VARCHAR NOT NULL, uid INTEGER)");
        old.setVersion(1);
        old.close();
        // Opening through the helper is what must add the column to both tables.
        android.database.sqlite.SQLiteDatabase db = new com.nd.module_cloudalbum.common.db.helper.PilotAlbumDbHelper(app).getWritableDatabase();
        for (String table : new String[]{"t_pilotalbumext_1001", "t_pilotbanner_1001"}) {
            try (android.database.Cursor column = db.rawQuery("SELECT name FROM pragma_table_info(?) WHERE name = 'sdp_biz_type'", new String[]{table})) {
                assertEquals(table, 1, column.getCount());
            }
        }
        db.close();
    }

    @Test
    public void timelineEventAnswersThePhotosOfTheGroupTimelineOrItsFailure() {
        MapScriptable params = new MapScriptable();
        params.put("u", "g:55");
        params.put("limit", 20);
        // Called before any timeline answer is registered, so the handler must answer with result
        // false.
        MapScriptable[] failed = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_timeline_photo_list_event", params);
        assertEquals(String.valueOf(failed[0]), false, failed[0].get("result"));

        // A timeline of one day holding photo p1.
        server.put(ALBUM + "/timeline", "{\"total\":1,\"items\":[{\"date\":\"2024-05-01\",\"photos\":[" + photo("p1", "a1", "Beach", "sunny") + "]}]}");
        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_timeline_photo_list_event", params);
        assertEquals(1, results[0].get("total"));
        assertTrue(String.valueOf(results[0].get("items")), String.valueOf(results[0].get("items")).contains("\"photo_id\":\"p1\""));
        // The uid g:55 is sent upper case and limit 20 becomes $limit=20.
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/timeline?u=G:55&$limit=20"));
    }

    @Test
    public void portraitEventAnswersTheAddressOfTheUsersPortraitInTheAskedSize() {
        MapScriptable params = new MapScriptable();
        params.put("user_id", "1001");
        MapScriptable[] small = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_get_user_portrait_event", params);
        // Without a size the address ends at "portray"; with size "origin" it gains ?size=origin.
        assertEquals(server.baseUrl() + ALBUM + "/users/1001/actions/portray", small[0].get("portrait_url"));

        params.put("size", "origin");
        MapScriptable[] origin = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_get_user_portrait_event", params);
        assertEquals(server.baseUrl() + ALBUM + "/users/1001/actions/portray?size=origin", origin[0].get("portrait_url"));
    }

    @Test
    public void appsAlbumEventsAnswerTheAppsAlbumAndItsPhotos() {
        // Keyed with POST, so only a post to the apps album path gets this answer.
        server.put("POST " + ALBUM + "/apps/app1/albums", "{\"album_id\":\"a9\",\"title\":\"App pictures\",\"category\":4}");
        server.put(ALBUM + "/photos/exts", "{\"total\":1,\"items\":[" + photo("p1", "a9", "Beach", "sunny") + "]}");
        MapScriptable params = new MapScriptable();
        params.put("app_id", "app1");
        params.put("uid", "1001");
        MapScriptable[] album = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_event_apps_album_detail", params);
        assertEquals("a9", album[0].get("album_id"));
        assertEquals("App pictures", album[0].get("title"));

        MapScriptable[] results = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_event_apps_album_photolist", params);
        assertEquals(1, results[0].get("total"));
        // The photo list event answers PhotoExt objects rather than JSON, hence the cast.
        assertEquals("p1", ((List<com.nd.module_cloudalbum.sdk.bean.PhotoExt>) results[0].get("items")).get(0).getPhoto().getPhotoId());
        // The app's album is asked for with an empty JSON body.
        assertTrue(server.received().toString(), server.received().toString().contains("POST " + ALBUM + "/apps/app1/albums?u=1001 {}"));
        assertTrue(server.received().toString(), server.received().toString().contains("GET " + ALBUM + "/photos/exts?u=1001&album_id=a9"));
    }

    @Test
    public void portraitEventsAnswerThePortraitsOfTheAskedUsers() {
        // Two portraits; the second has no image.
        server.put("PATCH " + ALBUM + "/portraits", "{\"items\":[{\"photo\":{\"photo_id\":\"pp2\",\"user_id\":\"1002\",\"image\":{\"src\":\"dentry://d-pp2\"}}},"
                + "{\"photo\":{\"photo_id\":\"pp3\",\"user_id\":\"1003\"}}]}");
        MapScriptable params = new MapScriptable();
        // The uids go in as a String array; the detail event sends them in a PATCH body.
        params.put("uids", new String[]{"1002", "1003"});
        MapScriptable[] detail = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_event_portraits_detail", params);
        assertTrue(String.valueOf(detail[0].get("items")), String.valueOf(detail[0].get("items")).contains("\"photo_id\":\"pp3\""));

        MapScriptable[] uids = AppFactory.instance().triggerEventSync(RuntimeEnvironment.getApplication(),
                "cloudalbum_event_portrait_uids", params);
        // The uids event keeps only portraits with an image source, so only 1002 remains; the
        // slashes come escaped in the answered JSON.
        assertEquals("[{\"uid\":\"1002\",\"src\":\"dentry:\\/\\/d-pp2\"}]", String.valueOf(uids[0].get("items")));
        assertTrue(server.received().toString(), server.received().toString().contains("PATCH " + ALBUM + "/portraits {\"items\":[\"1002\",\"1003\"]}"));
    }

    private static CloudalbumOrgPhotoListActivity openOrgAlbum() throws Exception {
        // Organisation album 9 in catalog 11, with two photos whose content the service serves.
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[{\"album_id\":\"9\",\"title\":\"Sports day\",\"category\":5,\"catalog_id\":\"11\"}]}");
        // 2048 is shown later as "Used space: 2KB", i.e. 2048 / 1024 = 2.
        server.put(ALBUM + "/albums/9/actions/capacity", "{\"capacity\":2048}");
        server.put(ALBUM + "/photos/exts", "{\"total\":2,\"items\":[" + photo("p1", "9", "Race", "fast") + "," + photo("p2", "9", "Relay", "team") + "]}");
        server.put("/cs.example/v0.1/dentries/d-p1", "{\"dentry_id\":\"d-p1\",\"content\":\"" + png() + "\"}");
        server.put("/cs.example/v0.1/dentries/d-p2", "{\"dentry_id\":\"d-p2\",\"content\":\"" + png() + "\"}");
        CloudalbumOrgPhotoListActivity activity = openPage(
                "cmp://com.nd.social.cloudalbum/cloudalbum_album_page_org?uid=o:77&album_id=9&catalog_id=11",
                CloudalbumOrgPhotoListActivity.class);
        // the capacity answered (not only asked), as the download's prompt shows it
        waitFor(() -> assertTrue(org.robolectric.util.ReflectionHelpers.getField(activity, "mCapacity") != null
                && withText(activity.getWindow().getDecorView(), "Race") != null));
        return activity;
    }

    @Test
    public void syncingAnOrganisationAlbumAsksTheAlbumVersionsAndDownloadsItsPhotos() throws Exception {
        // The version answer says album 9 exists with versions 1 to 1, so the sync goes on to
        // fetch its photos.
        server.put("POST " + ALBUM + "/catalogs/11/vers", "{\"items\":[{\"album_id\":9,\"exist\":true,\"min\":1,\"max\":1}]}");
        // The photo list the sync fetches: two photos, both with content served.
        server.put(ALBUM + "/photos", "{\"total\":2,\"items\":[{\"photo_id\":\"p1\",\"album_id\":\"9\",\"image\":{\"src\":\"dentry://d-p1\"}},"
                + "{\"photo_id\":\"p2\",\"album_id\":\"9\",\"image\":{\"src\":\"dentry://d-p2\"}}]}");
        CloudalbumOrgPhotoListActivity activity = openOrgAlbum();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_business_down));
        View capacity = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(capacity).toString(), texts(capacity).contains("Used space: 2KB"));
        // The capacity dialog's "Download" button starts the sync.
        findButton(capacity, "Download").performClick();

        // The summary counts 2 photos, 2 synced, 0 left, after both dentries were fetched.
        waitFor(() -> assertEquals("Sync completed\n2 photos, 2 synced, 0 left", String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The versions are asked for the album ids, here [9], with the uppercased organisation
        // uid.
        assertTrue(server.received().toString(), server.received().toString().contains("POST " + ALBUM + "/catalogs/11/vers?u=O:77 {\"album_ids\":[9]}"));
    }

    @Test
    public void syncingAnAlbumThatNoLongerExistsSaysSoAndClosesThePage() throws Exception {
        // exist false: the page must say the album is gone and close.
        server.put("POST " + ALBUM + "/catalogs/11/vers", "{\"items\":[{\"album_id\":9,\"exist\":false}]}");
        CloudalbumOrgPhotoListActivity activity = openOrgAlbum();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_business_down));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Download").performClick();

        waitFor(() -> assertEquals("It has been deleted", String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slideShowOfAnOrganisationPhotoPlaysThePhotosOfTheAlbum() throws Exception {
        CloudalbumOrgPhotoListActivity list = openOrgAlbum();
        // Tapping a photo row starts the scan page for a result.
        itemWithText(list.getWindow().getDecorView(), "Race").performClick();
        Intent scanIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CloudalbumScanPhotoActivity scan = Robolectric.buildActivity(CloudalbumScanPhotoActivity.class, scanIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The play button starts the slideshow as a plain activity.
        scan.findViewById(R.id.tv_photodetail_play).performClick();
        final CloudalbumOrgPlayPhotoActivity play = Robolectric.buildActivity(CloudalbumOrgPlayPhotoActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();

        waitFor(() -> assertTrue(texts(play.getWindow().getDecorView()).toString(), texts(play.getWindow().getDecorView()).contains("Race")));
        // Fetching d-p2 shows the slideshow loaded the album's second photo, not only the one it
        // started from.
        assertTrue(server.received().toString(), server.received().toString().contains("GET /cs.example/v0.1/dentries/d-p2"));
    }

    /**
     * Depth-first search for the first Button whose text has exactly these characters; null when
     * none matches.
     */
    private static android.widget.Button findButton(View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same search over any TextView, Buttons and editable fields included; visibility is not
     * checked, unlike collect.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void creatingAnAlbumFromTheMainPagePostsItAndShowsIt() throws Exception {
        server.put(ALBUM + "/albums", "{\"total\":1,\"items\":[" + album("a1", "Holidays", 0) + "]}");
        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        // The "New album" row is shown only once the list has loaded.
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).contains("Holidays")));

        // The "New album" row opens the title dialog that enterAlbumTitle fills.
        itemWithText(activity.getWindow().getDecorView(), "New album").performClick();
        enterAlbumTitle("Trip");

        waitFor(() -> assertEquals("Album created", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("POST " + ALBUM + "/albums?u=1001 "));
        assertTrue(server.received().toString(), server.received().toString().contains("\"title\":\"Trip\""));
        // The created album must appear on the page after the post.
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).contains("Trip")));
    }

    /** Types the title into the album dialog that is showing and confirms it. */
    private static void enterAlbumTitle(String title) {
        // Lets the dialog appear first, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edt_titile)).setText(title);
        findButton(dialog, "OK").performClick();
    }

    private static Activity longPressAlbumOnMainPage(String title) throws Exception {
        // Two albums, so the tests can act on one and check the other stays.
        server.put(ALBUM + "/albums", "{\"total\":2,\"items\":[" + album("a1", "Holidays", 0) + "," + album("a2", "School", 0) + "]}");
        final Activity activity = openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).contains(title)));
        // A long press reveals the row's rename and delete actions.
        itemWithText(activity.getWindow().getDecorView(), title).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Called only for its measure and layout, so the revealed actions exist before the caller
        // looks them up.
        texts(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void renamingAnAlbumFromTheMainPagePatchesItsTitleAndShowsIt() throws Exception {
        final Activity activity = longPressAlbumOnMainPage("Holidays");
        // The rename action inside the long-pressed row, found from that row.
        itemWithText(activity.getWindow().getDecorView(), "Holidays").findViewById(R.id.tv_rename_album).performClick();
        enterAlbumTitle("Summer");

        waitFor(() -> assertEquals("Album renamed", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("PATCH " + ALBUM + "/albums/a1?u=1001 "));
        assertTrue(server.received().toString(), server.received().toString().contains("\"title\":\"Summer\""));
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).contains("Summer")));
    }

    @Test
    public void deletingAnAlbumFromTheMainPageAsksTheServerAndDropsItsRow() throws Exception {
        final Activity activity = longPressAlbumOnMainPage("School");
        itemWithText(activity.getWindow().getDecorView(), "School").findViewById(R.id.tv_delete_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The confirmation names the album being deleted.
        assertTrue(texts(dialog).toString(), texts(dialog).contains("Delete the album School?"));
        findButton(dialog, "OK").performClick();

        waitFor(() -> assertEquals("Deleted", ShadowToast.getTextOfLatestToast()));
        assertTrue(server.received().toString(), server.received().toString().contains("DELETE " + ALBUM + "/albums/a2?u=1001"));
        // The deleted row must go while the other album stays.
        waitFor(() -> assertTrue(texts(activity.getWindow().getDecorView()).toString(),
                !texts(activity.getWindow().getDecorView()).contains("School") && texts(activity.getWindow().getDecorView()).contains("Holidays")));
    }

    @Test
    public void aFailedAlbumListIsToldToTheUser() throws Exception {
        // A raw DELETE to the server for the albums path before the page opens; the page is then
        // expected to report that the list failed.
        java.net.HttpURLConnection delete = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + ALBUM + "/albums").openConnection();
        delete.setRequestMethod("DELETE");
        delete.getResponseCode();
        openPage("cmp://com.nd.social.cloudalbum/cloudalbum_main_page", CloudalbumMainActivity.class);
        waitFor(() -> assertEquals("Failed to get the albums", ShadowToast.getTextOfLatestToast()));
    }
}
