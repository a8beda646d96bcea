/*
 * Measures screen and window heights to find how much vertical space an activity has below the
 * status bar. getFullScreenHeight first asks isAllScreenDevice. On tall-ratio screens it compares
 * the real display height with the visible window frame to tell whether the navigation bar is
 * showing, and subtracts that bar only then. The tall-screen answer is computed once and kept in
 * two static flags for the life of the process.
 */
package com.nd.slp.exam.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.nd.hy.android.commons.util.device.AndroidUtil;

/**
 * <p>Title:   工具类 </p>
 */

public class FullScreenUtils {
    private static final String NAVIGATION = "navigationBarBackground";
    /**
     * Once set, isAllScreenDevice returns the cached mIsAllScreenDevice without checking the
     * display again, whatever context is passed.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    /**
     * 获取屏幕原始尺寸高度，包括虚拟功能键高度
     * 仅在有navigationbar时，true才能区分出区别。
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        int heightPixels = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // At API 17 or lower nothing is measured and 0 is returned.
        if (Build.VERSION.SDK_INT > 17) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            heightPixels = displayMetrics.heightPixels;
        }
        return heightPixels;
    }


    /**
     * 获取窗口高度，即不包括虚拟功能键高度
     *
     * @param activity
     * @return
     */
    public static int getActivityHeight(Activity activity) {
        Rect outRect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect.height();
    }

    /**
     * 获取虚拟功能键高度
     *
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // If the platform defines no such dimen, resourceId is 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 判断是否是全面屏
     * @param activity
     * @return
     */
    public static boolean isAllScreenDevice(Context activity) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flag is set before the checks, so the early API-level exit and a null WindowManager
        // also cache their false result.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。。
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // The shorter side is taken as the width, so the ratio is the same in portrait and
            // landscape.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // For example, 1080x2160 gives 2.0 and counts as full screen, while 1080x1920 gives
            // about 1.78 and does not.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    public static int getFullScreenHeight(Activity activity) {
        // 状态栏高度
        int statusBarHeight = AndroidUtil.getStatusBarHeight(activity);

        int fullScreenHeight = 0;
        if (!isAllScreenDevice(activity)) {
            fullScreenHeight = AndroidUtil.getScreenDimention(activity)[1] - statusBarHeight;
        } else {

            // 全面屏计算
            // 屏幕高度
            int screenHeight = getScreenHeight(activity);
            // 窗口高度
            int activityHeight = getActivityHeight(activity);

            // Example: with a real height of 2340, a status bar of 80 and a window of 2260, the
            // navigation bar is hidden and 2260 is returned. With a 130 px bar showing, the window
            // is smaller and the result is 2340 - 80 - 130 = 2130.
            if (activityHeight == screenHeight - statusBarHeight) {
                // 手机处于虚拟导航键隐藏状态
                fullScreenHeight = screenHeight - statusBarHeight;
            } else {
                // 手机处于导航虚拟键未隐藏的状态
                int statusBarHeight2 = getNavigationBarHeight(activity);
                fullScreenHeight = screenHeight - statusBarHeight - statusBarHeight2;
            }
        }
        return fullScreenHeight;
    }
}
