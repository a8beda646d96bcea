// Stand-in for the maker's e-learning common widgets: shows a failure's message as a toast.
package com.nd.hy.ele.common.widget.util;

import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public final class ErrorHandlerUtil {
    private ErrorHandlerUtil() {
    }

    public static void showErrorToast(Throwable throwable) {
        Toast.makeText(AppContextUtil.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
