/*
 * Describes the thumbnail copy of a remote remind image. It adds the business key to the
 * token-based thumbnail file, so its download tokens come from GetRemindToken and its URL from
 * TileCommon.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.text.TextUtils;

import com.nd.android.im.remindview.remindItem.remindImageItem.impl.GetRemindToken;
import com.nd.sdp.im.editwidget.tilePlatter.tile.TokenThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

public class RemindThumbFile extends TokenThumbFile {

    private String mBiz;
    /**
     * Cached URL; empty means not built, so a failed build is tried again on the next call.
     */
    private String mDownloadUrl = "";

    public RemindThumbFile(BaseTransmittableTile baseImageTile, String imageDentryId, int thumbSize, String biz) {
        super(baseImageTile, imageDentryId, thumbSize);
        mBiz = biz;
    }

    @Override
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        try {
            // Uses the thumbnail size passed at construction, e.g. 160 from RemindImageTile.
            mDownloadUrl = TileCommon.getImageDownloadUrl(getDentryID(), mThumbSize, mBiz);
        } catch (Exception e) {
            e.printStackTrace();
            mDownloadUrl = "";
        }

        return mDownloadUrl;
    }

    @Override
    public String getRemoteStoreName() {
        return null;
    }

    @Override
    public IGetToken getTokenTaker() {
        return new GetRemindToken(mBiz);
    }

    @Override
    public String getFileLocalPath() {
        return this.mFileFolder + File.separator + this.mFileName;
    }
}
