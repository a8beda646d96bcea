/*
 * Connects the photo viewer's ExtraDownloader interface to the shared DownloadManager and decides
 * whether to ask before downloading without Wi-Fi. startDownload stores the viewer's callback
 * under its url and starts the download. The manager then reports pause, progress, completion,
 * cancel and error through the listener methods, each of which looks up the callback by url and
 * forwards the event. confirmDownload shows a toast when there is no network and otherwise goes
 * through showNonWifiDialog, which asks only while the static warnNonWifi flag is set. A receiver
 * registered in the constructor updates that flag, and release undoes both registrations.
 */
package com.nd.module_im.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nd.android.sdp.common.photoviewpager.downloader.DownloadConfirmCallback;
import com.nd.android.sdp.common.photoviewpager.downloader.ExtraDownloader;
import com.nd.android.sdp.common.photoviewpager.downloader.PhotoViewDownloaderCallback;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.options.Md5TempFileNameStragedy;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

import nd.sdp.android.im.core.utils.NetworkUtils;

/**
 * 图片查看界面的消息下载管理类
 */
public class PhotoViewExtraDownloader implements ExtraDownloader, DownloadObserver.OnDownloadLisener {



    /**
     * Appends "_vdtemp" to the md5-based temporary name, so the temporary file differs from the
     * one the base strategy alone would name for the same uri.
     */
    public static class VideoTempFileStragedy extends Md5TempFileNameStragedy {

        @Override
        public String getTempFileName(String imageUri) {
            return super.getTempFileName(imageUri) + "_vdtemp";
        }
    }

    /**DownloaderCallback与url的map集合*/
    private HashMap<String, PhotoViewDownloaderCallback> callbacks = new HashMap<String, PhotoViewDownloaderCallback>();
    //上下文
    private Context context;

    /**是否需要弹出dialog进行提醒，点击确定将改为false*/
    private static boolean warnNonWifi = true;

    /**
     * Registers both the download listener and the Wi-Fi receiver; release is the counterpart that
     * unregisters them.
     */
    public PhotoViewExtraDownloader(@NonNull Context context) {
        this.context = context;
        DownloadManager.INSTANCE.registerDownloadListener(this.context, this);

        // The receiver below reads the "connected" extra of this broadcast to update warnNonWifi.
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.supplicant.CONNECTION_CHANGE");
        this.context.registerReceiver(wifiReceiver, intentFilter);
    }

    @Override
    public void startDownload(@NonNull String url, @NonNull File target, @Nullable String md5,
            @NonNull PhotoViewDownloaderCallback photoViewDownloaderCallback) {
        // put replaces any earlier callback for the same url, so only the latest caller for a url
        // receives its events.
        callbacks.put(url,photoViewDownloaderCallback);
        // The target file is split into parent directory and name, an existing file is
        // overwritten, and no notification is shown.
        DownloadOptions downloadOptions = new DownloadOptionsBuilder()
                .fileName(target.getName())
                .parentDirPath(target.getParent())
                .downloadLogger(CSDownloadLogger.INSTANCE)
                .forceOverride(true)
                .needNotificationBar(false)
                .tempFileNameStragedy(new VideoTempFileStragedy())
                .build();

        DownloadManager.INSTANCE.start(context, url, md5, downloadOptions);
    }

    @Override
    public void removeCallback(@NonNull String url) {
        // After removal, later events for this url find no callback and are dropped.
        callbacks.remove(url);
    }

    @Override
    public void confirmDownload(Context context, final DownloadConfirmCallback callback) {
        // Network availability is checked with the stored context, while the toast and dialog use
        // the context passed in.
        if(!NetworkUtils.isNetworkAvailable(this.context)) {
            ToastUtils.show(context, R.string.im_chat_connect_failuer_toast);
        }else{
            showNonWifiDialog(context,callback);
        }
    }

    /**
     * 下载过程中暂停，通知photoview
     * @param url
     */
    @Override
    public void onPause(String url) {
        PhotoViewDownloaderCallback photoViewDownloaderCallback = callbacks.get(url);
        if (photoViewDownloaderCallback != null) {
            photoViewDownloaderCallback.onDownloadPause(url);
        }
    }

    /**
     * 下载过程中完成，通知photoview
     * @param url
     */
    @Override
    public void onComplete(String url) {
        PhotoViewDownloaderCallback photoViewDownloaderCallback = callbacks.get(url);
        if (photoViewDownloaderCallback != null) {
            photoViewDownloaderCallback.onDownloadComplete(url);
        }
    }

    /**
     * 下载过程中通知下载进度，通知photoview
     * @param url
     * @param total
     * @param current
     */
    @Override
    public void onProgress(String url, long total, long current) {
        PhotoViewDownloaderCallback photoViewDownloaderCallback = callbacks.get(url);
        if (photoViewDownloaderCallback != null) {
            photoViewDownloaderCallback.onDownloadProgress(url, total, current);
        }
    }

    /**
     * 下载过程中取消，通知photoview
     * @param url
     */
    @Override
    public void onCancel(String url) {
        PhotoViewDownloaderCallback photoViewDownloaderCallback = callbacks.get(url);
        if (photoViewDownloaderCallback != null) {
            // A cancellation reaches the viewer as an error with code 0.
            photoViewDownloaderCallback.onDownloadError(url,0);
        }
    }

    /**
     * 下载过程中错误，通知photoview
     * @param url
     * @param errorCode
     */
    @Override
    public void onError(String url, int errorCode) {
        PhotoViewDownloaderCallback photoViewDownloaderCallback = callbacks.get(url);
        if (photoViewDownloaderCallback != null) {
            photoViewDownloaderCallback.onDownloadError(url, errorCode);
        }
    }

    /**
     * Unregisters the listener and receiver added by the constructor; unregisterReceiver throws if
     * called a second time.
     */
    public void release(){
        DownloadManager.INSTANCE.unregisterDownloadListener(this);
        context.unregisterReceiver(wifiReceiver);
    }

    public void cancelDownload(String url){
        // The manager's cancel notice comes back through onCancel, which reports error code 0.
        DownloadManager.INSTANCE.cancel(context,url);
    }

    /**
     * 在弹出dialog并且点击确认时,对{@link #warnNonWifi} 置为false,不弹出提醒
     * @param context
     * @param callback
     */
    private void showNonWifiDialog(Context context, final DownloadConfirmCallback callback) {
        // The dialog appears only off Wi-Fi while warnNonWifi is set; otherwise the download is
        // confirmed at once without asking.
        if(!CommonUtils.isWifi(context)&&warnNonWifi){
            new MaterialDialog.Builder(context).theme(Theme.LIGHT)
                    .a(R.string.im_chat_hint)
                    .b(R.string.im_chat_continue_to_download_video_in_none_wifi_net)
                    .f(android.R.string.ok)
                    .g(R.color.im_chat_dialog_confirm_warning_color)
                    .i(android.R.string.cancel)
                    .callback(new MaterialDialog.ButtonCallback(){
                        @Override
                        public void b(MaterialDialog dialog) {
                            super.b(dialog);
                            // Confirming clears the static flag, so later requests in any instance
                            // skip the dialog until the receiver sets it again.
                            callback.onConfirm();
                            warnNonWifi=false;
                        }

                        @Override
                        public void c(MaterialDialog dialog) {
                            super.c(dialog);
                            callback.onCancel();
                        }
                    }).cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without a button counts as a cancel.
                            callback.onCancel();
                        }
                    })
                    .d();
        }else{
            callback.onConfirm();
        }
    }

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A connected broadcast clears the flag, and any other state sets it again. Because
            // the flag is static, every instance sees the change.
            if (intent.getBooleanExtra("connected", false)) {
                warnNonWifi = false;
            } else {
                warnNonWifi = true;
            }
        }
    };

}
