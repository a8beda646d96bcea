/*
 * Offers a confirm prompt with a fixed title and OK and cancel buttons, each reporting the choice
 * with a request code to an IConfirmListener. The object configures a Builder, and show displays
 * what that Builder creates instead of this instance, so the message has to be set before show.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;

import java.io.Serializable;

public class ConfirmDialog extends SlpAlertDialog {
    private int requestCode = -1;
    private Builder mBuilder;
    private IConfirmListener iConfirmListener;//确认不要和取消的对应接口

    private ConfirmDialog(Context context, int theme) {
        super(context, theme);
        // initComponent runs before the public constructor assigns requestCode and
        // iConfirmListener; the click handlers read those fields only when clicked, so they see
        // the assigned values.
        mBuilder = new Builder(getContext());
        initComponent();
    }

    /**
     * @param confirmListener 意思一样不要回调两个方法。
     * @param context
     */
    public ConfirmDialog(Context context, IConfirmListener confirmListener) {
        this(context, confirmListener, -1);
    }

    /**
     * @param requestCode     请求码，注意如果两处使用，请使用不同的，if dialog opened at the same time
     * @param confirmListener 意思一样不要回调两个方法。
     * @param context
     */
    public ConfirmDialog(Context context, IConfirmListener confirmListener, int requestCode) {
        this(context, R.style.SlpDownloadDialog);
        this.requestCode = requestCode;
        this.iConfirmListener = confirmListener;
    }

    private void initComponent() {
        mBuilder.setTitle(R.string.slp_student_confirm);
        mBuilder.setPositiveButton(R.string.slp_student_partner_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iConfirmListener != null) {
                    iConfirmListener.onOk(requestCode);
                }
                // Dismisses the dialog passed in, which is the one the Builder created, not this
                // instance.
                dialog.dismiss();
            }
        });
        mBuilder.setNegativeButton(R.string.slp_paryner_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (iConfirmListener != null) {
                    iConfirmListener.onCancel(requestCode);
                }
                dialog.dismiss();
            }
        });

    }

    public void setMessage(int messageId) {
        mBuilder.setMessage(messageId);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    @Override
    public void show() {
        // Does not call super.show, so this instance itself is not shown here.
        mBuilder.create().show();
    }

    public interface IConfirmListener extends Serializable {
        void onOk(int requestCode);

        void onCancel(int requestCode);
    }

}
