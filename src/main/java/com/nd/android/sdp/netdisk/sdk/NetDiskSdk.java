/*
 * Enum singleton that hands out the netdisk list, transmit and download/upload helpers, and drives
 * their login and logout in a fixed order.
 */
package com.nd.android.sdp.netdisk.sdk;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.common.db.UDataBase;
import com.nd.android.sdp.netdisk.sdk.netdisklist.INetDiskList;
import com.nd.android.sdp.netdisk.sdk.netdisklist.impl.NetDiskList;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.ITransmit;
import com.nd.android.sdp.netdisk.sdk.transmit.impl.Transmit;

public enum NetDiskSdk {
    INSTANCE;

    /**
     * Filled on first access from each implementation's own getInstance and then reused.
     */
    private INetDiskList mNetDiskList = null;
    private ITransmit mTransmit = null;

    NetDiskSdk() {

    }

    public DownloadUploadUtil getDownloadUploadUtil() {
        return DownloadUploadUtil.getInstance();
    }
    
    public INetDiskList getNetDiskList() {
        if (mNetDiskList == null) {
            mNetDiskList = NetDiskList.getInstance();
        }

        return mNetDiskList;
    }

    public ITransmit getTransmit() {
        if (mTransmit == null) {
            mTransmit = Transmit.getInstance();
        }

        return mTransmit;
    }

    public void onLogin(String uid, Context context){
        getNetDiskList().logIn();

        getTransmit().login();

        getDownloadUploadUtil().login();
    }

    /**
     * The download/upload helper logs out first here, though it logs in last in onLogin.
     */
    public void onLogout() {
        getDownloadUploadUtil().logout();

        getNetDiskList().logOut();

        getTransmit().logout();

        //断开数据库
        UDataBase dataBase = UDataBase.getInstance();
        // getInstance opens the database for the current user if it is not open yet, and returns
        // null when no uid is known; hence the check.
        if (dataBase != null) {
            dataBase.close();
        }
    }

}
