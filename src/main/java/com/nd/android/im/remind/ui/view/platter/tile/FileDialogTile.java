/*
 * File tile for dialogs: clicks reach FileTile only when built clickable, an already existing file
 * is not opened, and the download prompt is raised as a system alert.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;
import android.view.View;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;

public class FileDialogTile extends FileTile {

    // 是否响应点击
    private boolean mAllowClick = false;

    public FileDialogTile(Context context, IPlatter platter, AlarmContentFile data, boolean clickable) {
        super(context, platter, data);
        mAllowClick = clickable;
    }

    @Override
    public void onClick(View v) {
        // When false the click is dropped before any base handling runs.
        if (mAllowClick) {
            super.onClick(v);
        }
    }

    @Override
    protected void procClickOnExistFile(String filePath) {

    }

    @Override
    protected boolean isSystemAlert() {
        return true;
    }
}
