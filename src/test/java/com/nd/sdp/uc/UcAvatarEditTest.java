/*
 * Exercises the avatar-edit component's pages against a local StandInServer that also holds an
 * account with user id 42, which @Before signs in so that uid 42 is the user's own avatar. Each
 * test opens AvatarHandlerActivity by its cmp address with a uid: for another user it starts a
 * viewer and finishes, while for 42 it shows a menu whose first item starts ChangeAvatarActivity.
 * pick then answers that page's content request with a PNG file from the cache directory, and the
 * tests check what the server received, the toast shown and that the page finished. Tests that
 * stop the server start it again in finally so later tests find one running.
 */
package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.uc.avataredit.view.AvatarHandlerActivity;
import com.nd.sdp.uc.avataredit.view.ChangeAvatarActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/** The avatar page of the avatar-edit component, opened for a user id by its address. */
@RunWith(RobolectricTestRunner.class)
public class UcAvatarEditTest {
    /**
     * Shared by all tests; replaced by a fresh instance whenever a test calls startServer again.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        // Seeds account student as user 42; the password is the one signIn uses.
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\": 42, \"nick_name\": \"Student\", \"password\": \"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Signs in before every test so uid 42 is the current user and its avatar page shows the
        // change menu.
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @Test
    public void anotherUsersAvatarOpensFullSizeInTheViewerFromWhereItIsStored() throws Exception {
        // User 7 has to exist on the server for getUserById(7) to return it.
        server.put("/aqapi.example/v0.93/users/7", "{\"user_id\": 7, \"nick_name\": \"Other\"}");
        // setAvatar returns where the picture was stored, which the viewer's address must end
        // with.
        String stored = UCManager.getInstance().getUserById(7, null).setAvatar(null, new byte[]{1, 2, 3});
        AvatarHandlerActivity page = openAvatarPage(7);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Expected address: the server base, the paths prefix, then the stored path.
        assertEquals(server.baseUrl() + "/cs.example/v0.1/paths" + stored, viewer.getData().toString());
        // Reads back the entry at the viewer's path and checks its content field.
        assertTrue(server.get(viewer.getData().getPath()).contains("\"content\":\"AQID\""));
        // For another user the handler page only hands the picture to the viewer and closes.
        assertTrue(page.isFinishing());
        // The change menu is only for the user's own avatar.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void changingOwnAvatarStoresThePickedPictureWhereTheAvatarLoaderReadsIt() throws Exception {
        Activity changePage = openChangePage();
        // A 12 by 8 bitmap, so a width of 12 read back cannot be confused with its height.
        pick(changePage, Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888));
        // The upload runs off the main thread; the page finishes once it is done.
        UcLoginTest.waitUntil(changePage::isFinishing);
        // Uid 42's avatar is stored under avatar/42 on the paths service, tagged with service
        // cscommon.
        assertTrue(server.get("/cs.example/v0.1/paths/avatar/42").contains("\"service\":\"cscommon\""));

        final ImageView avatar = new ImageView(changePage);
        // Loads uid 42 through the loader other screens use, so the check covers where the upload
        // was written.
        NDAvatarLoader.with(changePage).uid(42).into(avatar);
        UcLoginTest.waitUntil(() -> avatar.getDrawable() != null);
        // Width 12 shows the loaded image is the picture just picked.
        assertEquals(12, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutANetworkThePictureIsNotSent() throws Exception {
        Activity changePage = openChangePage();
        ConnectivityManager connectivity = (ConnectivityManager) changePage.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the page sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Requests so far, so the last check shows the pick sent none.
        int sent = server.received().size();
        pick(changePage, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Checked without waiting: the page gives up while handling the result.
        assertTrue(changePage.isFinishing());
        assertEquals("Network unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.received().size());
    }

    @Test
    public void anUploadThatFailsIsReportedAndThePageCloses() throws Exception {
        Activity changePage = openChangePage();
        // Stopping the server makes the upload fail to connect.
        server.stop();
        try {
            pick(changePage, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            UcLoginTest.waitUntil(changePage::isFinishing);
            assertEquals(changePage.getString(com.nd.sdp.uc.avataredit.R.string.uc_avatar_edit_component_upload_avatar_fail),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // Starts a new server and sets the property to its base URL again, re-seeding the
            // account, for the tests that follow.
            startServer();
        }
    }

    /** Chooses "change" in the own avatar's menu and opens the page it starts. */
    private static Activity openChangePage() {
        AvatarHandlerActivity page = openAvatarPage(42);
        // The own avatar's menu dialog; item 0 is its change entry.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        // Runs the work the click posted, which starts the change page.
        shadowOf(Looper.getMainLooper()).idle();
        Intent change = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeAvatarActivity.class.getName(), change.getComponent().getClassName());
        return Robolectric.buildActivity(ChangeAvatarActivity.class, change).setup().get();
    }

    /** Answers the page's picker request with the picture, written to a file. */
    private static void pick(Activity changePage, Bitmap picture) throws Exception {
        // The change page asks for a picture as it starts; the test answers that request instead
        // of launching a picker.
        ShadowActivity.IntentForResult picker = shadowOf(changePage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // Written to the page's cache directory so it can be read back through a file URI.
        File file = new File(changePage.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK with the file URI as the picker's reply, which sets off the page's
        // upload.
        shadowOf(changePage).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static AvatarHandlerActivity openAvatarPage(long uid) {
        Application application = RuntimeEnvironment.getApplication();
        // The uid is the last segment of the address and arrives in the intent as the string extra
        // uid.
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.uc-avatar-edit/avatar/" + uid);
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(AvatarHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(uid), next.getStringExtra("uid"));
        return Robolectric.buildActivity(AvatarHandlerActivity.class, next).setup().get();
    }
}
