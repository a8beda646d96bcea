/*
 * Presents an alarm's attached file as a non-editable file tile that can download but never
 * uploads. procClickOnExistFile opens a local path through TmAlarmFileUtils, showing a
 * not-supported message as its fallback text. For a missing file the transmit interceptor is asked
 * first, and only its onContinue starts downloadFile, which runs the base download observable and
 * feeds start, progress, completion and errors into the tile view. Files go in the alarm file
 * folder, named after the content's file name with the dentry ID as fallback.
 */
package com.nd.android.im.remind.ui.view.platter.tile;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentFile;
import com.nd.android.im.remind.ui.view.platter.utils.TmAlarmFileUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMFileTile;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileViewDownloadProgress;
import com.nd.sdp.im.transmit.interceptor.IInterceptorCallback;
import com.nd.sdp.im.transmit.interceptor.InterceptOptionsBuilder;
import com.nd.sdp.im.transmit.interceptor.TransmitInterceptManager;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class FileTile extends DefaultIMFileTile {
    /**
     * Protected so subclasses can read the alarm content; assigned once in the constructor, after
     * the base constructor has run.
     */
    protected AlarmContentFile mData = null;

    public FileTile(Context context, IPlatter platter, AlarmContentFile data) {
        super(context, platter, data.getTrimDentryID());
        mData = data;
        setEditable(false);
    }

    @Override
    public boolean isNeedUpload() {
        return false;
    }

    @Override
    protected void procClickOnExistFile(String filePath) {
        TmAlarmFileUtils.openFile(getContext(), filePath, getContext().getString(R.string.alarm_open_file_not_support));
    }

    @Override
    protected void procClickOnNotExistFile() {
        // Type 1 and the isSystemAlert hook are passed to the interceptor; the dialog subclasses
        // return true there. onCancel is empty, so cancelling starts no download.
        TransmitInterceptManager.getInstance().intercept(getContext(), new InterceptOptionsBuilder()
                .type(1)
                .isSystemAlert(isSystemAlert())
                .callback(new IInterceptorCallback() {

                    @Override
                    public void onContinue() {
                        downloadFile();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build());
    }

    /**
     * onDownloadStart is called on the calling thread, the download then runs on the shared
     * network scheduler and every callback is moved to the main thread because each one updates
     * the view. The view must implement ITileViewDownloadProgress or each cast throws
     * ClassCastException.
     */
    private void downloadFile() {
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

    public String getMime() {
        return mData.getMime();
    }

    /**
     * Hook for subclasses: false here, true in FileDialogTile and VideoDialogTile.
     */
    protected boolean isSystemAlert() {
        return false;
    }

    @Override
    public long getSize() {
        return mData.getFileSize();
    }

    @Override
    public String getStoreFolder() {
        return TmAlarmFileUtils.getFileFolder(getContext());
    }

    @Override
    public String getStoreName() {
        // Only the last path segment of the content name is kept, so "docs/report.pdf" is stored
        // as "report.pdf"; an empty result, "." or ".." falls back to the dentry ID so the name
        // never has a directory part or refers to a folder.
        String name = mData.getName();
        if (!TextUtils.isEmpty(name)) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) {
            return mDentryID;
        } else {
            return name;
        }

    }

    public String getContentFileName() {
        return mData.getName();
    }

    /**
     * Returns the part after the first slash: "application/pdf" gives "pdf", "audio" with no slash
     * is returned whole, and a null or empty MIME gives "".
     */
    public String getMimeExtension() {
        if (TextUtils.isEmpty(getMime())) {
            return "";
        }
        int index = getMime().indexOf("/");
        if (index < 0) { // 木有/
            return getMime();
        }
        return getMime().substring(index + 1, getMime().length());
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
