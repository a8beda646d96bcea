/*
 * Thumbnail download target for an image tile. It resolves a content-service URL for the dentry at
 * the inherited thumbnail size, using the assignment token taker, and caches it. Its local path is
 * built from the inherited folder and name, and it reports a null remote store name.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.text.TextUtils;

import com.nd.sdp.im.assignment.ui.widget.filePlatter.AssignmentTokenTaker;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.TileCommon;
import com.nd.sdp.im.editwidget.tilePlatter.tile.TokenThumbFile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

public class AssignmentThumbFile  extends TokenThumbFile {

    public AssignmentThumbFile(BaseTransmittableTile pTile, String dentryId, int pType) {
        super(pTile, dentryId, pType);
    }

    @Override
    public String getFileLocalPath() {
        // Joins the folder and name that the owning tile set through setStoreFolder and
        // setStoreName.
        return mFileFolder + File.separator + mFileName;
    }

    @Override
    public String getRemoteStoreName() {
        return null;
    }

    @Override
    public IGetToken getTokenTaker() {
        return new AssignmentTokenTaker();
    }

    private String mDownloadUrl = "";

    @Override
    public String getDownloadUrl() {

        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        try {
            // mThumbSize is the size value given to the constructor. A failed lookup returns empty
            // without caching, so a later call retries.
            mDownloadUrl = TileCommon.getImageDownloadUrl(getDentryID(), mThumbSize);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return mDownloadUrl;
    }
}
