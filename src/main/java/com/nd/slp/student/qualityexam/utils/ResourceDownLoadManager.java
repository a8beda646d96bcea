/*
 * Hands a single file download to the system DownloadManager and later looks up where the file was
 * saved. Either constructor fixes the URL and title. startDownLoad enqueues a request and keeps
 * the returned id, which getSavePath then uses to query the download's local URI, so startDownLoad
 * must run first. Completion arrives as a system broadcast, which callers listen for through the
 * static register and unregister helpers.
 */
package com.nd.slp.student.qualityexam.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qualityexam.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;

public class ResourceDownLoadManager {


    //下载服务管理器
    private DownloadManager downloadManager;
    //用于返回下载状态的id
    private long downloadId;

    //下载的资源地址
    private String mResourceUrl;
    //下载的资源名称
    private String downloadTitle;

    /**
     * The public Downloads directory on external storage; the file is saved there with
     * downloadTitle as its name.
     */
    private final static String DOWNLOAD_DIR_NAME = Environment.DIRECTORY_DOWNLOADS;


    /**
     * Takes the title from a string resource and the system service from the application context
     * in AppContextUtils, so no caller context is needed.
     */
    public ResourceDownLoadManager() {
        downloadTitle = AppContextUtils.getContext().getResources().getString(R.string.slp_quality_exam_download_the_test);
        mResourceUrl = "http://video.example/b/p/2993/b93e60c4cfa341c4b5ee72052d04bc64/b93e60c4cfa341c4b5ee72052d04bc64.v.372.232.mp4";
        downloadManager = (DownloadManager) AppContextUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

    }

    /**
     * The URL is not checked here; it is checked only when startDownLoad builds the request, and
     * the platform rejects it unless its scheme is http or https.
     */
    public ResourceDownLoadManager(String resourceUrl, String downloadTitle) {
        mResourceUrl = resourceUrl;
        this.downloadTitle = downloadTitle;
        downloadManager = (DownloadManager) AppContextUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);

    }

    //创建下载任务
    public void startDownLoad() {
        Log.d(getClass().getSimpleName(), " startDownload:------->:" + downloadTitle);
        Uri uri = Uri.parse(mResourceUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 允许的网络类型，移动网络情况下是否允许漫游
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);

        //指定下载的mimeType
        request.setMimeType(MimeTypeMap.getSingleton().
                getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mResourceUrl)));


        request.setShowRunningNotification(true); //显示或隐藏下载进度。

        //设置下载文件显示在数据管理中的可见性
        request.setVisibleInDownloadsUi(true);

        //设定下载到外部公用下载路径
        request.setDestinationInExternalPublicDir(DOWNLOAD_DIR_NAME, downloadTitle);

        //设置下载界面显示的请求标题
        request.setTitle(downloadTitle);
        // enqueue returns at once with the id while the transfer runs in the system service.
        downloadId = downloadManager.enqueue(request);
    }

    public String getSavePath() {
        // Returns an empty string when the download is not found or has no local file yet.
        return getLocalPathForDownloadId(downloadId);
    }

    //注册广播监听下载
    public static void registerDownLoadReceiver(Context context, BroadcastReceiver receiver) {
        // The completion broadcast comes from the system download service.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    //取消下载广播
    public static void unRegisterDownloadReceiver(Context context, BroadcastReceiver receiver) {
        // The platform throws IllegalArgumentException if this receiver is not currently
        // registered.
        context.unregisterReceiver(receiver);
    }

    /**
     * 查询下载进度
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        // moveToFirst is false when no download matches the id, and then nothing is logged.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //暂停
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                //待定
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                //下载中
                case DownloadManager.STATUS_RUNNING:
                    Log.v("down", "STATUS_RUNNING");
                    break;
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("down", "下载完成");
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    Log.v("down", "STATUS_FAILED");
                    break;
            }
        }
    }

    /**
     * 获取保存文件的地址，查不到时返回空串
     */
    private String getLocalPathForDownloadId(long downloadId) {
        String localPath = "";
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // Filtering by a single id matches at most one row, so only the first row is read.
        Cursor c = downloadManager.query(query);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    String localUri = c
                            .getString(c
                                    .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    if (localUri != null) {
                        localPath = new File(Uri.parse(localUri).getPath())
                                .getAbsolutePath();
                    }
                }
            } finally {
                // Runs even when getColumnIndexOrThrow throws because the column is missing, so
                // the cursor is always closed.
                PlutoSqliteInstrumentation.cursorClose(c);
            }
        }
        return localPath;
    }


}
