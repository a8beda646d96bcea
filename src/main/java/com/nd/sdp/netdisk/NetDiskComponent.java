package com.nd.sdp.netdisk;

import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 网盘组件 (com.nd.social.netdisk): the user's own netdisk page and the save-to-netdisk event
 */
public class NetDiskComponent extends ComponentBase {
    public static final String PAGE_FILE_LIST = "netdisk_main";
    public static final String EVENT_SAVE_TO_NETDISK = "event_save_to_netdisk";
    private static final String DISPOSE_SAVE_TO_NETDISK = "saveToNetdisk";
    /** Whether the netdisk signed in with the user: only then has it a user's database and lists to close at sign-out. */
    private boolean mLoggedIn;

    @Override
    public void onInit() {
        AppFactory.instance().registerEvent(getContext(), EVENT_SAVE_TO_NETDISK, getId(), DISPOSE_SAVE_TO_NETDISK, false);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_FILE_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            //网盘首页
            context.startActivity(new Intent(context, FileListActivity.class));
        }
    }

    /** event_save_to_netdisk: {md5, filename} of a file on the content service, saved into a folder that the user picks. */
    public MapScriptable saveToNetdisk(Context context, MapScriptable params) {
        DirectoryListActivity.startQuickUpload(context, (String) params.get("md5"), (String) params.get("filename"));
        return null;
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        NetDiskSdk.INSTANCE.onLogin(String.valueOf(UCManager.getInstance().getCurrentUserId()), getContext());
        mLoggedIn = true;
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        if (mLoggedIn) {
            mLoggedIn = false;
            NetDiskSdk.INSTANCE.onLogout();
        }
    }
}
