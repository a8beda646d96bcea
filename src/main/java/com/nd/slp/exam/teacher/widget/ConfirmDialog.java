/*
 * A confirmation dialog that never shows itself: it only configures a SlpAlertDialog.Builder with
 * a title and OK and Cancel buttons, and show() builds and displays a separate dialog from that
 * builder. Both buttons go through one click listener, which passes the stored request code to the
 * IConfirmListener and then dismisses. The built dialog is cached, so setters must run before the
 * first show(); dismiss() clears the cache so the next show() rebuilds it.
 */
package com.nd.slp.exam.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.teacher.exam.R;

import java.io.Serializable;

public class ConfirmDialog extends SlpAlertDialog {
    private Dialog mShownDialog;

    private IConfirmListener iConfirmListener;
    /**
     * Returned unchanged to the listener so one host can tell several dialogs apart; -1 means no
     * code was given.
     */
    private int requestCode = -1;

    /**
     * Extends Serializable so ConfirmDialogFragment can store a listener in its arguments Bundle.
     */
    public static interface IConfirmListener extends Serializable {
        void onOk(int requestCode);
        void onCancel(int requestCode);
    }

    private ConfirmDialog(Context context, int theme) {
        super(context, theme);

        initComponent();
    }

    private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (iConfirmListener != null) {
                switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    iConfirmListener.onOk(requestCode);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    iConfirmListener.onCancel(requestCode);
                    break;

                default:
                    break;
                }
            }

            // Runs for every button, even when no listener is set, so either button always closes
            // the dialog.
            dialog.dismiss();
        }
    };

    public ConfirmDialog(Context context, IConfirmListener iConfirmListener) {
        this(context, iConfirmListener, -1);
    }

    public ConfirmDialog(Context context, IConfirmListener iConfirmListener, int requestCode) {
        this(context, R.style.SlpTeDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = iConfirmListener;
    }

    /**
     * As a field initializer this runs after super(context, theme) and before the private
     * constructor's body, so initComponent already has a builder.
     */
    private SlpAlertDialog.Builder mBuilder = new SlpAlertDialog.Builder(getContext());

    private void initComponent() {
        mBuilder.setTitle(R.string.slp_te_confirm);
        mBuilder.setPositiveButton(R.string.slp_te_ok, mButtonClicklistener);
        mBuilder.setNegativeButton(R.string.slp_te_cancel, mButtonClicklistener);
    }

    public void setMessage(int messageId) {
        mBuilder.setMessage(messageId);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    public void setOkButtonText(int resId) {
        mBuilder.setPositiveButton(resId, mButtonClicklistener);
    }

    public void setCancelButtonText(int resId) {
        mBuilder.setNegativeButton(resId, mButtonClicklistener);
    }

    public void setCancelButtonText(String text) {
        mBuilder.setNegativeButton(text, mButtonClicklistener);
    }

    public void setTitleText(int resId){
        mBuilder.setTitle(resId);
    }

    @Override
    public void show() {
        if (mShownDialog == null) {
            // Later setter calls change only the builder, not this cached dialog, until dismiss()
            // sets it back to null.
            mShownDialog = mBuilder.create();
        }
        mShownDialog.show();
    }

    @Override
    public void hide() {
        if (mShownDialog != null) {
            mShownDialog.hide();
        }
        // Also hides the outer dialog itself, which the framework may have shown alongside the
        // built one.
        super.hide();
    }

    @Override
    public void dismiss() {
        if (mShownDialog != null) {
            mShownDialog.dismiss();
            mShownDialog = null;
        }
        super.dismiss();
    }
}
