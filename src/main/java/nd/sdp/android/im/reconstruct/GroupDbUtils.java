/*
 * Opens a per-user SQLite database through DbUtils in write-ahead-log mode and shares it through
 * one eagerly built instance. Before the first open it may copy an older contact database file to
 * the new name, guarded by a GroupConfig flag. Schema upgrades are passed step by step to
 * listeners found through the service loader.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupConfig;

public class GroupDbUtils {
    private static final String TAG = "GroupDbUtils";
    private static GroupDbUtils mGroupDbUtils = new GroupDbUtils();
    /**
     * Volatile so the unlocked check in createDbUtil sees the handle only after another thread has
     * fully assigned it.
     */
    private volatile DbUtils mDbUtils;

    private static final String DB_NAME = "im_group_";
    private static final int DB_VERSION = 11;
    private static final String KEY_MIGRATE = "KEY_MIGRATE";

    public static GroupDbUtils getInstance() {
        return mGroupDbUtils;
    }

    public DbUtils createDbUtil(Context context) {
        if (mDbUtils != null) {
            return mDbUtils;
        }

        GroupCoreUtils.checkMainThread();

        // The lock is the interned string constant. The second null check lets a thread that
        // waited here reuse the handle another thread just built.
        synchronized (KEY_MIGRATE) {
            if (mDbUtils != null) {
                return mDbUtils;
            }

            // The flag is saved as true after dataMigrate returns, even when nothing was copied
            // because the target already existed or the old file was missing.
            if (!GroupConfig.getInstance().getBoolean(KEY_MIGRATE)) {
                LogProxy.d(TAG, "migrate group db");
                dataMigrate(context);
                GroupConfig.getInstance().saveBoolean(KEY_MIGRATE, true);
            }

            LogProxy.d(TAG, "create group db");
            // The name ends with the current user's URI, so each user gets a separate database.
            DbUtils dbUtils = DbUtils.createWAL(context, DB_NAME + GroupCore.getCurrentUri(), DB_VERSION, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(final DbUtils db, final int oldVersion, final int newVersion) {
                    LogProxy.w(TAG, "onUpgrade old:" + oldVersion + " new:" + newVersion);
                    List<IGroupDbUpdateListener> listeners = ServiceLoaderUtils.getFromServiceLoader(IGroupDbUpdateListener.class);
                    // Each listener is called once per version step. With oldVersion 9 and
                    // newVersion 11, every listener gets savedVersion 9, then 10, both times with
                    // DB_VERSION as the target.
                    for (int savedVersion = oldVersion; savedVersion < newVersion; savedVersion++) {
                        for (IGroupDbUpdateListener listener : listeners) {
                            listener.onUpgrade(db, savedVersion, DB_VERSION);
                        }
                    }
                }
            });
            dbUtils.configAllowTransaction(true);
            // Assigned only after transactions are enabled, so a caller on the unlocked path never
            // receives a half-configured handle.
            mDbUtils = dbUtils;
        }
        return mDbUtils;
    }

    /**
     * Copies the old "<uri>_contact.db" file only when the new file is missing and the old one exists.
     */
    private static void dataMigrate(final Context context) {
        String curUri = GroupCore.getCurrentUri();
        File dst = context.getDatabasePath(DB_NAME.concat(curUri).concat(".db"));
        // 新库存在则返回
        if (dst.exists())
            return;

        File src = context.getDatabasePath(curUri.concat("_contact.db"));
        // 原群组库不存在则返回
        if (!src.exists())
            return;

        long used = System.currentTimeMillis();
        copyFile(src, dst);
        LogProxy.w(TAG, "dataMigrate used:" + (System.currentTimeMillis() - used) + ",file size = " + src.length());
    }

    private static void copyFile(final File src, final File dst) {
        // A source that is missing, a directory or unreadable makes the copy do nothing.
        if (src.exists() && src.isFile() && src.canRead()) {
            if (!dst.getParentFile().exists()) {
                dst.getParentFile().mkdirs();
            }

            if (dst.exists()) {
                dst.delete();
            }

            FileInputStream fi = null;
            FileOutputStream fo = null;

            try {
                fi = new FileInputStream(src);
                fo = new FileOutputStream(dst);
                byte[] buffer = new byte[1024];
                int n;
                while ((n = fi.read(buffer)) > 0) {
                    fo.write(buffer, 0, n);
                }
                fi.close();
                fo.close();

                fi = null;
                fo = null;

            } catch (Exception exception) {
                exception.printStackTrace();
                // Removes a partly written copy so no truncated file is left under the new name.
                dst.delete();
            } finally {
                if (fi != null) {
                    try {
                        fi.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                if (fo != null) {
                    try {
                        fo.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Clears the handle so the next createDbUtil call opens a new database, named with whatever
     * URI is current then.
     */
    public void destroy() {
        if (mDbUtils != null) {
            mDbUtils.close();
            mDbUtils = null;
        }
    }
}
