package com.nd.apf.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StatFs;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;
import java.util.Map;

/**
 * Helpers of the update check: the app's version, the free disk space and the generated tables
 * (com.nd.smartcan.appfactory.generate.G_*), read by class name.
 */
public final class CommonTools {
    private static final String TAG = "CommonTools";

    private CommonTools() {
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** The version code, or 0 when it cannot be read. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** The free bytes of the app's data folder, as text. */
    public static String getDiskSize(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getPath());
        return String.valueOf(statFs.getAvailableBytes());
    }

    /** The map that the named generated table builds, or null when the build has no such table. */
    public static Map<String, Object> getMapFromGenerateConfig(String className) {
        Object table = newTable(className);
        return table instanceof IJsonMapCreator ? ((IJsonMapCreator) table).createMap() : null;
    }

    /** The list that the named generated table builds, or null when the build has no such table. */
    public static List<Object> getListFromGenerateConfig(String className) {
        Object table = newTable(className);
        return table instanceof IJsonListCreator ? ((IJsonListCreator) table).createList() : null;
    }

    private static Object newTable(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Logger.w(TAG, "no table " + className);
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, e.getMessage());
            return null;
        }
    }
}
