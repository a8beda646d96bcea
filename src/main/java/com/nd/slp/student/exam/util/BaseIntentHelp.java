/*
 * Starts the full-screen picture browser and asks the system media scanner to index a saved image.
 * Both browser methods build the same explicit intent, which carries the URL list and the starting
 * index. One of them only starts the browser, and the other expects a result back under request
 * code 12.
 */
package com.nd.slp.student.exam.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.slp.student.exam.PictureExplorerActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Intent帮助类
 *
 */

public class BaseIntentHelp {

    /**
     * 大图片浏览
     *
     * @param context
     * @param imgUrls
     * @param currentPosition
     */
    public static void toPictureBrowse(Context context, ArrayList<String> imgUrls, int currentPosition) {

        // The target activity is named directly, so no intent filter decides which screen opens.
        Intent intent = new Intent();
        intent.setClass(context, PictureExplorerActivity.class);
        // The browser reads these two extra keys, so they must match what it looks up: the list of
        // picture URLs and the index of the one to show first.
        intent.putStringArrayListExtra("EXTRA_PICTURE_URLS", imgUrls);
        intent.putExtra("EXTRA_PICTURE_INDEX", currentPosition);
        context.startActivity(intent);
    }

    /**
     * 大图片浏览(带返回码)
     *
     * @param activity
     * @param imgUrls
     * @param currentPosition
     */
    public static void toPictureBrowseForResult(Activity activity, ArrayList<String> imgUrls, int currentPosition) {
        Intent intent = new Intent();
        intent.setClass(activity, PictureExplorerActivity.class);
        intent.putStringArrayListExtra("EXTRA_PICTURE_URLS", imgUrls);
        intent.putExtra("EXTRA_PICTURE_INDEX", currentPosition);
        // Request code 12 is the value the calling activity's onActivityResult will receive when
        // the browser returns.
        activity.startActivityForResult(intent, 12);
    }

    /**
     * 通知系统相册扫描新文件
     *
     * @param context
     * @param newImageFile
     */
    public static void updateSysGallery(Context context, File newImageFile) {
        // 调用系统刷新相册
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(newImageFile);
        // The broadcast carries a file URI, so the scanner adds or refreshes only that one file.
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
