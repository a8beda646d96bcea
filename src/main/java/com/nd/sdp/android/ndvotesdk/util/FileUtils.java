/*
 * Stateless file helpers: they resolve the component's data directory, read a download's total
 * size from a Content-Range header, take names and extensions out of paths, and format byte counts
 * as kilobytes. isSupportExtFile relies on the String overload of getFileExtensionName, which
 * never returns null.
 */
package com.nd.sdp.android.ndvotesdk.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;

public class FileUtils {

    public static String getDataDirectory(){
        return AppFactory.instance().getIApfApplication().getDataDir("com.nd.social.component.ndvote");
    }
    
    public static long getContentLength(HttpURLConnection httpResponse) {
        String contentRange = httpResponse.getHeaderField("Content-Range");
        if (TextUtils.isEmpty(contentRange)) {
            return 0;
        }
        long length = 0;
        // Content-Range looks like "bytes start-end/total", so the text after the slash is the
        // full length; for example "bytes 0-99/2048" gives 2048, while an unparseable total such
        // as "*" is logged and gives 0.
        String[] contentRangeParts = contentRange.split("/");
        try {
            length = Long.parseLong(contentRangeParts[1]);
        } catch (NumberFormatException exception) {
            Log.d("debug", String.format("The HttpResponse contains an invalid instance-length: %s", contentRange));
        }
        return length;
    }

    /**
     * 判断当前机器是否存在数据分区
     * 
     * @return
     */
    public static boolean isDataDirectory() {
        return android.os.Environment.getDataDirectory().exists();
    }

    /**
     * 获取文件名称 filePath可以是目录，也可以是路径
     *
     * @param filePath
     * @return
     */
    public static String getFilename(String filePath) {
        // Only a path containing the platform separator goes through File.getName; a bare name
        // comes back unchanged.
        if (filePath.indexOf(File.separator) >= 0) {
            File file = new File(filePath);
            return file.getName();
        }
        return filePath;
    }

    /**
     * 获取文件扩展名
     *
     * @param file
     *            文件
     * @return 扩展名
     */
    public static String getFileExtensionName(File file) {
        if (file != null) {
            String filename = file.getName();
            if (filename.length() > 0) {
                int dot = filename.lastIndexOf('.');
                // If there is no dot, or the dot is the last character as in "name.", the result
                // is null rather than an empty extension.
                if ((dot > -1) && (dot < (filename.length() - 1))) {
                    return filename.substring(dot + 1);
                }
            }
        }
        return null;
    }

   

    /**
     * filename是否支持的扩展名
     * 
     * @param filename
     * @param extendFileName
     * @return
     */
    public static boolean isSupportExtFile(String filename, String[] extendFileName) {
        String fileExtensionName = getFileExtensionName(filename);
        for (String supPortName : extendFileName) {
            // The comparison ignores case, so "PNG" matches "png".
            if (fileExtensionName.equalsIgnoreCase(supPortName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取文件后缀名
     *
     * @param filename 文件名称
     * @return
     */
    public static String getFileExtensionName(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        // Unlike the File overload, this returns "" for an empty name, a missing dot or a trailing
        // dot, and never null.
        int dot = filename.lastIndexOf('.');
        if (dot < 0) {
            return "";
        } else {
            return filename.substring(dot + 1);
        }

    }

    /**
     * 将文件长度索引由字节改为KB
     *
     * @param fileLength
     * @return
     */
    public static String getFileLengthUnitKB(long fileLength) {
        DecimalFormat df = new DecimalFormat("#.#");
        // Divides as a double and keeps at most one decimal; 1536 bytes gives "1.5KB" and 2048
        // gives "2KB".
        return df.format((fileLength / 1024d)) + "KB";
    }
    
}
