/*
 * Represents one image in a remind's image list, either already stored remotely or picked locally
 * and waiting to be uploaded. A remote tile is built from an AlarmContentImage and its dentry ID;
 * a local one is built from a Uri or File. Remote tiles own a RemindThumbFile for the 160
 * thumbnail, which supplies the thumbnail download, the store folder and the compress folder;
 * local tiles have none and fall back to a cache folder. Tokens come from GetRemindToken with the
 * tile's business key, and upload() sends the file and then swaps mImage for a description of the
 * uploaded image.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.tile;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.IMFileUtils;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentImage;
import com.nd.android.im.remind.ui.utils.AlarmUiUtils;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.android.im.remindview.remindItem.remindImageItem.impl.GetRemindToken;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.sdp.im.common.utils.storage.StorageUtils;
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

import rx.Observable;
import rx.functions.Func1;

public class RemindImageTile extends AbsImageTokeTile implements IImageTokenTile {
    private static final String TAG = "RemindImageTile";
    /**
     * Null for tiles built from a Uri or File until upload() succeeds and fills it.
     */
    private AlarmContentImage mImage;
    private boolean mIsNeedUpload = false;
    private String mBiz;

    /**
     * Set only by the constructor for remote images; the local-source constructors leave it null,
     * which getThumbFilePath and getCompressImageFolder check for.
     */
    private RemindThumbFile mRemindThumbFile = null;

    /**
     * Cache for getDownloadUrl; empty means not yet built, so a failed build is retried on the
     * next call.
     */
    private String mDownloadUrl = "";

    public AlarmContentImage getImage() {
        return mImage;
    }

    public RemindImageTile(Context context, IPlatter platter, AlarmContentImage image, String biz, ITileRemovedListener tileRemovedListener) {
        super(context, platter, image.getTrimDentryID(), tileRemovedListener);

        mImage = image;
        mBiz = biz;
        mFileName = image.getTrimDentryID();
        mMd5 = image.getMD5();
        mIsNeedUpload = false;
        // Thumbnail at size 160 with public scope, stored in the remind image folder under the
        // dentry ID, an underscore and the thumbnail size.
        mRemindThumbFile = new RemindThumbFile(this, image.getTrimDentryID(), CsManager.CS_FILE_SIZE.SIZE_160.getSize(), biz);
        mRemindThumbFile.setScope(Uploadable.CSScope.Public.getValue());
        mRemindThumbFile.setStoreFolder(TmAlarmFileUtils.getImageFolder(getContext()));
        mRemindThumbFile.setStoreName(image.getTrimDentryID() + "_" + CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        // An empty Uri fails isValidUri, so equals compares remote tiles by dentry ID rather than
        // by Uri.
        mLocalUri = Uri.parse("");
    }

    public RemindImageTile(Context context, IPlatter platter, String biz, Uri localUri, ITileRemovedListener tileRemovedListener) {
        super(context, platter, localUri, tileRemovedListener);
        // Tiles from a local source start out needing upload, while the AlarmContentImage
        // constructor sets this to false.
        mIsNeedUpload = true;
        mBiz = biz;
    }

    public RemindImageTile(Context context, IPlatter platter, String biz, File file, ITileRemovedListener tileRemovedListener) {
        super(context, platter, file, tileRemovedListener);
        mLocalUri = IMFileUtils.uriParse(file.getPath());
        mIsNeedUpload = true;
        mBiz = biz;
    }

    @Override
    public boolean isNeedUpload() {
        return mIsNeedUpload;
    }

    @Override
    public String getThumbFilePath() {
        // Sources are tried in order: the local Uri if it still exists, then mFilePath, then the
        // downloaded thumbnail; an empty string means nothing is on disk yet.
        if (mLocalUri != null && IMFileUtils.uriExists(getContext(), mLocalUri.toString())) {
            return mLocalUri.toString();
        }

        if (!TextUtils.isEmpty(mFilePath)) {
            File file = new File(mFilePath);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }

        String thumbPath = mRemindThumbFile == null ? null : mRemindThumbFile.getPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            File file = new File(thumbPath);
            if (file.exists()) {
                return Uri.fromFile(file).toString();
            }
        }
        return "";
    }

    @Override
    public String getStoreFolder() {
        if (!TextUtils.isEmpty(mFolderName)) {
            return mFolderName;
        }

        try {
            // For local tiles mRemindThumbFile is null, so this throws and the folder falls back
            // to an empty string, which the empty check above treats as unset on the next call.
            mFolderName = mRemindThumbFile.getStoreFolder();
        } catch (Exception e) {
            e.printStackTrace();
            mFolderName = "";
        }
        return mFolderName;
    }

    /**
     * With a dentry ID the name is the ID, an underscore and mFileName, e.g. "d1" and "a.jpg" give
     * "d1_a.jpg". Without a file name the dentry ID is used.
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
        // With both names empty, mFileName is returned as is, whether empty or null.
        return mFileName;
    }

    private static boolean isValidUri(final Uri uri) {
        return null != uri && !TextUtils.isEmpty(uri.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemindImageTile)) {
            return false;
        }

        final Uri thisUri = getLocalUri();
        final Uri thatUri = ((RemindImageTile) obj).getLocalUri();
        final String thisDentryId = getDentryID();
        final String thatDentryId = ((RemindImageTile) obj).getDentryID();
        // Two tiles with valid Uris match by Uri, two without match by dentry ID, and a tile with
        // a Uri never equals one without.
        if (isValidUri(thisUri) && isValidUri(thatUri)) {
            return thisUri.equals(thatUri);
        } else if (!isValidUri(thisUri) && !isValidUri(thatUri)){
            return thisDentryId.equals(thatDentryId);
        }

        return false;
    }

    @Override
    protected String getCompressImageFolder() {
        if(mRemindThumbFile == null) {
            // Tiles without a thumbnail file compress into a "remind" folder under the SD-card
            // cache directory, created on demand.
            String folder = StorageUtils.getSDCardCacheDir(getContext()) + "remind";
            File folderFile = new File(folder);
            if(!folderFile.exists()) {
                folderFile.mkdirs();
            }
            return folder;
        }
        return mRemindThumbFile.getStoreFolder();
    }

    @Override
    protected String getCompressImageFileName() {
        return getStoreName();
    }

    @Override
    protected Observable<DownloadProgress> getThumbDownloadObservable(Context context) {
        // Requires the thumbnail file, which only the AlarmContentImage constructor creates.
        return mRemindThumbFile.getDownloadObservable(context);
    }

    @Override
    public IGetToken getTokenTaker() {
        return new GetRemindToken(mBiz);
    }

    @Override
    public String getRemoteStoreName() {
        // For example, business "b" and store name "d1_a.jpg" give "/b/d1_a.jpg".
        return "/" + mBiz + "/" + getStoreName();
    }

    @Override
    public String getServiceName() {
        return TileCommon.getServiceName();
    }

    @Override
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(mDownloadUrl)) {
            return mDownloadUrl;
        }

        try {
            // Full image URL at size 960, built from the remind service name and dentry ID; on
            // failure the cache stays empty and the next call tries again.
            mDownloadUrl = ClientImageUrl.downUrl(getServiceName())
                    .dentryId(getDentryID())
                    .size(CsManager.CS_FILE_SIZE.SIZE_960.getSize())
                    .url();
        } catch (Exception e) {
            e.printStackTrace();
            mDownloadUrl = "";
        }

        return mDownloadUrl;
    }

    @Override
    public String getFileLocalPath() {
        // Uses the cached mFolderName as is, without calling getStoreFolder.
        return mFolderName + File.separator + mFileName;
    }

    @Override
    public int getScope() {
        return Uploadable.CSScope.Public.getValue();
    }

    public Observable<Boolean> upload() {
        return getUploadObservable(getContext())
                .filter(new Func1<UploadProgress, Boolean>() {
                    @Override
                    public Boolean call(UploadProgress uploadProgress) {
                        // Only events whose data carries a dentry ID pass through to the mapping
                        // below.
                        return uploadProgress != null && uploadProgress.getData() != null && !TextUtils.isEmpty(uploadProgress.getData().getDentryID());
                    }
                })
                .flatMap(new Func1<UploadProgress, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(UploadProgress uploadSuccess) {
                        Log.d(TAG, "upload success: " + getFileLocalPath());

                        String dentryId = uploadSuccess.getData().getDentryID();
                        if (!TextUtils.isEmpty(dentryId)) {
                            // Width and height come from the local file; if it cannot be measured
                            // the result is false and mImage keeps its old value.
                            AlarmUiUtils.ImageMeasurement imageMeasurement = AlarmUiUtils.getImageMeasurement(getFileLocalPath());
                            if (imageMeasurement == null) {
                                return Observable.just(false);
                            }
                            mImage = new AlarmContentImage("image/jpeg", uploadSuccess.getData().getMD5(),
                                    "dentry://" + dentryId, mFileSize, imageMeasurement.getWidth(), imageMeasurement.getHeight(), getStoreName());
                        }
                        return Observable.just(true);
                    }
                });
    }
}
