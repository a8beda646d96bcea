/*
 * Builds MaterialDialog instances for the remind views from string resource ids, text or a custom
 * view. The two showDialogPositiveOnly overloads show a one-button dialog at once and dismiss it
 * when that button is pressed. The two showDialog overloads only build the dialog with confirm and
 * cancel buttons and return it, so the caller must call show(). showNormalDialog shows a
 * confirm/cancel text dialog immediately. The methods that check for a null context return
 * quietly, or return null, instead of reaching the builder.
 */
package com.nd.android.im.remindview.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.remindview.R;

/**
 * 对话框辅助类
 *
 */
public class DialogUtils {

    /**
     * 只有positiveText,点击后关闭对话框
     */
    public static void showDialogPositiveOnly(final Context pContext, int pTitle, int pContent, int pPositiveText) {

        if (pContext == null) {
            return;
        }
        // Resolves the content id to text here so both overloads end in the same String-based
        // builder below.
        final String content = pContext.getString(pContent);

        showDialogPositiveOnly(pContext, pTitle, content, pPositiveText);
    }

    /**
     * 只有positiveText,点击后关闭对话框
     */
    public static void showDialogPositiveOnly(final Context pContext, int pTitle, String pContent, int pPositiveText) {

        if (pContext == null) {
            return;
        }
        new MaterialDialog.Builder(pContext)
                .title(pTitle)
                .content(pContent)
                .positiveText(pPositiveText)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Runs the base callback first, then dismisses explicitly, so the single
                        // positive button always closes the dialog.
                        super.onPositive(dialog);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 用自定义view展示对话框
     */
    public static MaterialDialog showDialog(final Context pContext, int pTitle, View pCustomView, MaterialDialog.SingleButtonCallback pCallback) {
        if (pContext == null) {
            return null;
        }
        // The false flag to customView leaves the custom view unwrapped by a scroll container.
        // Cancel only dismisses, and confirm goes to pCallback. The dialog is built but not shown.
        return new MaterialDialog.Builder(pContext)
                .title(pTitle)
                .customView(pCustomView, false)
                .positiveText(R.string.im_remind_dialog_confirm)
                .negativeText(R.string.im_remind_dialog_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .onPositive(pCallback)
                .build();
    }

    /**
     * 用自定义view展示对话框
     */
    public static MaterialDialog showDialog(final Context pContext, int pTitle, View pCustomView, MaterialDialog.SingleButtonCallback pNegativeCallback, MaterialDialog.SingleButtonCallback pPositiveCallback) {
        if (pContext == null) {
            return null;
        }
       // Same dialog as above, but both buttons are handed to the caller, so whether cancel closes
       // the dialog depends on pNegativeCallback.
       return new MaterialDialog.Builder(pContext)
                .title(pTitle)
                .customView(pCustomView, false)
                .positiveText(R.string.im_remind_dialog_confirm)
                .negativeText(R.string.im_remind_dialog_cancel)
                .onNegative(pNegativeCallback)
                .onPositive(pPositiveCallback)
                .build();
    }

    /**
     * 显示普通对话框
     *
     * @param pTitle  对话框标题
     * @param pContent 对话框内容
     * @param pCallback 确定操作回调
     */
    public static void showNormalDialog(final Context pContext, int pTitle, int pContent,MaterialDialog.SingleButtonCallback pCallback) {
        // Unlike showDialog, the dialog is shown here rather than returned. Confirm runs
        // pCallback.
        new MaterialDialog.Builder(pContext)
                .title(pTitle)
                .content(pContent)
                .positiveText(R.string.im_remind_dialog_confirm)
                .negativeText(R.string.im_remind_dialog_cancel)
                .onPositive(pCallback)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
