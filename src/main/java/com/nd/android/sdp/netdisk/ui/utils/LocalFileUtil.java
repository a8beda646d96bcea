/*
 * Manages local copies of net-disk files: it resolves a per-user download folder in the IM cache
 * directory, builds file names from a dentry id or key plus the file name, checks whether a URI
 * exists, deletes files and opens a dentry's file with a viewer. Both getPath overloads and
 * openFile root their paths in the folder cached by getBasePath, which needs the context and user
 * id injected at construction. The static helpers need no instance.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.netdisk.R;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

public final class LocalFileUtil {
    private static final String TAG = "LocalFileUtil";
    public static final String PATH_UNDERLINE = "_";
    public static final String PATH_SUFFIX_NETDISK = "/" + Environment.DIRECTORY_DOWNLOADS + "/";
    private File mBasePath;
    @Inject
    @Named("application_context")
    Context mContext;
    @Inject
    long mUid;

    {
        // Runs before the constructor body, so mContext and mUid are set by the time any instance
        // method runs; the netdisk component must already be available here.
        NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
    }

    public LocalFileUtil() {
    }

    public static void deleteFile(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        deleteOneFile(uri);
    }

    /**
     * Deletes only when the file exists and ignores the result of delete; a SecurityException is
     * logged rather than thrown, so callers cannot tell whether deletion happened.
     */
    public static final void deleteOneFile(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "deleteOneFile Exception-->", e);
        }
    }

    /**
     * Drops any query string, takes the text from the last dot, cuts it at the first '%' or '/'
     * and lowercases it; for example "a/B.PDF?v=1" gives ".pdf", and a URL with no dot gives null.
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        }
        String ext = url.substring(url.lastIndexOf("."));
        if (ext.indexOf("%") > -1) {
            ext = ext.substring(0, ext.indexOf("%"));
        }
        if (ext.indexOf("/") > -1) {
            ext = ext.substring(0, ext.indexOf("/"));
        }
        return ext.toLowerCase();
    }

    /**
     * 文件是否存在本地
     *
     * @param uri
     * @return 存在：true 不存在或者文件不可访问：false
     */
    public static boolean isFileExists(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return IMFileUtils.uriExists(
                AppFactory.instance().getIApfApplication().getApplicationContext(), uri);
    }

    /**
     * 网盘本地文件存储目录，位于 IM 缓存目录下的 uid/Download/
     */
    public File getBasePath() {
        // Computed once and cached; mUid is fixed at injection, so the cached folder stays correct
        // for this instance, e.g. uid 123 gives "<IM cache dir>/123/Download/".
        if (mBasePath == null) {
            String basePathStr = mUid + PATH_SUFFIX_NETDISK;
            mBasePath = new File(IMStorageUtil.getIMStorageCacheDir(mContext), basePathStr);
        }
        return mBasePath;
    }

    /**
     * 返回本地文件路径，为 dentryId 加源文件名，文件名过长时截断
     */
    public File getPath(NetDiskDentry dentry) throws IOException {
        File file;
        // Truncates only when the extension's last position in the name is past index 60: a name
        // whose extension begins at index 70 becomes id + "_" + its first 60 characters + the
        // extension, so the extension survives the cut. A null dentry yields a file named "_" in
        // the base folder.
        if (dentry != null && !TextUtils.isEmpty(dentry.getName()) && !TextUtils.isEmpty(dentry.getExt()) && dentry.getName()
                .lastIndexOf(dentry.getExt()) > 60) {
            file = new File(getBasePath(),
                    dentry.getDentryId().toString()
                            + PATH_UNDERLINE
                            + dentry.getName().substring(0, 60)
                            + dentry.getExt());
        } else {
            file = new File(getBasePath(), dentry == null ? PATH_UNDERLINE : dentry.getDentryId()
                    .toString() + PATH_UNDERLINE + dentry.getName());
        }
        return file;
    }

    /**
     * 本地缓存文件使用的路径，为文件key值加文件名
     */
    public File getPath(String key, String name, NetDiskDentry d) throws IOException {
        File file;
        // Same truncation rule as getPath(NetDiskDentry), but a short name is prefixed with the
        // caller's key instead of the dentry id.
        if (d != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(d.getExt()) && name
                .lastIndexOf(d.getExt()) > 60) {
            file = new File(getBasePath(),
                    d.getDentryId().toString() + PATH_UNDERLINE + name.substring(0, 60)
                            + d.getExt());
        } else {
            file = new File(getBasePath(), key + PATH_UNDERLINE + name);
        }
        return file;
    }

    /**
     * 根据具体的类型打开文件
     *
     * @param dentry
     */
    public void openFile(final NetDiskDentry dentry) {
        if (dentry == null) {
            return;
        }
        try {
            // The path is derived, not checked for existence; a missing viewer app shows a toast
            // and other failures are only printed.
            File path = getPath(dentry);
            FileUtil.openFile(mContext, path);
        } catch (ActivityNotFoundException e) {
            NDToastManager.showToast(mContext, R.string.netdisk_can_not_open_file, Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
