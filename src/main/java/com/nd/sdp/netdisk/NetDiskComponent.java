package com.nd.sdp.netdisk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.search.NetdiskSearchProvider;
import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 网盘组件 (com.nd.social.netdisk): the user's own netdisk page, the choice of its files for another page, the
 * save-to-netdisk event, and its files as a search source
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
        // The netdisk's files are a source of the search widget (the debug launcher's content search).
        SearchManager.INSTANCE.registerSearchProvider(NetdiskSearchProvider.NETDISK_SEARCH_PROVIDER_SOURCE_CODE, NetdiskSearchProvider.class);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (PAGE_FILE_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            //网盘首页
            context.startActivity(new Intent(context, FileListActivity.class));
        }
    }

    /** netdisk_main for a result: the files that the user checks go back to the caller's activity ("send_list"). */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        if (PAGE_FILE_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            Activity activity = callBackListener.getActivityContext();
            activity.startActivityForResult(new Intent(activity, ChooseNetDiskFileActivity.class).putExtra(ChooseNetDiskFileActivity.PARAM_NEED_URL,
                    Boolean.parseBoolean(pageUri.getParam().get(ChooseNetDiskFileActivity.PARAM_NEED_URL))), callBackListener.getRequestCode());
        }
    }

    /** event_save_to_netdisk: {md5, filename} of a file on the content service, saved into a folder that the user picks. */
    public MapScriptable saveToNetdisk(Context context, MapScriptable params) {
        DirectoryListActivity.startQuickUpload(context, (String) params.get("md5"), (String) params.get("filename"));
        return null;
    }

    /** A session restored at the app's start sends no loginEvent: the netdisk signs in with the user it finds. */
    @Override
    public void afterInitByAsyn() {
        if (UCManager.getInstance().getCurrentUserId() > 0) {
            loginEvent(null);
        }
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
