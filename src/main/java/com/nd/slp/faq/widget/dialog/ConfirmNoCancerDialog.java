/*
 * Shows an alert with a single OK button, set up the same way as ConfirmDialog. Unlike
 * ConfirmDialog, show keeps no reference to the dialog it builds. hide and dismiss are not
 * overridden, so they reach only this instance and not the dialogs that show creates.
 */
package com.nd.slp.faq.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;

import java.io.Serializable;

/**
 * 一个确定按钮的提醒弹出框
 */
public class ConfirmNoCancerDialog extends SlpAlertDialog {
    /**
     * A separate interface with only onOk, since there is no cancel button. It is Serializable
     * like ConfirmDialog's listener.
     */
    public interface IConfirmListener extends Serializable {
        void onOk(int requestCode);
    }

    private SlpAlertDialog.Builder mBuilder;
    /**
     * Defaults to -1 when the two-argument constructor is used, and is passed to onOk unchanged.
     */
    private int requestCode = -1;
    private IConfirmListener iConfirmListener;

    /**
     * Registers the button before requestCode and the listener are set. The handler reads both
     * fields only when the button is clicked.
     */
    private ConfirmNoCancerDialog(final Context context, final int theme) {
        super(context, theme);
        mBuilder = new SlpAlertDialog.Builder(getContext());
        initComponent();
    }

    public ConfirmNoCancerDialog(final Context context, final IConfirmListener
            iConfirmListener) {
        this(context, iConfirmListener, -1);
    }

    public ConfirmNoCancerDialog(final Context context,
                                 final IConfirmListener
                                         iConfirmListener, final int requestCode) {
        this(context, R.style.SlpDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = iConfirmListener;
    }

    private void initComponent() {
        mBuilder.setTitle(R.string.slp_confirm);
        mBuilder.setPositiveButton(R.string.slp_ok, new DialogInterface
                .OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iConfirmListener != null) {
                    iConfirmListener.onOk(requestCode);
                }
                // Closes the dialog whose button was pressed, after the callback has run.
                dialog.dismiss();
            }
        });
    }

    public void setMessage(int resId) {
        mBuilder.setMessage(resId);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    @Override
    public void show() {
        // Each call builds and shows a new dialog, so calling show twice puts two alerts on
        // screen.
        mBuilder.create().show();
    }
}
