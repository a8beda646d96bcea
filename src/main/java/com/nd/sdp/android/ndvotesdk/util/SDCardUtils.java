/*
 * Reports whether external storage is mounted and, only in that case, returns the component's data
 * directory path.
 */
package com.nd.sdp.android.ndvotesdk.util;

import android.os.Environment;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;

public class SDCardUtils {

    /**
     * 获取组件数据目录路径，SD卡不存在时返回空字符串
     * 
     * @return
     */
    public static String getSDPath() {

        File sdDir = null;

        boolean sdCardExist = isSdCardExist();

        // The directory is looked up only when storage is mounted. Otherwise sdDir stays null and
        // the method returns an empty string.
        if (sdCardExist) {
            String dataDir = AppFactory.instance().getIApfApplication().getDataDir("com.nd.social.component.ndvote");
            sdDir = new File(dataDir);
        }

        if (sdDir == null) {
            return "";
        } else {
            return sdDir.toString();
        }

    }

    /**
     * 检测SD卡是否存在
     * 
     * @return
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
