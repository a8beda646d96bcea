/*
 * Drives attachment downloads through the shared DownloadManager and shows their progress in a
 * dialog. downloadAttachment picks a strategy and remembers the target URL and file name. It then
 * either opens an existing file or starts a download with a progress dialog. One registered
 * listener matches manager events against the remembered URL, so only the latest download updates
 * the dialog, reports success or failure and opens the finished file. init must run with a context
 * before any download, because the manager, dialogs and toasts all use it.
 */
package com.nd.slp.exam.teacher.biz.download;

import android.content.Context;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.slp.exam.teacher.entity.AttachInfo;
import com.nd.slp.exam.teacher.utils.FileUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.slp.exam.teacher.widget.dialog.DownloadDialog;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;

import java.io.File;

public class DownloadBiz implements IDownloadDialog {

    private final static String TAG = "DownloadBiz";
    /**
     * Both are set per download by downloadAttachment. The listener compares events against
     * mFileUrl and names mFileFullName in the success toast.
     */
    private String mFileFullName;
    private Context mContext;
    private String mFileUrl;
    private DownloadDialog mDownloadDialog;

    private static DownloadBiz instance;

    private DownloadBiz() {
    }

    public static DownloadBiz instance() {
        if (instance == null) {
            instance = new DownloadBiz();
        }
        return instance;
    }


    /**
     * Unregistering first keeps repeated init calls from leaving the listener registered twice.
     */
    public void init(Context context) {
        unRegisterListener();
        LogUtil.e(TAG, "init context=" + context);
        mContext = context;
        DownloadManager.INSTANCE.init(mContext);
        registerListener();
    }

    public void registerListener() {
        LogUtil.e(TAG, "registerListener");
        DownloadManager.INSTANCE.registerDownloadListener(mContext, mOnDownloadLisener);
    }

    public void unRegisterListener() {
        LogUtil.e(TAG, "unRegisterListener");
        DownloadManager.INSTANCE.unregisterDownloadListener(mOnDownloadLisener);
    }

    private DownloadObserver.OnDownloadLisener mOnDownloadLisener = new DownloadObserver.OnDownloadLisener() {
        @Override
        public void onPause(String s) {
            LogUtil.e(TAG, "onPause s=" + s);
        }

        @Override
        public void onComplete(String s) {
            LogUtil.e(TAG, "onComplete s=" + s);
            // URLs are compared ignoring case; events for any other download are only logged.
            if (mFileUrl != null && mFileUrl.toLowerCase().equals(s.toLowerCase()) && mContext != null) {
                dismissDownLoadDialog();
                ToastManager.getInstance().showToast(mContext, mContext.getString(R.string.slp_te_creativework_download_file_success_with_dir, mFileFullName));
                openAttachment(mFileFullName);
            }
        }

        @Override
        public void onCancel(String s) {
        }

        @Override
        public void onProgress(String s, final long progress, final long total) {
            LogUtil.e(TAG, "onProgress s=" + s + ", progress=" + progress);
            if (mFileUrl != null && mFileUrl.toLowerCase().equals(s.toLowerCase()) && mContext != null) {
                updateDownloadProgress(progress, total);
            }
        }

        @Override
        public void onError(String s, int i) {
            LogUtil.e(TAG, "onError s=" + s + ", i=" + i);
            if (mFileUrl != null && mFileUrl.toLowerCase().equals(s.toLowerCase()) && mContext != null) {
                dismissDownLoadDialog();
                ToastManager.getInstance().showToast(mContext, R.string.slp_te_creativework_download_file_failed);
            }
        }

    };

    public void downloadAttachment(int type, String path, AttachInfo attachInfo) {
        if (attachInfo == null) {
            return;
        }
        BaseStrategy strategy = StrategyFactory.createStrategy(type, path, attachInfo);
        // These are stored before the download starts so the listener can recognise this
        // download's events.
        mFileFullName = strategy.getFileFullName();
        mFileUrl = strategy.getFileUrl();
        // An existing file is opened at once without a network check. Otherwise a download starts
        // only when NetWorkUtil.checkNetWork(true) returns true; when it returns false, nothing
        // else happens.
        if (!strategy.fileExists()) {
            if (NetWorkUtil.checkNetWork(true)) {
                startDownload(strategy.getFilePath(), strategy.getFileName(), strategy.getFileUrl());
            }
        } else {
            openAttachment(strategy.getFileFullName());
        }
    }


    public void startDownload(String filePath, String fileName, String url) {
        showDownloagDialog(url, fileName);
        DownloadOptions options = new DownloadOptionsBuilder().fileName(fileName)
                .parentDirPath(filePath).build();
        // The folder is created before start so the directory given as parentDirPath exists when
        // the download begins.
        initDirs(filePath);
        DownloadManager.INSTANCE.start(mContext, url, options);
    }

    private void initDirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public void openAttachment(String path) {
        FileUtil.openFile(mContext, path);
    }

    @Override
    public void showDownloagDialog(String url, String fileName) {
        // Cancelling closes the dialog and cancels the URL the dialog was built with.
        mDownloadDialog = new DownloadDialog(mContext, url, fileName, new DownloadDialog.ICancelCallback() {
            @Override
            public void onCancel(String url) {
                mDownloadDialog.dismiss();
                DownloadManager.INSTANCE.cancel(mContext, url);
            }
        });
        mDownloadDialog.show();
    }

    @Override
    public void dismissDownLoadDialog() {
        // Guards against there being no dialog yet, or one already closed by cancel or an earlier
        // event, so late completion or error events skip the dismiss.
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.dismiss();
        }
    }

    @Override
    public void updateDownloadProgress(long progress, long total) {
        // Progress arriving after the dialog has closed is dropped.
        if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
            mDownloadDialog.updateProgressBar(progress, total);
        }
    }
}
