/*
 * Shows an alarm's image content as a non-editable image tile that downloads but never uploads.
 * The constructor points the base's 160-size thumbnail file at the alarm image folder, named by
 * the trimmed dentry ID with public scope. Clicks open the 960-size image from the content service
 * when a dentry ID exists, or through the local opener otherwise. No compressed-image folder or
 * name is supplied.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseIMImageTile;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.impl.BaseIMImageTileView;
import com.nd.sdp.im.editwidget.utils.IMImageFileOpener;
import com.nd.smartcan.content.CsManager;

import rx.Observable;

public class ImageTile extends BaseIMImageTile {
    private AlarmContentImage mData = null;

    public ImageTile(Context context, IPlatter platter, AlarmContentImage data) {
        // The base receives the trimmed ID and the 160 size and creates mThumbFile and mDentryID;
        // mData is still null while the base constructor runs.
        super(context, platter, data.getTrimDentryID(), CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        mThumbFile.setStoreFolder(TmAlarmFileUtils.getImageFolder(getContext()));
        mThumbFile.setStoreName(mDentryID);
        // The thumbnail is fetched with public scope, while the tile's own getScope returns 0.
        mThumbFile.setScope(Uploadable.CSScope.Public.getValue());
        mData = data;
        setEditable(false);
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The view must be a BaseIMImageTileView; its thumbnail view is handed to the opener.
        ImageView imageView = ((BaseIMImageTileView) getView()).getThumbView();
        // 内容服务上的文件
        if (!TextUtils.isEmpty(getDentryID())) {
            String fileUrl = getFullImageUrl();
            if (TextUtils.isEmpty(fileUrl)) {
                return;
            }

            IMImageFileOpener.openCsImageFile(fileUrl, getThumbFile().getPath(), imageView, getContext());
            return;
        }
        IMImageFileOpener.openLocalImageFile(getFullImageUrl(), imageView, getContext());
    }

    @Override
    public String getStoreName() {
        return mData.getTrimDentryID();
    }

    @Override
    public String getMD5() {
        return mData.getMD5();
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public String getStoreFolder() {
        return TmAlarmFileUtils.getImageFolder(getContext());
    }

    @Override
    public long getSize() {
        return mData.getFileSize();
    }

    @Override
    protected String getCompressImageFileName() {
        return null;
    }

    @Override
    protected String getCompressImageFolder() {
        return null;
    }

    @Override
    protected String getFullImageUrl() {
        // Builds the content-service URL for this dentry ID at the 960 size, larger than the 160
        // thumbnail shown in the tile.
        return TmAlarmFileUtils.getFullImageUrl(getDentryID(), CsManager.CS_FILE_SIZE.SIZE_960.getSize());
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }
}
