// Stands in for the maker's e-learning video SDK's toast helper: a short toast on the running application.
package com.nd.sdp.ele.android.video.common.util;

import android.widget.Toast;

import com.nd.smartcan.frame.util.AppContextUtils;

public class ToastUtil {

    public static void showShort(CharSequence text) {
        Toast.makeText(AppContextUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int stringId) {
        Toast.makeText(AppContextUtils.getContext(), stringId, Toast.LENGTH_SHORT).show();
    }
}
