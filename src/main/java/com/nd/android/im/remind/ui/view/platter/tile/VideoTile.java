/*
 * Shows an alarm's video content as a non-editable video tile that downloads but never uploads.
 * The constructor gives the base both the video's and its preview's trimmed dentry IDs and then
 * points the thumbnail file at the preview, stored in the alarm video folder under the preview ID
 * with public scope. A click on a missing video goes through the transmit interceptor, and only on
 * continue does downloadVideo run the base download observable, forwarding its events to the tile
 * view on the main thread. The video itself is stored in that same folder under its own dentry ID.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentVideo;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMVideoTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;
import com.nd.smartcan.content.CsManager;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class VideoTile extends DefaultIMVideoTile {

    private AlarmContentVideo mData = null;

    /**
     * data and its preview must not be null; both IDs are read before the base constructor runs.
     */
    public VideoTile(Context context, IPlatter platter, AlarmContentVideo data) {
        super(context, platter, data.getTrimDentryID(), data.getPreview().getTrimDentryID(),
                CsManager.CS_FILE_SIZE.SIZE_160.getSize());
        mData = data;
        // Re-applies the preview ID given to super, then sets folder, name and scope; thumbnail
        // and video share the video folder, each named by its own dentry ID.
        mThumbFile.setDentryID(mData.getPreview().getTrimDentryID());
        mThumbFile.setStoreFolder(TmAlarmFileUtils.getVideoFolder(getContext()));
        mThumbFile.setStoreName(mData.getPreview().getTrimDentryID());
        mThumbFile.setScope(Uploadable.CSScope.Public.getValue());
        setEditable(false);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    protected void procClickOnNotExistFile() {
        // Same flow as FileTile: type 1, the isSystemAlert hook (true in VideoDialogTile), and a
        // download only from onContinue; cancelling does nothing.
        TransmitInterceptManager.getInstance().intercept(getContext(), new InterceptOptionsBuilder()
                .type(1)
                .isSystemAlert(isSystemAlert())
                .callback(new IInterceptorCallback() {

                    @Override
                    public void onContinue() {
                        downloadVideo();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).build());
    }

    protected boolean isSystemAlert() {
        return false;
    }

    /**
     * onDownloadStart runs on the calling thread; the download then runs on the network scheduler
     * and progress, completion and errors arrive on the main thread. The view must implement
     * ITileViewDownloadProgress for these casts to succeed.
     */
    private void downloadVideo() {
        ((ITileViewDownloadProgress) this.getView()).onDownloadStart();
        getDownloadObservable(getContext()).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadProgress>() {
                    @Override
                    public void onCompleted() {
                        ((ITileViewDownloadProgress) getView()).onDownloadCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((ITileViewDownloadProgress) getView()).onDownloadError(e);
                    }

                    @Override
                    public void onNext(DownloadProgress downloadProgress) {
                        ((ITileViewDownloadProgress) getView()).onDownloadProgress(downloadProgress.getProgress());
                    }
                });
    }

    @Override
    public long getSize() {
        return mData.getFileSize();
    }

    @Override
    public String getStoreFolder() {
        return TmAlarmFileUtils.getVideoFolder(getContext());
    }

    @Override
    public String getStoreName() {
        // The video is stored under its dentry ID from the base, not under a file name.
        return getDentryID();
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
    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }
}
