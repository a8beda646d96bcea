/*
 * Exposes an asynchronous script-callable method that builds an alert dialog from a JSON parameter
 * and shows it on the UI thread. The parameter supplies an optional title and message, a
 * cancelable flag and up to two button labels. Each button gets an AlertOnClickListener that
 * reports the tapped label back through the caller's INativeContext success callback. A missing
 * context or parameter is logged and, when a context exists, reported through its fail callback.
 */
package com.nd.smartcan.appfactory.js;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供通用对话框
 */
public final class CommonDialogModule {

    public static final String ERROR_CONTENT_PARA = "context or param is null";
    public static final String MODULE_NAME = "sdp.dialog";
    public static final String TAG = "CommonDialogModule";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String ACTIONS = "actions";
    public static final String ACTION = "action";
    public static final String CANCELABLE = "cancelable";

    public CommonDialogModule() {
    }

    @JsMethod(sync = false)
    public void showAlert(final INativeContext context, final JSONObject param) {
        // fail can only be called on a non-null context, so a null param with a valid context is
        // reported, while a null context is only logged.
        if (context == null || param == null) {
            Logger.w(TAG, ERROR_CONTENT_PARA);
            if (context != null) {
                context.fail(ProtocolUtils.getErrorMessage(false, ERROR_CONTENT_PARA));
            }
            return;
        }

        AlertDialogWrapper.Builder dialog = new AlertDialogWrapper.Builder(context.getContext());

        String title = param.optString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }

        String message = param.optString(MESSAGE);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }

        // A missing "cancelable" key defaults to true, so the dialog can be dismissed with back or
        // an outside touch unless the caller passes false.
        boolean isCancelable = param.optBoolean(CANCELABLE, true);
        dialog.setCancelable(isCancelable);

        JSONArray actions = param.optJSONArray(ACTIONS);
        // With no actions, or an empty array, the dialog gets a single positive button with the
        // localized confirm text, which is also the label sent back on tap.
        if (actions == null || actions.length() == 0) {
            String strRight = context.getContext().getString(R.string.appfactory_sure);
            dialog.setPositiveButton(strRight, new CommonDialogModule.AlertOnClickListener(context, strRight));
        } else {
            //left describes left button Text , right describes right button Text
            String strLeft = actions.optString(0);
            // optString returns an empty string for a missing index, so ["Cancel"] yields only a
            // negative "Cancel" button; entries after index 1 are ignored.
            String strRight = actions.optString(1);

            if (!TextUtils.isEmpty(strLeft)) {
                dialog.setNegativeButton(strLeft, new CommonDialogModule.AlertOnClickListener(context, strLeft));
            }
            if (!TextUtils.isEmpty(strRight)) {
                dialog.setPositiveButton(strRight, new CommonDialogModule.AlertOnClickListener(context, strRight));
            }
        }

        Context ctx = context.getContext();
        // The dialog is shown only when the native context wraps an Activity; otherwise the method
        // returns without showing it or calling back.
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }

    /**
     * The which argument is not used; the result comes from the stored label, so tapping "OK"
     * sends {"action":"OK"} to success.
     */
    private class AlertOnClickListener implements DialogInterface.OnClickListener {
        private INativeContext mContext;
        private String mBtText;

        public AlertOnClickListener(INativeContext context, String btText) {
            mContext = context;
            mBtText = btText;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(ACTION, mBtText);
                mContext.success(jsonObject);
            } catch (JSONException e) {
                // On a JSON error the click is only logged, and neither success nor fail is
                // called.
                Logger.w(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
