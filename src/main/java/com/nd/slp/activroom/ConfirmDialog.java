/*
 * A confirmation dialog that keeps a SlpAlertDialog builder preset with a title and OK and Cancel
 * buttons. The setters change that builder, and show builds and displays a fresh dialog from it.
 * Both buttons share one click listener, which reports the request code to an IConfirmListener and
 * then dismisses the dialog.
 */
package com.nd.slp.activroom;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

import java.io.Serializable;

/**
 * 确认对话框
 *
 */
public class ConfirmDialog extends SlpAlertDialog {
    private SlpAlertDialog.Builder mBuilder;
    private IConfirmListener iConfirmListener;
    private int requestCode = -1;

    /**
     * A neutral or other button id reaches no callback, and the dialog is dismissed even when no
     * listener is set.
     */
    private DialogInterface.OnClickListener mButtonClicklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (iConfirmListener != null) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE :
                        iConfirmListener.onOk(requestCode);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE :
                        iConfirmListener.onCancel(requestCode);
                        break;
                    default:
                        break;
                }
            }
            dialog.dismiss();
        }
    };

    /**
     * The defaults are built before the public constructors assign the listener and request code.
     * That order works because the click listener reads both fields only when a button is clicked.
     */
    private ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBuilder = new SlpAlertDialog.Builder(getContext());
        initComponent(); }

    public ConfirmDialog(Context context, IConfirmListener iConfirmListener) {
        this(context, iConfirmListener, -1);
    }

    public ConfirmDialog(Context context, IConfirmListener iConfirmListener, int requestCode) {
        this(context, R.style.SlpArDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = iConfirmListener;
    }

    private void initComponent() {
        mBuilder.setTitle(R.string.slp_sdk_view_confirm);
        mBuilder.setPositiveButton(R.string.slp_activroom_ok, mButtonClicklistener);
        mBuilder.setNegativeButton(R.string.slp_sdk_view_cancel, mButtonClicklistener);
    }

    /**
     * 设置提示消息
     * @param messageResId
     */
    public void setMessage(int messageResId) {
        mBuilder.setMessage(messageResId);
    }

    /**
     * 设置提示消息
     * @param message
     */
    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }
    /**
     * 设置确定按钮文字
     * @param textResId
     */
    public void setOkButtonText(int textResId) {
        // Setting a button again replaces only its text, and the shared click listener stays
        // attached.
        mBuilder.setPositiveButton(textResId, mButtonClicklistener);
    }
    /**
     * 设置取消按钮文字
     * @param textResId 文字ID
     */
    public void setCancelButtonText(int textResId) {
        mBuilder.setNegativeButton(textResId, mButtonClicklistener);
    }
    /**
     * 设置取消按钮文字
     * @param text 文字
     */
    public void setCancelButtonText(String text) {
        mBuilder.setNegativeButton(text, mButtonClicklistener);
    }
    /**
     * 设置标题
     * @param titleResId
     */
    public void setTitleText(int titleResId) {
        mBuilder.setTitle(titleResId);
    }

    @Override
    public void show() {
        // Each call creates a new dialog from the builder, so setters take effect only for later
        // shows. super.show is never called, so this instance itself is not displayed.
        mBuilder.create().show();
    }

    /**
     * Callbacks get the request code given at construction, or -1 from the two-argument
     * constructor.
     */
    public interface IConfirmListener extends Serializable {
        void onOk(int requestCode);

        void onCancel(int requestCode);
    }

}
