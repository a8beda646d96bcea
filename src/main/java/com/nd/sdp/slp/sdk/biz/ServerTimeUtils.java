/*
 * Estimates the server's current time from one server timestamp stored with the
 * SystemClock.elapsedRealtime reading taken at that moment, then adds the time elapsed since.
 * putCurrentServerTime sets this anchor both in static fields and in shared preferences.
 * getCurrentServerTime reads the statics first, then the persisted pair, then falls back to the
 * device clock. It also starts SyncServerTimeService when no in-memory anchor exists and the
 * service is not already running. Both methods synchronize on the class so the two anchor fields
 * change together.
 */
package com.nd.sdp.slp.sdk.biz;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.nd.sdp.slp.common.exception.ExceptionReportCenter;
import com.nd.sdp.slp.sdk.biz.service.SyncServerTimeService;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 服务端时间处理工具
 */

public class ServerTimeUtils {

    public final static String TAG = "ServerTimeUtils";

    public final static String ACTION_SYNC_SERVER_TIME = "ACTION_SYNC_SERVER_TIME";

    public static final String SP_NAME = "3878be0b50b88eb51b22a54ab1c7cf12";
    public static final String SP_KEY_SERVERTIME = "d173570c117d7f447edaba96c026a5cb";
    public static final String SP_KEY_ELAPSEDREALTIME = "2366fb5aa7be861e2d2116f15b1bd47e";

    /**
     * In-memory anchor pair; -1 means not set yet, and both values must be positive to be used.
     */
    private static long sServerTime = -1;
    private static long sElapsedRealtime = -1;

    public static synchronized long getCurrentServerTime(Context context) {
        if (sServerTime > 0 && sElapsedRealtime > 0) {
            // Example: an anchor of 1,000,000 ms server time taken at elapsed 5,000 ms, read at
            // elapsed 8,000 ms, gives 1,003,000 ms.
            return sServerTime + (SystemClock.elapsedRealtime() - sElapsedRealtime);
        } else {
            SharedPreferencesUtil sp = new SharedPreferencesUtil(context, SP_NAME);
            long serverTime = sp.getLong(SP_KEY_SERVERTIME, 0);
            long elapsedRealtime = sp.getLong(SP_KEY_ELAPSEDREALTIME, 0);
            long dateMillis = System.currentTimeMillis();
            long nowElapsed = SystemClock.elapsedRealtime();
            // The persisted anchor is used only when the current elapsed reading is not below it.
            // elapsedRealtime restarts after a reboot, so a smaller value means the stored pair no
            // longer applies and the device clock is returned instead. The persisted values are
            // not copied into the static fields.
            if (serverTime > 0 && elapsedRealtime > 0 && nowElapsed >= elapsedRealtime) {
                dateMillis = nowElapsed - elapsedRealtime + serverTime;
            }
            // Sync is requested only while no in-memory anchor exists, and the running-service
            // check keeps repeated calls from starting it again.
            if (sServerTime <= 0 && sElapsedRealtime <= 0
                    && !isServiceRunning(context, SyncServerTimeService.class.getName())) {
                startSyncServerTime(context);
            }
            return dateMillis;
        }
    }

    /**
     * elapsedRealtime must be a SystemClock.elapsedRealtime reading from when serverTime was
     * obtained, because getCurrentServerTime measures against that clock. A null date is reported
     * and leaves the old anchor unchanged.
     */
    public static synchronized void putCurrentServerTime(Context context, Date serverTime, long elapsedRealtime) {
        if (serverTime == null) {
            ExceptionReportCenter.uploadError(TAG, "Sdk/SERVER_TIME_REQUEST_FAILED", "从服务端同步下来的时间有误，无法正常转换");
            return;
        }
        SharedPreferencesUtil sp = new SharedPreferencesUtil(context, SP_NAME);
        sServerTime = serverTime.getTime();
        sElapsedRealtime = elapsedRealtime;
        sp.putLong(SP_KEY_SERVERTIME, sServerTime);
        sp.putLong(SP_KEY_ELAPSEDREALTIME, sElapsedRealtime);
    }

    public static void startSyncServerTime(Context context) {
        Intent intent = new Intent(context, SyncServerTimeService.class);
        intent.setAction(ACTION_SYNC_SERVER_TIME);
        context.startService(intent);
    }

    /**
     * 判断某个服务是否正在运行的方法
     *
     * @param serviceName 是包名+服务的类名
     * @return true代表正在运行，false代表服务没有正在运行
     */
    private static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Matching is on class name only, so serviceName must be the fully qualified class name,
        // as getCurrentServerTime passes it.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(Integer.MAX_VALUE);
        if (myList.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : myList) {
            String mName = runningServiceInfo.service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;

    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network getActiveNetworkInfo returns null; the resulting exception is
            // caught and reported as unavailable.
            return cn.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取服务端Today
     */
    public static String getTodayString(Context context) {
        long currentTime = ServerTimeUtils.getCurrentServerTime(context);
        // The server instant is formatted in the device's default time zone, so the day boundary
        // is local, not the server's.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(currentTime));
    }
}
