/*
 * Static file and download helpers: an MD5 hex string of a file's contents, download and thumbnail
 * URLs built by the content-service and image-URL libraries, and a lookup of stored download info.
 */
package com.nd.sdp.im.assignment.sdk.utils;

import android.content.Context;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    /**
     * Synchronized on the class, so only one file is hashed at a time; the stream is closed in
     * finally even when reading throws.
     */
    public synchronized static String getFileEncryptString(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // The file is read in 128 KB chunks, and only the bytes actually read go into the
            // digest; the loop ends when read returns -1.
            byte buffer[] = new byte[128 * 1024];
            int len = 0;
            messageDigest = MessageDigest.getInstance("MD5");
            while (len != -1) {
                len = inputStream.read(buffer);
                if (len > 0) {
                    messageDigest.update(buffer, 0, len);
                }
            }
            return getHashString(messageDigest.digest());
        } finally {
            IoUtils.closeSilently(inputStream);
        }
    }

    private static String getHashString(byte[] digest) {
        StringBuilder hexString = new StringBuilder();

        for (byte aDigest : digest) {
            // The high nibble comes first, then the low one, each as a lowercase hex digit: byte
            // 0xA5 gives a then 5, and a 16-byte MD5 digest gives 32 characters.
            hexString.append(Integer.toHexString(0xF & aDigest >> 4));
            hexString.append(Integer.toHexString(0xF & aDigest));
        }
        return hexString.toString();
    }

    public static String makeDownloadModuleIdFromUrl(String url) {
        String downUrl = CsManager.getDownCsUrlByRange(url, null, null, null, null, null, null);
        return downUrl;
    }

    public static String makeDownloadThumbUrl(String id, String size) {
        // The size must be a decimal integer string such as 240; anything else makes parseInt
        // throw NumberFormatException.
        return ImageUrlFactory.downUrl().dentryId(id).size(Integer.parseInt(size)).url();
    }

    public static IDownloadInfo getDownloadInfo(Context context, String id) {
        IDownloadInfo downloadInfo = null;
        try {
            downloadInfo = DownloadManager.INSTANCE.getDownloadInfo(context,
                    BaseDownloadInfo.class, id);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return downloadInfo;
    }
}
