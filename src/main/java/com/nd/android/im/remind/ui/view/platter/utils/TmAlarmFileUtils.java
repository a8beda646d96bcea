/*
 * Resolves the on-device folders for alarm media and opens local files. It also turns stored image
 * references into loadable URLs. The folder getters each cache their path in a static field on
 * first use. getFullImageUrl routes each reference by its prefix to the avatar service, the
 * emotion library or the content-service URL builder.
 */
package com.nd.android.im.remind.ui.view.platter.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.im.contactscache.utils.StringUtils;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.im.common.utils.storage.StorageManager;
import com.nd.sdp.im.common.utils.storage.StoreType;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;

import java.io.File;

public class TmAlarmFileUtils
{
    /**
     * Each folder field starts null and is filled on the first getter call. After that, the
     * Context passed to later calls is not consulted.
     */
    private static String mImageFolder;
    private static String mAudioFolder;
    private static String mVideoFolder;
    private static String mFileFolder;
    static final String PRE_EVENT = "event://";
    /**系统表情前缀**/
    public final static String PRE_SMILEY = "smiley://";
    /**本地文件前缀**/
    public final static String PRE_FILE = "file://";
    /**Assets文件前缀**/
    public final static String PRE_ASSETS = "assets://";
    /**用户名面前缀**/
    public final static String PRE_USER = "user://";
    /**服务器头像**/
    public final static String PRE_DENTRY = "dentry://";

    public static String getAudioFolder(Context ctx)
    {
        if (mAudioFolder == null)
        {
            // If getFolderPath returns null, the field stays null and the lookup repeats on the
            // next call.
            mAudioFolder = StorageManager.getFolderPath(ctx, StoreType.PreferenceCache, "TmAlarm", "audio", "");
        }
        return mAudioFolder;
    }


    public static String getImageFolder(Context ctx)
    {
        if (mImageFolder == null)
        {
            mImageFolder = StorageManager.getFolderPath(ctx, StoreType.PreferenceCache, "TmAlarm", "image", "");
        }

        return mImageFolder;
    }


    public static String getVideoFolder(Context ctx)
    {
        if (mVideoFolder == null)
        {
            mVideoFolder = StorageManager.getFolderPath(ctx, StoreType.PreferenceCache, "TmAlarm", "video", "");
        }
        return mVideoFolder;
    }

    public static String getFileFolder(final Context ctx)
    {
        if (mFileFolder == null)
        {
            mFileFolder = StorageManager.getFolderPath(ctx, StoreType.PreferenceCache, "TmAlarm", "file", "");
        }
        return mFileFolder;
    }

    /**
     * Starts the system viewer for the file. If no intent is built, or any exception is thrown
     * (including a bad path or no matching activity), deleteStr is shown as a short toast instead.
     */
    public static void openFile(Context mContext, String filePath, String deleteStr)
    {
        try
        {
            File file = new File(filePath);
            Intent intent = FileUtil.getOpenFileIntent(file);
            if (intent != null)
            {
                mContext.startActivity(intent);
                // Returning here is what skips the fallback toast on success.
                return;
            }
        } catch (Exception e)
        {
        }
        Toast.makeText(mContext, deleteStr, Toast.LENGTH_SHORT).show();
    }

	public static String getFullImageUrl(String url,int width) {
        if (!TextUtils.isEmpty(url)
                && !URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {

            if (isUserDentry(url)) {
                // replace removes every occurrence of the prefix, not only the leading one. The
                // rest is parsed to a long by StringUtils.getLong.
                String uid = url.replace(PRE_USER, "");
                String imageUrl = UCManager.getInstance().getAvatarWithUid(StringUtils.getLong(uid), null,
                        CsManager.CS_FILE_SIZE.SIZE_80.getSize());
                return imageUrl;
            }
            if (url.startsWith(PRE_SMILEY)) {
                return EmotionManager.getInstance().decodePic(url);
            }
            String dentryId = url;
            if (url.startsWith(PRE_DENTRY)) {
                dentryId = url.replace(PRE_DENTRY,"");
            }
            if (width <= 0) {
                url = ImageUrlFactory.downOriginUrl().dentryId(dentryId).url();
            } else {
                url = ImageUrlFactory.downUrl().dentryId(dentryId).size(width).url();
            }
        }
        return url;
    }

    /**
     * url must be non-null, because startsWith on null throws.
     */
    public static boolean isUserDentry(String url) {
        return url.startsWith(PRE_USER);
    }
}
