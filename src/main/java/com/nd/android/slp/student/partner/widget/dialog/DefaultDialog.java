/*
 * Progress dialog with one message line. The message may be set before or after the view exists,
 * and a cancel is passed on to an optional listener.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.android.slp.student.partner.callback.DefaultDialogListener;
import com.nd.sdp.android.cmp.slp.student.partner.R;

/**
 * The progress dialog that a screen shows while it waits: a message, closed by the screen or
 * cancelled by the user, which tells the listener.
 */
public class DefaultDialog extends BaseDialog {
    private TextView tvMessage;
    /**
     * Kept so a message set before onCreate is applied once the view exists.
     */
    private CharSequence message;
    private DefaultDialogListener listener;

    public DefaultDialog(Context context) {
        super(context, R.style.SlpDownloadDialog);
        // A cancel reaches the listener, but a plain dismiss does not.
        setOnCancelListener(dialog -> {
            // The listener is optional, so a cancel without one simply closes the dialog.
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_stu_partner_dialog_progress);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setText(message);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate tvMessage is still null, so only the field is stored and onCreate
        // applies it later.
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    public void setListener(DefaultDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The base dialog's show and dismiss hooks do nothing here.
     */
    @Override
    void onShow() {
    }

    @Override
    void onDismiss() {
    }
}
