package com.nd.android.sdp.netdisk.ui.widget;

import android.view.View;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;

/**
 * A list row that shows one netdisk entry and opens it when clicked.
 */
public interface INetdiskRvItem {
    NetDiskDentry getData();

    void setData(NetDiskDentry dentry, String searchKey);

    void setClickListener(View view);
}
