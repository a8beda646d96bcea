/*
 * Shows a video message as a read-only tile with a thumbnail, and opens a full-screen video
 * gallery when a local copy exists. The constructor passes the video URL, thumbnail URL and a 160
 * size to the superclass, then sets up the inherited thumbnail file with the thumbnail URL, its
 * folder and public scope. Size, MD5, store folder, store name and download URL are read from the
 * message; the tile never uploads. A click follows the same path as the audio tile: look up the
 * download record off the main thread, check the file on disk, then dispatch on the main thread.
 * The gallery pager handed back by the gallery is kept so that destroying the tile can close it.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.platter.tile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.im.plugin.importantMsg.ui.msg.gallery.ShowGalleryManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMVideoTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 视频消息
 */

public class VideoTile extends DefaultIMVideoTile {

    /**
     * Source for size, MD5, storage location and download URL; read on each call.
     */
    private IVideoMessage mVideoMessage;
    /**
     * Set by the gallery callback when a gallery opens and cleared in onDestory; null whenever no
     * gallery is tracked.
     */
    private GalleryPager mGalleryPager;

    public VideoTile(Context context, IPlatter platter, IVideoMessage videoMessage) {
        // The thumbnail is requested at the 160 size from CsManager's size set.
        super(context, platter, videoMessage.getVideoFile().getUrl(),
                videoMessage.getThumb().getUrl(),
                CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        mVideoMessage = videoMessage;

        // The thumbnail URL serves as both the dentry ID and the store name of the thumbnail file.
        mThumbFile.setDentryID(videoMessage.getThumb().getUrl());
        mThumbFile.setStoreFolder(getPictureFolder(videoMessage.getThumb()));
        mThumbFile.setStoreName(videoMessage.getThumb().getUrl());
        // The thumbnail uses public scope, while getScope reports 0 for the video itself.
        mThumbFile.setScope(Uploadable.CSScope.Public.getValue());

        setEditable(false);
    }

    @Override
    public void initData() {
        // Only delegates; kept as an override point.
        super.initData();
    }

    @Override
    public long getSize() {
        // Size comes from the message metadata, not from any local file.
        return mVideoMessage.getVideoFile().getFilesize();
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    public int getScope() {
        return 0;
    }

    @Override
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }

    @Override
    public String getStoreFolder() {
        return getVideoFolder(mVideoMessage);
    }

    @Override
    public String getStoreName() {
        return getVideoName(mVideoMessage);
    }

    @Override
    public String getMD5() {
        // MD5 is taken from the message's video file metadata.
        return mVideoMessage.getVideoFile().getMd5();
    }

    @Override
    protected void procClickOnExistFile(String filePath) {
        // The tile's context may be a wrapper; with no resolvable activity, or one that is
        // finishing, no gallery is shown.
        Activity activity = StyleUtils.contextWrapperToActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String uriPreview = ImageDownloader.Scheme.FILE.wrap(getThumbFile().getPath());
        String uri = ImageDownloader.Scheme.FILE.wrap(filePath);
        ShowGalleryManager.showVideoGallery(activity, uriPreview, uri, new ShowGalleryManager.GalleryHandler() {
            @Override
            public void getPager(GalleryPager galleryPager) {
                // Kept so onDestory can exit the gallery together with the tile.
                mGalleryPager = galleryPager;
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Exits a gallery that is still tracked and nulls the reference so a second destroy does
        // nothing.
        if (mGalleryPager != null) {
            mGalleryPager.exit();
            mGalleryPager = null;
        }
    }

    /**
     * Thumbnail folder is its transmit file's parent; an IMException gives an empty string.
     */
    private String getPictureFolder(IPictureFile pictureFile) {
        String folder;
        try {
            folder  = pictureFile.getTransmitFile().getParent();
        } catch (IMException e) {
            e.printStackTrace();
            folder = "";
        }

        return folder;
    }

    /**
     * Video folder is the transmit file's parent; an IMException gives an empty string.
     */
    private String getVideoFolder(IVideoMessage videoMessage) {
        String folder;
        try {
            folder  = videoMessage.getVideoFile().getTransmitFile().getParent();
        } catch (IMException e) {
            e.printStackTrace();
            folder = "";
        }

        return folder;
    }

    /**
     * Video name is the transmit file's name; an IMException gives an empty string.
     */
    private String getVideoName(IVideoMessage videoMessage) {
        String name;
        try {
            name = videoMessage.getVideoFile().getTransmitFile().getName();
        } catch (IMException e) {
            e.printStackTrace();
            name = "";
        }

        return name;
    }

    @Override
    public String getDownloadUrl() {
        return getDownloadUrlByMessage(mVideoMessage);
    }

    /**
     * Any exception yields an empty URL, which stops onClick before any lookup.
     */
    private String getDownloadUrlByMessage(IVideoMessage videoMessage) {
        String url;
        try {
            ISDPFile videoFile = videoMessage.getVideoFile();
            url = IMStringUtils.getConversationFileDownloadUrl(
                    videoMessage.getConversationId(),
                    videoFile.getFileType(),
                    videoFile.getUrl()
            );
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }

        return url;
    }

    @Override
    public void onClick(View v) {
        // This is the conversation download URL, used as the download manager key; an empty value
        // ends the click.
        String dentryId = getDownloadUrl();
        if (TextUtils.isEmpty(dentryId)) {
            return;
        }

        // The lookup and disk check run on the IO scheduler; results are delivered on the main
        // thread for the UI handlers.
        DownloadManager.INSTANCE.getDownloadInfoObs(getContext(), BaseDownloadInfo.class, dentryId)
                .map(new Func1<Pair<Boolean, IDownloadInfo>, String>() {
                    @Override
                    public String call(Pair<Boolean, IDownloadInfo> pair) {
                        // Only the info half of the pair is used; the Boolean flag is ignored.
                        IDownloadInfo info = pair.second;
                        return getExistFilePath(info);
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the tap shows nothing.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String localPath) {
                        // An empty path goes to the missing-file handler; a real path opens the
                        // gallery through the override above.
                        if (TextUtils.isEmpty(localPath)) {
                            procClickOnNotExistFile();
                        } else {
                            procClickOnExistFile(localPath);
                        }
                    }
                });
    }

    /**
     * Null unless the record exists, has a non-empty path and that file is on disk.
     */
    private String getExistFilePath(IDownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return null;
        }

        String filePath = downloadInfo.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File localFile = new File(filePath);
        return localFile.exists() ? filePath : null;
    }
}
