/*
 * Static helpers for the reminder UI: overlay-permission checks that pick a method by Android
 * release, screen-lock and wake control, a foreground test, a repeat-type label taken from an
 * alarm's first strategy, image size corrected for EXIF rotation, and a toast about missing pop-up
 * permission. Most methods keep no state. The only shared state is the isAlreadyRemind timestamp,
 * which toastNoPopPermission uses to rate-limit its toast across calls.
 */
package com.nd.android.im.remind.ui.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Binder;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.sdk.basicService.IBaseAlarmInfo;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TmCronExUtil;
import com.nd.android.im.remind.sdk.basicService.utils.TmCronType;
import com.nd.sdp.android.common.res.StyleUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class AlarmUiUtils {

    private static final String TAG = "AlarmUiUtils";

    /**
     * 判断屏幕是否锁屏
     *
     * @param context
     * @return
     */
    public static boolean isScreenLock(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input, that is, while the lock screen is showing.
        boolean screenLock = keyguardManager.inKeyguardRestrictedInputMode();
        Log.d(TAG, "isScreenLock : " + screenLock);
        return screenLock;
    }

    /**
     * 点亮屏幕
     *
     * @param context
     */
    public static void wakeScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE resets the user-activity timer on release, so the immediate release
        // still leaves the screen lit for the normal timeout.
        PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "bright");
        mWakeLock.acquire();
        mWakeLock.release();
    }

    /**
     * 判断当前应用程序处于前台还是后台
     * 需要<uses-permission android:name="android.permission.GET_TASKS"/>
     *
     * @param context
     * @return
     */
    public static boolean isAppBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is inspected; an empty list counts as foreground and gives false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                Log.d(TAG, "isAppBroughtToBackground : true");
                return true;
            }
        }
        Log.d(TAG, "isAppBroughtToBackground : false");
        return false;
    }

    /**
     * 获取类型
     *
     * @param context
     * @param alarm
     * @return
     */
    public static String getCronTypeFrom(Context context, IBaseAlarmInfo alarm) {
        List<BaseRemindStrategy> strategies = alarm.getStrategies();
        // Null or empty strategies, a first strategy that is not time-based, or a cron expression
        // that parses to anything but daily or weekly all give the "none" label; later strategies
        // are never read.
        if (strategies == null || strategies.size() <= 0) {
            return context.getString(R.string.alarm_repeat_type_none);
        }
        BaseRemindStrategy strategy = strategies.get(0);
        if (strategy instanceof RemindStrategyTime) {
            String cronExpression = ((RemindStrategyTime) strategy).getCronExpression();
            TmCronType cronType = TmCronExUtil.parseCronType(cronExpression);
            if (cronType == TmCronType.EVERY_DAY) {
                return context.getString(R.string.alarm_repeat_type_every_day);
            }
            if (cronType == TmCronType.EVERY_WEEK) {
                return context.getString(R.string.alarm_repeat_type_every_week);
            }
        }
        return context.getString(R.string.alarm_repeat_type_none);
    }

    /**
     * 检查是否有弹出窗口权限
     *
     * @param context
     * @return true is support
     */
    public static boolean checkFloatWindowPermission(final Context context) {
        //6.0以上使用新的权限方式，4.4以下默认有权限
        boolean hasPermission = true;
        // From M the system overlay setting decides; on KitKat through Lollipop the app-ops check
        // runs; below KitKat permission is assumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hasPermission = checkOps(context);
        }
        return hasPermission;
    }

    /**
     * 检查悬浮窗权限
     *
     * @param context
     * @return
     */
    @TargetApi(19)
    private static boolean checkOps(final Context context) {
        try {
            // Calls checkOp(int, int, String) by reflection on the app-ops service; a null service
            // returns false, and a missing method or any other failure lands in the catch and also
            // returns false.
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = Integer.valueOf(24);
            // Outside a binder call, getCallingUid returns this process's own uid.
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = context.getPackageName();
            int m = (Integer) method.invoke(object, arrayOfObject);

            // A mode other than allowed returns false only when RomUtils.isDomesticSpecialRom is
            // true; otherwise the method still returns true, and checkFloatWindowPermission lets
            // registration go ahead.
            if (m != AppOpsManager.MODE_ALLOWED) {
                if (RomUtils.isDomesticSpecialRom(context)) {
                    return false;
                }
            }
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    /**
     * 判断系统是否是MIUI系统，获取Build.prop文件中指定字段的值
     */
    public static String getMiuiSystemProperty() {
        String line = "";
        BufferedReader reader = null;
        try {
            // Runs the external getprop command and reads only the first line of its output.
            Process process = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
        } catch (IOException ex) {
            //不需要处理
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns "" if the command could not be run, and null if it ran but printed nothing,
        // because readLine returns null at end of stream.
        return line;
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     */
    public static void hideSoftInput(Context context) {
        try {
            // Hides the keyboard only when the window's soft input mode is not already the hidden
            // state and a view has focus; any exception while resolving the activity or window is
            // printed and swallowed.
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null)
                    manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取图片尺寸
     *
     * @param imagePath
     * @return
     */
    public static ImageMeasurement getImageMeasurement(String imagePath) {
        // Returns null for a null or empty path; otherwise it always returns an object, with -1
        // dimensions when the file cannot be decoded.
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        ImageMeasurement imageMeasurement = new ImageMeasurement();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header dimensions and allocates no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Width and height are swapped for 90 or 270 degree EXIF rotation so they describe the
        // image as displayed; e.g. a 4000x3000 file tagged ROTATE_90 gives width 3000 and height
        // 4000.
        if (isFlipWidth(imagePath)) {
            imageMeasurement.setHeight(options.outWidth);
            imageMeasurement.setWidth(options.outHeight);
        } else {
            imageMeasurement.setHeight(options.outHeight);
            imageMeasurement.setWidth(options.outWidth);
        }

        return imageMeasurement;
    }

    private static boolean isFlipWidth(String path) {
        ExifInterface ei = null;
        try {
            // An unreadable file leaves ei null, and the method reports no rotation.
            ei = new ExifInterface(path);
        } catch (IOException ignore) {
        }

        if (null != ei) {
            // A missing orientation tag yields the -1 default, which counts as unrotated.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1 && (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Epoch milliseconds of the last permission toast; null until the first toast is shown.
     */
    private static AtomicLong isAlreadyRemind;

    /**
     * The first call always shows the toast and records the time; later calls show it only when
     * more than 30 000 ms have passed since the last one, e.g. shown at 0 s, suppressed at 20 s,
     * shown again at 31 s with the timestamp reset.
     */
    public static void toastNoPopPermission(Context context) {
        if (isAlreadyRemind == null) {
            isAlreadyRemind = new AtomicLong(System.currentTimeMillis());

            Toast.makeText(context.getApplicationContext(), R.string.remind_no_dialog_permission, Toast.LENGTH_SHORT).show();
        } else {
            long time = System.currentTimeMillis();
            //30s
            if (time - isAlreadyRemind.get() > 30 * 1000) {
                if (context != null) {
                    isAlreadyRemind.set(time);
                    Toast.makeText(context.getApplicationContext(), R.string.remind_no_dialog_permission, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Plain holder for measured width and height in pixels; the setters apply no checks, so the -1
     * error values pass through.
     */
    public static class ImageMeasurement {

        int mWidth;
        int mHeight;

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public void setWidth(int width) {
            mWidth = width;
        }

        public void setHeight(int height) {
            mHeight = height;
        }
    }
}
