/*
 * Reads the total resource size from an HTTP Content-Range header, taking the part after the
 * slash, so "bytes 0-99/1234" yields 1234. It returns 0 when the header is absent or empty, and
 * also when that part is not a number such as "*", which is logged.
 */
package com.nd.android.backpacksystem.helper;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.net.HttpURLConnection;

public class FileUtils {

    public static long getContentLength(HttpURLConnection connection){
        final String cr = connection.getHeaderField("Content-Range");
        long filesize = 0;
        if (!TextUtils.isEmpty(cr)) {
            final String[] splitRange = cr.split("/");
            try {
                filesize = Long.parseLong(splitRange[1]);
            } catch (NumberFormatException e) {
                final String message = String.format(
                        "The HttpResponse contains an invalid instance-length: %s", cr
                );
                Logger.d("debug", message);
            }
        }
        return filesize;
    }
}
