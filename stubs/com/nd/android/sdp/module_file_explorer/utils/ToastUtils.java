// Stand-in for the maker's file-explorer module toast helper: a plain Android Toast.
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void display(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
