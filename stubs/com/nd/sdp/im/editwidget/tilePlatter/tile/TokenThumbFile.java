// Stand-in for the maker's IM edit widget: the thumbnail of a tile's stored picture, fetched under a token.
package com.nd.sdp.im.editwidget.tilePlatter.tile;

import android.content.Context;

import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTransmittableTile;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

import rx.Observable;

public abstract class TokenThumbFile {
    protected final BaseTransmittableTile mTile;
    protected final int mThumbSize;
    protected String mDentryID;
    protected String mFileFolder;
    protected String mFileName;
    protected int mScope;

    public TokenThumbFile(BaseTransmittableTile tile, String dentryId, int thumbSize) {
        mTile = tile;
        mDentryID = dentryId;
        mThumbSize = thumbSize;
    }

    public abstract IGetToken getTokenTaker();

    public abstract String getDownloadUrl();

    public abstract String getFileLocalPath();

    public abstract String getRemoteStoreName();

    public String getDentryID() {
        return mDentryID;
    }

    public void setDentryID(String dentryId) {
        mDentryID = dentryId;
    }

    public String getStoreFolder() {
        return mFileFolder;
    }

    public void setStoreFolder(String folder) {
        mFileFolder = folder;
    }

    public void setStoreName(String name) {
        mFileName = name;
    }

    public void setScope(int scope) {
        mScope = scope;
    }

    /** Where the thumbnail is kept on this device. */
    public String getPath() {
        return mFileFolder == null || mFileName == null ? "" : new File(mFileFolder, mFileName).getAbsolutePath();
    }

    /** Fetches the thumbnail (the picture at the thumbnail size) into its store folder. */
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        return mTile.downloadFile(mTile.getServiceName(), mDentryID, mThumbSize, new File(getPath()), getTokenTaker());
    }
}
