/*
 * Queues one file download with the system DownloadManager and later looks up where the file was
 * saved. startDownLoad builds a request from the URL and title and stores the returned id in
 * downloadId. getSavePath then queries that id for the local file path, so it must follow
 * startDownLoad. Completion arrives as a broadcast, which callers catch through the static
 * register and unregister helpers rather than through this object.
 */
package com.nd.sdp.component.slp.student.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;

public class ResourceDownLoadManager {
    /**
     * Zero until startDownLoad stores the queue id. Each call to startDownLoad overwrites it, so
     * only the latest download can be looked up.
     */
    private long downloadId;
    private static final String DOWNLOAD_DIR_NAME = "/download/";
    private DownloadManager downloadManager;
    private String downloadTitle = "下载测试";
    private String mResourceUrl = "http://media.example/b/p/2993/b93e60c4cfa341c4b5ee72052d04bc64/b93e60c4cfa341c4b5ee72052d04bc64.v.372.232.mp4";

    /**
     * Keeps the built-in title and URL.
     */
    public ResourceDownLoadManager() {
        downloadManager = (DownloadManager) AppContextUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public ResourceDownLoadManager(String resourceUrl, String title) {
        mResourceUrl = resourceUrl;
        downloadTitle = title;
        downloadManager = (DownloadManager) AppContextUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public void startDownLoad() {
        Log.d(this.getClass().getSimpleName(), " startDownload:------->:" + downloadTitle);
        Uri uri = Uri.parse(mResourceUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 下载渠道
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        // The MIME type comes from the URL's file extension, so .mp4 gives video/mp4; an extension
        // the map does not know gives null.
        request.setMimeType(MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(mResourceUrl)));
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        // 设置下载后文件存放的位置
        request.setDestinationInExternalPublicDir(DOWNLOAD_DIR_NAME, downloadTitle);
        request.setTitle(downloadTitle);

        // 将下载任务加入到下载队列，否则不会进行下载
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Returns an empty string when no row matches downloadId or the row has no local URI yet.
     */
    public String getSavePath() {
        return getLocalPathForDownloadId(downloadId);
    }

    /**
     * The completion broadcast comes from the system download service. Unregister the receiver
     * later with the same context.
     */
    public static void registerDownLoadReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static void unRegisterDownloadReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An unknown id yields an empty cursor, and nothing is logged.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused and pending fall through into the running case, so a paused download logs
                // three lines and a pending one logs two.
                case DownloadManager.STATUS_PAUSED:
                    Log.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    Log.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    // 下载中
                    Log.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成
                    Log.v("down", "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    // 下载失败
                    Log.v("down", "STATUS_FAILED");
                    break;
                default:
                    break;
            }
        }

    }

    private String getLocalPathForDownloadId(long downloadId) {
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        Cursor cursor = null;
        String path = "";
        downloadQuery.setFilterById(downloadId);
        cursor = downloadManager.query(downloadQuery);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIdx = cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    String uri = cursor.getString(columnIdx);
                    if (uri != null) {
                        // The local URI is parsed and only its path part is kept, so a file: URI
                        // becomes a plain absolute path.
                        path = new File(Uri.parse(uri).getPath())
                                .getAbsolutePath();
                    }
                }
            } finally {
                if (cursor != null) {
                    // The cursor is closed through the monitoring wrapper even when reading the
                    // column throws.
                    PlutoSqliteInstrumentation.cursorClose(cursor);
                }
            }
        }
        return path;
    }
}
