/*
 * Builds a URL-encoded sort string from a photo field and a sort direction.
 */
package com.nd.module_cloudalbum.ui.constants;

import android.net.Uri;

public class OrderTypePhotos {

    public enum PhotosType {
        comment, like, time, download, hot
    }

    public enum OrderType {
        asc, desc
    }


    public static String getType(PhotosType photosType, OrderType orderType) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(photosType).append(" ").append(orderType);

        // Enum names print as declared, so getType(time, desc) gives "time desc", which Uri.encode
        // turns into "time%20desc".
        return Uri.encode(stringBuilder.toString());

    }


}
