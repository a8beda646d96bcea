/*
 * Launches another installed app by package name. openAnotherApp gets a launcher activity name
 * from validStartActivityName and, if one is found, starts it in a new task.
 * validStartActivityName returns null in these cases: the package name is empty, the package is
 * not installed or cannot be queried, the package has no launcher activity, or the requested
 * activity is not among its launchers.
 */
package com.nd.sdp.slp.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

/**
 * 类描述：
 * <p>
 * 属Android系统中中与Apk操作方法相关的工具类
 */
public class ApkUtil {

    /**
     * 打开应用的启动Activity
     *
     * @param context     上下文对象
     * @param packageName 包名
     * @return 打开成功返回true
     */
    public static boolean openAnotherApp(Context context, String packageName) {
        // A null activity name makes the resolver pick the first launcher activity it finds.
        return openAnotherApp(context, packageName, null);
    }

    /**
     * 打开应用中指定的启动Activity，未指定时打开第一个启动Activity
     *
     * @param context   上下文对象
     * @param packageName 包名
     * @param pkgActivity 启动Activity名称
     * @return 打开成功返回true
     */
    public static boolean openAnotherApp(Context context, String packageName, String pkgActivity) {
        // When the resolver returns null, nothing is started and the method returns false.
        String main_activity = validStartActivityName(context, packageName, pkgActivity);
        if (main_activity != null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // This flag is needed because the context may not be an Activity; starting an activity
            // from a non-Activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(packageName, main_activity));
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 验证StartActivity是否真实安装在目标应用中
     *
     * @param context   上下文对象
     * @param packageName 包名
     * @param startActivity Activity名称
     * @return 如果此包下面未安装此Activity，则返回null；否则返回申请的Activity
     */
    public static String validStartActivityName(Context context, String packageName, String startActivity) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo pkgInfo = null;
        try {
            // Flags of 0 ask only for basic package info; a package that is not installed raises
            // NameNotFoundException.
            pkgInfo = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable t) {
            //其他异常一律视为应用不可用
            return null;
        }
        if (pkgInfo == null) {
            return null;
        }
        Intent it = new Intent(Intent.ACTION_MAIN, null);
        it.addCategory(Intent.CATEGORY_LAUNCHER);
        it.setPackage(pkgInfo.packageName);
        // Looks for MAIN/LAUNCHER activities limited to this package. For example, with launchers
        // A and B, an empty startActivity returns A (the first in the list), "B" returns B, and
        // "C" returns null.
        List<ResolveInfo> infoList = manager.queryIntentActivities(it, 0);
        if (infoList != null && !infoList.isEmpty()) {
            if (TextUtils.isEmpty(startActivity)) {
                return infoList.get(0).activityInfo.name;
            } else {
                for (ResolveInfo info : infoList) {
                    // activityInfo.name is the fully qualified class name, so a short form such as
                    // ".Main" never matches.
                    if (info.activityInfo.name.equals(startActivity)) {
                        return startActivity;
                    }
                }
            }
        }
        return null;
    }
}
