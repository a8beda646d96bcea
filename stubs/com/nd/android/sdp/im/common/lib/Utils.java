// Stand-in for the maker's IM common library: screen-unit conversion.
package com.nd.android.sdp.im.common.lib;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Copies source to target; answers whether the copy was made. */
    public static boolean copyfile(File source, File to, boolean overwrite) {
        if (to.exists() && !overwrite) {
            return false;
        }
        try {
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
