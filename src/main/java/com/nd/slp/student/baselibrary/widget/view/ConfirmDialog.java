/*
 * A confirm dialog whose text and buttons are set through a builder and shown through a separate
 * dialog that the builder creates. Both buttons go to one listener, which sends positive and
 * negative clicks to IConfirmListener with the stored requestCode and then dismisses. All setters
 * must be called before the first show, since later changes reach only the builder.
 */
package com.nd.slp.student.baselibrary.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.student.baselibrary.R;

import java.io.Serializable;

/**
 * 确认对话框
 */

public class ConfirmDialog extends SlpAlertDialog {
    private Dialog mShownDialog;

    private IConfirmListener iConfirmListener;

    /**
     * Defaults to -1 and is handed to the listener unchanged.
     */
    private int requestCode = -1;

    /**
     * Created after the super constructor and before initComponent runs, so the buttons are never
     * given a null listener.
     */
    private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (iConfirmListener != null) {

                // Any other button value, such as neutral, gets no callback but still dismisses
                // below.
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
            // Dismisses the dialog interface passed in, which is the dialog created by mBuilder.
            dialog.dismiss();
        }
    };

    public ConfirmDialog(Context context, IConfirmListener iConfirmListener) {
        this(context, iConfirmListener, -1);
    }

    /**
     * The private constructor runs initComponent before requestCode and the listener are set. This
     * is fine because the click handler reads both fields only when a button is clicked.
     */
    public ConfirmDialog(Context context, IConfirmListener iConfirmListener, int requestCode) {
        this(context, R.style.SlpDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = iConfirmListener;
    }

    /**
     * This field is initialized before the private constructor body runs, so it exists when
     * initComponent uses it.
     */
    private SlpAlertDialog.Builder mBuilder = new Builder(getContext());

    private ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        initComponent();
    }

    /**
     * Sets the default title and default buttons, which setters can later override on the same
     * builder.
     */
    private void initComponent() {
        mBuilder.setTitle(R.string.slp_student_base_ok);
        mBuilder.setPositiveButton(R.string.slp_student_base_ok, mButtonClicklistener);
        mBuilder.setNegativeButton(R.string.slp_baselibrary_cancel, mButtonClicklistener);
    }

    public void setMessage(int messageId) {
        mBuilder.setMessage(messageId);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    /**
     * Setting the button again replaces the default label and keeps the same click handling.
     */
    public void setOkButtonText(int textId) {

        mBuilder.setPositiveButton(textId, mButtonClicklistener);
    }

    public void setCancelButtonText(int textId) {
        mBuilder.setNegativeButton(textId, mButtonClicklistener);
    }

    public void setCancelButtonText(String message) {
        mBuilder.setNegativeButton(message, mButtonClicklistener);
    }

    public void setTitleText(@StringRes int titleId) {
        mBuilder.setTitle(titleId);
    }

    /**
     * Shows the dialog created once from mBuilder, so all setters must be called before show.
     */
    @Override
    public void show() {
        if (mShownDialog == null) {
            mShownDialog = mBuilder.create();
        }
        mShownDialog.show();
    }

    @Override
    public void hide() {
        if (mShownDialog != null) {
            mShownDialog.hide();
        }
        super.hide();
    }

    @Override
    public void dismiss() {
        if (mShownDialog != null) {
            mShownDialog.dismiss();
            // Clearing the cached dialog means the next show builds a new one from the builder's
            // current settings.
            mShownDialog = null;
        }
        super.dismiss();
    }

    /**
     * Extends Serializable so a listener can be put in a fragment's argument bundle.
     */
    public interface IConfirmListener extends Serializable {
        void onOk(int requestCode);

        void onCancel(int requestCode);
    }
}
