/*
 * Shows toast messages three ways: from a string resource, as a centered custom view with an icon
 * above the text, and from an error turned into readable text.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.R;
import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 吐司提示
 */
public class ToastUtils {

    private static final String TAG = "ToastUtils";

    private ToastUtils() {

    }

    /**
     * 通过 NDToastManager 显示 toast
     *
     * @param context    context
     * @param stringId   toast message id
     */
    public static void display(Context context, int stringId) {
        // An unknown string id is only logged at debug level, so no toast appears and the caller
        // is not told.
        try {
            String message = context.getResources().getString(stringId);
            NDToastManager.showToast(context, message, Toast.LENGTH_SHORT);
        } catch (Resources.NotFoundException e) {
            Log.d(TAG, "display: ", e);
        }
    }

    /**
     * 用于显示带图标的toast
     */
    public static void displayIconToast(int stringId, int iconId) {
        // Uses the application context, so this works without an Activity; the icon id is set as
        // the top drawable, which places it above the text.
        Context applicationContext = AppFactory.instance().getApplicationContext();
        View view = LayoutInflater.from(applicationContext).inflate(R.layout.netdisk_layout_icon_toast, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_icon_text);
        tv.setText(stringId);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);

        Toast toast = new Toast(applicationContext);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 统一处理抛出异常信息
     */
    public static void toastException(final Context context, final Throwable error) {
        // Prefers the content-service display message; any exception from that lookup is swallowed
        // and leaves the message empty, so the raw error message is used instead, and nothing is
        // shown when both are missing.
        String message = "";
        try {
            message = ContentServiceExceptionUtils.getDisplayMessage(context, error);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(message)) {
            NDToastManager.showToast(context, message, Toast.LENGTH_SHORT);
        } else if (error != null && error.getMessage() != null) {
            NDToastManager.showToast(context, error.getMessage(), Toast.LENGTH_SHORT);
        }
    }

}
