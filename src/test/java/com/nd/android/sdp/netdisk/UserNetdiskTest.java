package com.nd.android.sdp.netdisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
        System.out.println("RECEIVED " + server.received());
        assertTrue(shownNames(list).contains("Homework"));
        assertTrue(shownNames(list).contains("notes.txt"));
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
