/*
 * Image attachment tile with two lifecycles. When built from a local file it needs an upload; when
 * built from an existing Attachment it needs none and gets a thumbnail file object at SIZE_160.
 * That thumbnail object supplies the thumbnail path and the thumbnail download, while the full
 * image URL is resolved at DEFAULT_BIG_SIZE and cached. A successful upload records the server
 * time that getAttachment later writes into a newly built Attachment. Two tiles count as equal
 * when their local paths match, or when both have no path and their dentry IDs match.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.enumConst.AttachmentType;
import com.nd.sdp.im.assignment.ui.utils.AssignmentPathManager;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentUiConstant;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.AssignmentTokenTaker;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.TileCommon;
import com.nd.sdp.im.editwidget.fileTokenTransmit.TokenUploadProgress;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.AbsImageTokeTile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.tokenImpl.IImageTokenTile;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.authorize.IGetToken;

import java.io.File;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

import rx.Observable;

public class AssignmentImageTile extends AbsImageTokeTile implements IImageTokenTile {

    private boolean mIsNeedUpload = false;
    private AssignmentSourceType mSourceType = null;
    private long mLastUpdateTime = 0;
    private Attachment mAttachment = null;
    /**
     * Created only by the Attachment constructors; it stays null for tiles built from a file.
     */
    private AssignmentThumbFile mAssignmentThumbFile = null;

    public AssignmentImageTile(Context context, IPlatter pPlatter,
                               File pWaitForUploadFile) {
        super(context, pPlatter, pWaitForUploadFile);
        mIsNeedUpload = true;
    }

    public AssignmentImageTile(Context context, IPlatter pPlatter, File pWaitForUploadFile,
                               ITileRemovedListener pRemoveListener) {
        super(context, pPlatter, pWaitForUploadFile, pRemoveListener);
        mIsNeedUpload = true;
    }

    /**
     * pAttachment must be non-null. Besides restoring the name and MD5, this constructor sets up
     * the thumbnail download in the public scope.
     */
    public AssignmentImageTile(Context context, IPlatter pPlatter, Attachment pAttachment) {
        super(context, pPlatter, pAttachment.getDentryID());
        mAttachment = pAttachment;
        mFileName = pAttachment.getFileName();
        mMd5 = pAttachment.getMd5();

        mIsNeedUpload = false;

        mAssignmentThumbFile = new AssignmentThumbFile(this, pAttachment.getDentryID(), CsManager.CS_FILE_SIZE.SIZE_160.getSize());

        mAssignmentThumbFile.setScope(Uploadable.CSScope.Public.getValue());
        // When getExternalFilesDir returns null, the thumbnail is stored in the app cache
        // directory instead of the external pictures directory.
        mAssignmentThumbFile.setStoreFolder((context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) == null ? context.getCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath());
        // The thumbnail file name is the dentry ID, an underscore, then the SIZE_160 size value.
        mAssignmentThumbFile.setStoreName(pAttachment.getDentryID() + "_" + CsManager.CS_FILE_SIZE.SIZE_160.getSize());
    }

    public AssignmentImageTile(Context context, IPlatter pPlatter, Attachment pAttachment,
                               ITileRemovedListener pRemoveListener) {
        this(context, pPlatter, pAttachment);
        mRemoveListener = pRemoveListener;
    }

    @Override
    public boolean isNeedUpload() {
        return mIsNeedUpload;
    }

    public void setSourceType(AssignmentSourceType pSourceType) {
        mSourceType = pSourceType;
    }

    public AssignmentSourceType getSourceType() {
        return mSourceType;
    }

    /**
     * The local file path comes first. The thumbnail fallback uses mAssignmentThumbFile, which
     * only the Attachment constructors create.
     */
    @Override
    public String getThumbFilePath() {
        if (!TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }

        if (!TextUtils.isEmpty(mAssignmentThumbFile.getPath())) {
            return mAssignmentThumbFile.getPath();
        }

        return "";
    }

    /**
     * For example, two restored tiles with no path and dentry "d1" are equal. If either tile has a
     * path, only the paths are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AssignmentImageTile)) {
            return false;
        }

        if (TextUtils.isEmpty(getPath()) && TextUtils.isEmpty(((AssignmentImageTile)obj).getPath())) {
            return getDentryID().equals(((AssignmentImageTile)obj).getDentryID());
        }

        return getPath().equals(((AssignmentImageTile)obj).getPath());
    }

    /**
     * Cache for the full-size URL; an empty value means it has not been resolved.
     */
    private String mDownloadUrl = "";

    /**
     * A failed lookup returns empty without caching, so later calls retry.
     */
    @Override
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        try {
            mDownloadUrl = TileCommon.getImageDownloadUrl(getDentryID(), AssignmentUiConstant.DEFAULT_BIG_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return mDownloadUrl;
    }

    /**
     * Compressed images go to the same image folder that getStoreFolder uses.
     */
    @Override
    protected String getCompressImageFolder() {
        return AssignmentPathManager.getImageFolder(getContext());
    }

    /**
     * A compressed image is named like the uploaded copy, so it follows the dentry-prefix rule in
     * getStoreName.
     */
    @Override
    protected String getCompressImageFileName() {
        return getStoreName();
    }

    /**
     * Thumbnail download is delegated to the thumbnail file object, so this tile must have been
     * built from an Attachment.
     */
    @Override
    protected Observable<DownloadProgress> getThumbDownloadObservable(Context pContext) {
        return mAssignmentThumbFile.getDownloadObservable(pContext);
    }

    @Override
    public IGetToken getTokenTaker() {
        return new AssignmentTokenTaker();
    }

    @Override
    public String getRemoteStoreName() {
        return getStoreName();
    }

    @Override
    public int getScope() {
        return Uploadable.CSScope.Private.getValue();
    }

    @Override
    public String getServiceName() {
        return TileCommon.getServiceName();
    }

    /**
     * Joins the folder and name as stored, with no check for empty parts.
     */
    @Override
    public String getFileLocalPath() {
        return mFolderName + File.separator + mFileName;
    }

    /**
     * The base handler runs first. Only a TokenUploadProgress with status SUCCESS updates the time
     * used by getAttachment.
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
     * The folder comes from AssignmentPathManager.getImageFolder and is cached. A failure stores
     * the empty string, so the next call tries again.
     */
    @Override
    public String getStoreFolder() {
        if (!TextUtils.isEmpty(mFolderName)) {
            return mFolderName;
        }

        try {
            mFolderName = AssignmentPathManager.getImageFolder(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
        }

        return mFolderName;
    }

    /**
     * When there is a dentry ID, the file name is prefixed with it. For example, dentry "d1" and
     * "a.jpg" give "d1_a.jpg". With no file name, the dentry ID is used as the store name.
     */
    @Override
    public String getStoreName() {
        if (!TextUtils.isEmpty(mFileName)) {
            if (TextUtils.isEmpty(getDentryID())) {
                return mFileName;
            }

            return getDentryID() + "_" + mFileName;
        }

        if (!TextUtils.isEmpty(getDentryID())) {
            return getDentryID();
        }

        // Reached only when both the file name and the dentry ID are empty, so the empty or null
        // name is returned as it is.
        return mFileName;
    }

    /**
     * Without a stored Attachment, a new one is built on each call from the inherited fields,
     * typed as Image.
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
        attachment.setType(AttachmentType.Image.getValue());
        return attachment;
    }
}
