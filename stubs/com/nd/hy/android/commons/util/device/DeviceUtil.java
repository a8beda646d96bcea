// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons.util.device.DeviceUtil): whether the device
// is a tablet, from its screen size class.
package com.nd.hy.android.commons.util.device;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
