/*
 * Shows a confirm prompt with OK and Cancel buttons. The constructors fill a builder with the
 * title and both buttons, and setMessage adds the text. show builds a dialog from that builder on
 * the first call and reuses it afterwards, while hide and dismiss act on that built dialog as well
 * as on this one. Either button passes the stored request code to the listener, if there is one,
 * and then closes the prompt.
 */
package com.nd.slp.faq.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.slp.faq.R;

import java.io.Serializable;

/**
 * 确认弹出层
 */
public class ConfirmDialog extends SlpAlertDialog {
    /**
     * The dialog that show displays. It is null until the first show and again after dismiss.
     */
    private Dialog mShownDialog;
    /**
     * Serializable so that a listener can travel in a fragment's argument Bundle, as
     * ConfirmDialogFragment.newInstance does.
     */
    public interface IConfirmListener extends Serializable {
        void onOk(int requestCode);

        void onCancel(int requestCode);
    }

    private SlpAlertDialog.Builder mBuilder;
    private IConfirmListener iConfirmListener;
    /**
     * Handed back in onOk and onCancel so that one listener can tell several prompts apart. It
     * stays -1 when no code is given.
     */
    private int requestCode = -1;

    /**
     * Runs before the public constructors assign requestCode and the listener. The click handlers
     * still see those values because they read the fields when clicked, not when registered.
     */
    private ConfirmDialog(final Context context, final int theme) {
        super(context, theme);
        mBuilder = new SlpAlertDialog.Builder(getContext());
        initComponent();
    }

    public ConfirmDialog(final Context context, final IConfirmListener
            iConfirmListener) {
        this(context, iConfirmListener, -1);
    }

    public ConfirmDialog(final Context context, final IConfirmListener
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
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton(R.string.slp_cancel, new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iConfirmListener != null) {
                    iConfirmListener.onCancel(requestCode);
                }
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
            // Clearing the cache makes the next show build a fresh dialog from the builder.
            mShownDialog = null;
        }
        super.dismiss();
    }
}
