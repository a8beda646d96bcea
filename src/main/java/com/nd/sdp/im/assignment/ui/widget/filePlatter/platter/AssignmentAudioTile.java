/*
 * Audio attachment tile with two lifecycles. When built from a local file it needs an upload; when
 * built from an existing Attachment it refers to a stored dentry and needs none. A successful
 * upload records the server's update time, which getAttachment puts into a newly built Attachment;
 * a tile built from an Attachment returns that object instead. The download URL and store folder
 * are resolved on first use and cached, and failures give empty strings that are not cached.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.enumConst.AttachmentType;
import com.nd.sdp.im.assignment.ui.utils.AssignmentPathManager;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.AssignmentTokenTaker;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.TileCommon;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadProgress;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.AbsAudioTokenTile;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class AssignmentAudioTile extends AbsAudioTokenTile {

    /**
     * Set by the constructors: true for a local file, false for a tile rebuilt from an Attachment.
     */
    private boolean mIsNeedUpload = false;
    private AssignmentSourceType mSourceType = null;
    /**
     * Server time of the last successful upload. It stays 0 until an upload succeeds, and
     * getAttachment formats it as the upload time.
     */
    private long mLastUpdateTime = 0;
    /**
     * Non-null only for tiles built from an Attachment, in which case getAttachment returns it
     * unchanged.
     */
    private Attachment mAttachment = null;

    public AssignmentAudioTile(Context context, IPlatter pPlatter, File pWaitForUploadFile) {
        super(context, pPlatter, pWaitForUploadFile);
        mIsNeedUpload = true;
    }

    public AssignmentAudioTile(Context context, IPlatter pPlatter, File pWaitForUploadFile,
                               ITileRemovedListener pRemoveListener) {
        super(context, pPlatter, pWaitForUploadFile, pRemoveListener);
        mIsNeedUpload = true;
    }

    /**
     * pAttachment is dereferenced, so it must be non-null. Its file name becomes the remote store
     * name through getRemoteStoreName.
     */
    public AssignmentAudioTile(Context context, IPlatter pPlatter, Attachment pAttachment) {
        super(context, pPlatter, pAttachment.getDentryID());

        mAttachment = pAttachment;
        mIsNeedUpload = false;
        mFileName = pAttachment.getFileName();
        mMd5 = pAttachment.getMd5();
    }

    public AssignmentAudioTile(Context context, IPlatter pPlatter, Attachment pAttachment,
                               ITileRemovedListener pRemoveListener) {
        // Chains to the Attachment constructor so all restore setup stays in one place, then adds
        // the listener.
        this(context, pPlatter, pAttachment);
        mRemoveListener = pRemoveListener;
    }

    public void setSourceType(AssignmentSourceType pSourceType) {
        mSourceType = pSourceType;
    }

    @Override
    public boolean isNeedUpload() {
        return mIsNeedUpload;
    }

    /**
     * A new token taker is created on each call.
     */
    @Override
    public IGetToken getTokenTaker() {
        return new AssignmentTokenTaker();
    }

    @Override
    public String getRemoteStoreName() {
        return mFileName;
    }

    @Override
    public String getServiceName() {
        return TileCommon.getServiceName();
    }

    /**
     * Uploads use the private content-service scope.
     */
    @Override
    public int getScope() {
        return Uploadable.CSScope.Private.getValue();
    }

    /**
     * The base handler runs first. Only a TokenUploadProgress with status SUCCESS updates the
     * stored time; other statuses and progress types leave it unchanged.
     */
    @Override
    protected void onUploadProgress(UploadProgress pUploadProgress) {
        super.onUploadProgress(pUploadProgress);

        if (pUploadProgress instanceof TokenUploadProgress) {
            TokenUploadProgress progress = (TokenUploadProgress)pUploadProgress;
            if (progress.getStatus() == TransmitStatus.SUCCESS) {
                mLastUpdateTime = progress.getLastUpdateTime();
            }
        }
    }

    /**
     * The folder comes from AssignmentPathManager.getVideoFolder and is cached in mFolderName. On
     * failure the empty string is stored, which the isEmpty check does not treat as cached, so the
     * next call tries again.
     */
    @Override
    public String getStoreFolder() {
        if (!TextUtils.isEmpty(mFolderName)) {
            return mFolderName;
        }

        try {
            mFolderName = AssignmentPathManager.getVideoFolder(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
        }

        return mFolderName;
    }

    /**
     * Without a stored Attachment, a new one is built from the inherited name, size, dentry ID and
     * MD5, typed as Audio. It is rebuilt on every call.
     */
    public Attachment getAttachment() {
        if (mAttachment != null) {
            return mAttachment;
        }

        Attachment attachment = new Attachment();

        attachment.setFileName(mFileName);
        attachment.setFileSize(mFileSize);
        attachment.setDentryID(mDentryID);
        attachment.setMd5(mMd5);
        attachment.setUploadTime(AssignmentTimeHandleUtils.getServerTimeString(mLastUpdateTime));
        attachment.setType(AttachmentType.Audio.getValue());
        return attachment;
    }

    /**
     * With no dentry ID there is nothing to resolve, so an empty string is returned. A failed
     * lookup also returns empty without caching, so later calls retry.
     */
    @Override
    public String getDownloadUrl() {

        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        if (TextUtils.isEmpty(getDentryID())) {
            return "";
        }

        try {
            mDownloadUrl = TileCommon.getFileDownloadUrl(getDentryID());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return mDownloadUrl;
    }
}
