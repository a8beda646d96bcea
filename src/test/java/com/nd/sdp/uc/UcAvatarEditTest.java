package com.nd.sdp.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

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
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The avatar page of the avatar-edit component, opened for a user id by its address. */
@RunWith(RobolectricTestRunner.class)
public class UcAvatarEditTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(null);
        System.setProperty(AppFactory.SERVER_SETTING, server.baseUrl());
        server.put("/aqapi.example/v0.93/accounts/student", "{\"user_id\": 42, \"nick_name\": \"Student\", \"password\": \"secret\"}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(AppFactory.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
    }

    @Test
    public void anotherUsersAvatarOpensFullSizeInTheViewer() {
        AvatarHandlerActivity page = openAvatarPage(7);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(UCManager.getInstance().getAvatarWithUid(7, null, 0), viewer.getData().toString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void changingOwnAvatarSendsThePickedPictureAndTellsTheRefusal() throws Exception {
        AvatarHandlerActivity page = openAvatarPage(42);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Intent change = shadowOf(page).getNextStartedActivity();
        assertEquals(ChangeAvatarActivity.class.getName(), change.getComponent().getClassName());
        final Activity changePage = Robolectric.buildActivity(ChangeAvatarActivity.class, change).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(changePage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        File picture = new File(changePage.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(changePage).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        UcLoginTest.waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return changePage.isFinishing();
            }
        });
        assertEquals("Upload avatar fail", ShadowToast.getTextOfLatestToast());
    }

    private static AvatarHandlerActivity openAvatarPage(long uid) {
        Application application = RuntimeEnvironment.getApplication();
        AppFactory.instance().goPage(application, "cmp://com.nd.sdp.component.uc-avatar-edit/avatar/" + uid);
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(AvatarHandlerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(uid), next.getStringExtra("uid"));
        return Robolectric.buildActivity(AvatarHandlerActivity.class, next).setup().get();
    }
}
