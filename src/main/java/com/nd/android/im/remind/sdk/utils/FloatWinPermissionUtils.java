/*
 * Decides whether the app may show a floating window. The overlay permission is checked first;
 * only Flyme or MIUI devices go further, querying the app-ops entry by reflection on API 19 and
 * above, or a flag bit on older MIUI.
 */
package com.nd.android.im.remind.sdk.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class FloatWinPermissionUtils {
    /**
     * NO_OVERLAY means the overlay permission is off; CANNOT_POP_WINDOW means the extra vendor
     * check failed.
     */
    public static enum Result {NO_OVERLAY, CANNOT_POP_WINDOW, OK}

    public static Result check(Context context) {

        boolean canDrawOverlays = isCanDrawOverlays(context.getApplicationContext());
        if (!canDrawOverlays) {
            return Result.NO_OVERLAY;
        }

        boolean equalsMiUi;
        int sdkVersion = Build.VERSION.SDK_INT;

        // Any other system returns OK as soon as the overlay check passes.
        equalsMiUi = DeviceUtil.isFlyme() || DeviceUtil.isMiUi();

        if (!equalsMiUi) {
            return Result.OK;
        }

        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // A reflection failure inside checkOp returns false, so such devices then get
            // CANNOT_POP_WINDOW.
            boolean canPopFloatWin = checkOp(context.getApplicationContext(), 24);
            if (canPopFloatWin) {
                return Result.OK;
            } else {
                return Result.CANNOT_POP_WINDOW;
            }
        }else{
            // Below API 19 only MIUI tests flag bit 27 of the application info; Flyme below API 19
            // falls through to OK.
            if(DeviceUtil.isMiUi()) {
                int flag = context.getApplicationContext().getApplicationInfo().flags;
                // The mask 1 << 27 equals 134217728, and the result is OK only when that bit is
                // set.
                boolean canFly = (flag & (1 << 27)) == (1 << 27);
                if (canFly) {
                    return Result.OK;
                } else {
                    return Result.CANNOT_POP_WINDOW;
                }
            }
        }
        return Result.OK;
    }

    /**
     * 检查 android 6.0 版本的悬浮窗权限
     */
    private static boolean isCanDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so earlier versions report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        } else {
            return true;
        }
    }

    /**
     * 检查 4.4 系统 OP_SYSTEM_ALERT_WINDOW 是否被打开(检查是否被禁止)
     * AppOpsManager.MODE_ALLOWED
     * @param op AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24;
     */
    private static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService("appops");
            try {
                Class<?> appOpsManagerClass = manager.getClass();
                final Method method = appOpsManagerClass.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // The hidden checkOp(op, uid, package) is looked up with getDeclaredMethod and
                // invoked, and the mode it returns is compared with MODE_ALLOWED.
                final int property = (int) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                // AppOpsManager.MODE_ALLOWED
                return AppOpsManager.MODE_ALLOWED == property;

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

}
