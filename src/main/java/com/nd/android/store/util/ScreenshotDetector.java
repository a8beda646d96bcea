/*
 * Detects screenshots by watching the MediaStore image tables for changes and checking the newest
 * image each time. startObserving records a start time, starts a HandlerThread and registers
 * observers on the internal and external image URIs. Each change requests the storage-read
 * permission and, once it is granted, queries the most recent image row. isScreenshot then filters
 * that image by age, size and path keywords, and wasHandled drops paths already reported before
 * the listener fires. create, startObserving and stopObserving must run on the main thread, and
 * stopObserving must follow startObserving.
 */
package com.nd.android.store.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

import utils.LogUtils;

/**
 * 用于检测截屏事件的工具
 * <p/>
 * 依赖权限：
 * android.permission.READ_EXTERNAL_STORAGE
 */
public class ScreenshotDetector
{
    private static final String TAG = ScreenshotDetector.class.getSimpleName();

    /**
     * 截屏后文件的文件名、路径包含以下任何关键字则判定为截屏
     */
    private static final String[] SCREENSHOT_KEYWORDS = new String[] {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap",
            "screenshots", "Screenshot"
    };

    /**
     * Used only before Jelly Bean, where the width and height columns are not requested and the
     * size is read from the image file instead.
     */
    private final static String[] PROJECTION_SHORT = new String[] {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN };
    private final static String[] PROJECTION_FULL = new String[] {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT };

    @Nullable
    private ScreenshotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * Shared by all instances and computed by the first constructor that succeeds. If the lookup
     * returns null, the next constructor tries again.
     */
    @Nullable
    private static Point screenSize;
    private Context context;
    private Activity activity;
    private HandlerThread observerThread;
    private Handler observerHandler;

    /**
     * Images dated before this moment are never treated as screenshots.
     */
    private long startTimeMillis;
    /**
     * Paths already reported to the listener, kept to at most 20 entries by wasHandled.
     */
    private final List<String> recentPaths = new ArrayList<>();

    /**
     * 截屏事件监听器
     */
    public interface ScreenshotListener
    {
        void onScreenshotTaken();
    }

    public ScreenshotDetector(Activity activity)
    {
        if (activity == null) {
            throw new IllegalArgumentException("The context must not be null.");
        }

        this.activity = activity;
        // The application context is used for the content resolver and the window service. The
        // activity is kept because permission requests need it.
        this.context = activity.getApplicationContext();

        if (screenSize == null) {
            screenSize = getScreenRealSize();
            if (screenSize != null) {
                LogUtils.d(TAG, "Screen Real Size: " + screenSize.x + " * " + screenSize.y);
            } else {
                LogUtils.w(TAG, "Get screen real size failed.");
            }
        }
    }

    public static ScreenshotDetector create(Activity activity)
    {
        // The constructor itself does not check the thread, so only this factory enforces the main
        // thread.
        checkMainThread();

        return new ScreenshotDetector(activity);
    }

    /**
     * 注册content observer
     */
    public void startObserving()
    {
        checkMainThread();

        // Each start clears the duplicate list and resets the start time, so images from before
        // this call are ignored.
        recentPaths.clear();
        startTimeMillis = System.currentTimeMillis();

        observerThread = new HandlerThread("Screenshot_Observer");
        observerThread.start();
        // The observers are given this handler, so their onChange runs on this background thread
        // rather than the main thread.
        observerHandler = new Handler(observerThread.getLooper());

        internalObserver = new ScreenshotObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, observerHandler);
        externalObserver = new ScreenshotObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, observerHandler);

        // From Android Q, changes to descendant URIs, such as individual image rows, also trigger
        // the observers.
        boolean notifyForDescendants = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI, notifyForDescendants, internalObserver);
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, notifyForDescendants, externalObserver);
    }

    /**
     * 注销content observer
     */
    public void stopObserving()
    {
        checkMainThread();

        observerThread.quit();
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
    }

    public void setListener(@Nullable ScreenshotListener listener)
    {
        this.listener = listener;
    }

    @SuppressLint("InlinedApi")
    private void queryRecentImage(Uri uri)
    {
        Cursor cursor = null;
        try {
            // When both the app's target SDK and the device are at R or newer, the sort order and
            // limit go in a query Bundle. Otherwise, the limit is appended to the sort-order
            // string.
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle queryArgs = new Bundle();
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_added desc");
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_LIMIT, "1");
                cursor = context.getContentResolver().query(uri, PROJECTION_FULL, queryArgs, null);
            } else {
                cursor = context.getContentResolver().query(uri,
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? PROJECTION_SHORT : PROJECTION_FULL,
                        null, null, "date_added desc limit 1");
            }

            if (cursor == null) {
                LogUtils.d(TAG, "cursor == null");
                return;
            }

            if (!cursor.moveToFirst()) {
                LogUtils.d(TAG, "Cursor no data!");
                return;
            }

            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);

            // A value of -1 means the width and height columns are unavailable, and the size is
            // then read from the file.
            int widthIndex = -1;
            int heightIndex = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
            }

            String path = cursor.getString(dataIndex);
            long dateTaken = cursor.getLong(dateTakenIndex);

            int width;
            int height;
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex);
                height = cursor.getInt(heightIndex);
            } else {
                // 查询结果中没有宽高时，从图片文件读取尺寸
                Point size = readImageSize(path);
                width = size.x;
                height = size.y;
            }

            handleNewImage(path, dateTaken, width, height);

        } catch (final Exception e) {
            Logger.e(ScreenshotDetector.class, e.getMessage());
        } finally {
            // The cursor is closed through the instrumentation helper, on every path, including
            // the early returns.
            if (cursor != null && !cursor.isClosed()) {
                PlutoSqliteInstrumentation.cursorClose(cursor);
            }
        }
    }

    /**
     * inJustDecodeBounds reads only the image bounds without decoding pixels. If decoding fails,
     * BitmapFactory leaves outWidth and outHeight at -1.
     */
    private Point readImageSize(String path)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        return new Point(options.outWidth, options.outHeight);
    }

    private void handleNewImage(String path, long dateTaken, int width, int height)
    {
        if (isScreenshot(path, dateTaken, width, height)) {
            LogUtils.d(TAG, "ScreenShot: path = " + path + "; size = " + width + " * " + height
                    + "; date = " + dateTaken);
            // A screenshot reaches the listener only when a listener is set and its path has not
            // been reported before.
            if (listener != null && !wasHandled(path)) {
                listener.onScreenshotTaken();
            }
        } else {
            LogUtils.w(TAG, "Media content changed, but not screenshot: path = " + path
                    + "; size = " + width + " * " + height + "; date = " + dateTaken);
        }
    }

    /**
     * 是否已经结果过该截屏图片
     *
     * @param path 文件path
     * @return true:已经结果；false：没有处理过
     */
    private boolean wasHandled(String path)
    {
        // This check also records the path. For example, when 20 paths are stored, the oldest 5
        // are removed before the new one is added, leaving 16.
        boolean handled = false;

        if (recentPaths.contains(path)) {
            handled = true;
        } else {
            if (recentPaths.size() >= 20) {
                for (int i = 0; i < 5; i++) {
                    recentPaths.remove(0);
                }
            }
            recentPaths.add(path);
        }

        return handled;
    }

    private boolean isScreenshot(String path, long dateTaken, int width, int height)
    {
        if (dateTaken < startTimeMillis) {
            return false;
        }

        // 只处理10秒以内的截图
        if (System.currentTimeMillis() - dateTaken > 10000) {
            return false;
        }

        // An image is rejected only if it is larger than the screen in both orientations. On a
        // 1080 x 2340 screen, a 2340 x 1080 landscape capture passes, while a 1440 x 3200 image is
        // rejected.
        if (screenSize != null && (width > screenSize.x || height > screenSize.y) &&
                (height > screenSize.x || width > screenSize.y)) {
            return false;
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // The path is lowercased before matching, so mixed-case names match the lowercase
        // keywords.
        path = path.toLowerCase();

        boolean isScreenshot = false;
        for (final String keyword : SCREENSHOT_KEYWORDS) {
            if (path.contains(keyword)) {
                isScreenshot = true;
                break;
            }
        }
        return isScreenshot;
    }

    /**
     * There is one observer per watched URI, and it remembers that URI so the query runs against
     * the table that changed.
     */
    private class ScreenshotObserver extends ContentObserver
    {
        private Uri uri;

        ScreenshotObserver(Uri uri, Handler handler)
        {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange)
        {
            super.onChange(selfChange);

            if (activity != null) {
                // The permission is requested on every change. If it is denied, the change is
                // ignored.
                PermissionUtil.request(activity, new OnPermissionResultListener()
                {
                    @Override
                    public void onSuccess(Activity grantedActivity)
                    {
                        queryRecentImage(uri);
                    }

                    @Override
                    public void onFailure(Activity deniedActivity)
                    {

                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * On API 17 and newer, this returns the real display size including system bars. Older devices
     * use getRawWidth and getRawHeight through reflection, falling back to getWidth and getHeight
     * if that fails. Any other failure returns null.
     */
    private Point getScreenRealSize()
    {
        Point screenSize = null;

        try {
            screenSize = new Point();

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(screenSize);
            } else {
                try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    Method mGetRawH = Display.class.getMethod("getRawHeight");

                    screenSize.set(
                            (Integer) mGetRawW.invoke(display),
                            (Integer) mGetRawH.invoke(display)
                    );
                } catch (Exception e) {
                    screenSize.set(display.getWidth(), display.getHeight());
                    Logger.e(ScreenshotDetector.class, e.getMessage());
                }
            }
        } catch (Exception e) {
            screenSize = null;
            Logger.e(ScreenshotDetector.class, e.getMessage());
        }

        return screenSize;
    }

    private static void checkMainThread()
    {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 拿到调用者的信息
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // The stack element at index 3 is used to describe the caller in the error message, or
            // null if the stack is shorter than that.
            StackTraceElement element = (stack == null || stack.length < 4 ? null : stack[3]);
            String invokeInfo = (element == null ? null : element.toString());
            throw new IllegalStateException("Call the method must be in main thread: "
                    + invokeInfo);
        }
    }

}
