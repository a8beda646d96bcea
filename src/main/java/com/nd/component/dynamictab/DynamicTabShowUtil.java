package com.nd.component.dynamictab;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Finds the images of a tab page that were saved on the device (under files/dynamictab).
 */
public final class DynamicTabShowUtil {
    private DynamicTabShowUtil() {
    }

    /** The saved image's path, or "" when it is not on the device. */
    public static String getRealImagePath(Context context, String image) {
        if (TextUtils.isEmpty(image)) {
            return "";
        }
        File file = new File(new File(context.getFilesDir(), "dynamictab"), new File(image).getName());
        return file.exists() ? file.getAbsolutePath() : "";
    }
}
