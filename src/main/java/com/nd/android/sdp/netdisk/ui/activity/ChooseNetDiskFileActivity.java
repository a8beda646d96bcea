package com.nd.android.sdp.netdisk.ui.activity;

import com.nd.android.sdp.netdisk.ui.activity.base.NetdiskBaseActivity;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import javax.inject.Inject;

/**
 * 选择网盘文件页面
 */
public class ChooseNetDiskFileActivity extends NetdiskBaseActivity {

    @Inject
    LocalFileUtil mLocalFileUtil;

    @Override
    protected void setupActivityComponent() {
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }
}
