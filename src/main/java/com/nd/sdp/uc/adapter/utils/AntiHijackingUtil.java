/*
 * Decides whether the app now in the foreground is this app, a system app, or some other app, and
 * reports only the last case as abnormal. checkActivity finds the foreground package name in one
 * of two ways, chosen by SDK level. It then compares that name with the app's own package and with
 * a list of system package names. That list is built on first use and kept in a static field for
 * the rest of the process.
 */
package com.nd.sdp.uc.adapter.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AntiHijackingUtil {
    private static final String TAG = "AntiHijackingUtil";

    /**
     * The hidden processState value is compared with this. Only a foreground process whose state
     * equals it is taken as the front one.
     */
    private static final int START_TASK_TO_FRONT = 2;
    /**
     * getSystemPackages fills this the first time it finds it empty and reuses it afterwards. If
     * the scan finds no system apps, the list stays empty and the scan repeats on the next call.
     */
    private static List<String> sSystemPackages = new ArrayList<>();

    /**
     * 检测当前前台应用是否正常（未被劫持）
     * @param context
     * @return true：正常
     */
    public static boolean checkActivity(Context context) {
        // The application context's getPackageName gives the app's own package, which the self
        // check below uses.
        context = context.getApplicationContext();
        String currentPackageName = getCurrentPackageName(context);
        // 获取不到包名很可能存活在后台
        if (TextUtils.isEmpty(currentPackageName)) {
            // This also covers a null from the reflection path, which it returns when it fails or
            // finds no matching process.
            return true;
        }
        // 是自身包名，说明UC存活在前台，属于正常行为
        if (TextUtils.equals(currentPackageName, context.getPackageName())) {
            return true;
        }
        // 是系统级应用的包名，说明手机有启动其他应用，属于正常行为
        List<String> packageNames = getSystemPackages(context);
        for (String packageName : packageNames) {
            if (TextUtils.equals(packageName, currentPackageName)) {
                return true;
            }
        }
        // 如果不是自身包名，也不是系统级应用的包名，说明手机启动了被劫持的应用，属于不正常行为
        return false;
    }

    /**
     * From API 21 on, the process-based reflection lookup is used, and it may return null. Below
     * 21, the package of the top activity of the most recent running task is used.
     */
    private static String getCurrentPackageName(Context context) {
        String result = null;
        if (Build.VERSION.SDK_INT >= 21) {
            result = getCurrentPackageNameLollipop(context);
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the most recent, whose top activity belongs to the
            // foreground app.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = tasks.get(0);
            result = runningTaskInfo.topActivity.getPackageName();
        }
        return result;
    }

    /**
     * On the first call, lists installed applications, including those uninstalled but kept with
     * data (GET_UNINSTALLED_PACKAGES). It sorts them by display name and keeps each package name
     * whose flags carry FLAG_SYSTEM. Later calls return the same cached list.
     */
    private static List<String> getSystemPackages(Context context) {
        if (sSystemPackages.isEmpty()) {
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> appList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            java.util.Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(packageManager));
            for (ApplicationInfo appInfo : appList) {
                // This is a bitwise test. For example, flags 0x81 contain bit 0x1 (FLAG_SYSTEM),
                // so that package is added.
                boolean isSysApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                if (isSysApp) {
                    sSystemPackages.add(appInfo.packageName);
                }
            }
        }
        return sSystemPackages;
    }

    /**
     * Returns the process name of the first process that is at IMPORTANCE_FOREGROUND and whose
     * processState equals START_TASK_TO_FRONT. Any failure is logged as a warning and gives null.
     */
    private static String getCurrentPackageNameLollipop(Context context) {
        String result = null;
        try {
            Field processStateField = null;
            // processState is hidden from the public API, so it is read by reflection. If the
            // field is absent, NoSuchFieldException lands in the catch below.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo currentProcess = null;
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    int state = processStateField.getInt(process);
                    if (state == START_TASK_TO_FRONT) {
                        currentProcess = process;
                        break;
                    }
                }
            }
            if (currentProcess != null) {
                // The process name stands in for the package name; by default an app's main
                // process is named after its package.
                result = currentProcess.processName;
            }
        } catch (Exception e) {
            Logger.w(TAG, "getCurrentPackageNameLollipop:" + e.getMessage());
        }
        return result;
    }

}
