package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

    @Test
    public void transferListOpensFromTheFileListAndShowsNoUploads() throws Exception {
        UCManager.getInstance().login("student", "secret", null, null, null, null, null);
        FileListActivity files = Robolectric.buildActivity(FileListActivity.class).setup().get();
        shadowOf(files).clickMenuItem(R.id.menu_transmit);
        Intent intent = shadowOf(files).getNextStartedActivity();
        assertEquals(UploadingActivity.class.getName(), intent.getComponent().getClassName());
        UploadingActivity transfers = Robolectric.buildActivity(UploadingActivity.class, intent).setup().get();
        TextView info = transfers.findViewById(R.id.tv_loading_info);
        for (int i = 0; i < 200 && !"No uploads".contentEquals(info.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("No uploads", info.getText().toString());
    }
}
