/*
 * Shows a confirmation dialog about marking that the user cannot cancel. It has a title, a message
 * and OK/Cancel buttons, and reports the user's choice to a listener the caller supplies. The
 * public constructor delegates to a private one that fixes the theme, then stores the listener.
 * Layout, sizing and button wiring all happen in onCreate, so the message view exists only after
 * the dialog has been created. Each button first calls its listener method, when a listener is
 * set, and then dismisses the dialog.
 */
package com.nd.slp.exam.teacher.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.teacer.util.DeviceUtil;
import com.nd.sdp.slp.sdk.teacer.widget.BaseStyleDialog;
import com.nd.slp.teacher.exam.R;

public class CompleteMarkTipDialog extends BaseStyleDialog {

    private TextView tv_message;
    private CompleteMarkListener completeMarkListener;

    /**
     * Callback for the two buttons; one press runs exactly one of these methods before the dialog
     * closes.
     */
    public interface CompleteMarkListener{
        void onOk();
        void onCancel();
    }

    /**
     * The listener may be null, in which case both buttons only dismiss the dialog.
     */
    public CompleteMarkTipDialog(Context context, CompleteMarkListener completeMarkListener) {
        this(context, R.style.SlpTeDownloadDialog);
        this.completeMarkListener = completeMarkListener;
    }

    private CompleteMarkTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_dialog_complete_mark_tip);
        initComponent();
    }

    private void initComponent() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.SlpTeDialogWindowAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 90% of the screen width, so a 1080 px screen gives 972 px; the height
        // follows the content.
        layoutParams.width = (int) (DeviceUtil.getScreenWidth(mContext) * .9f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // The back key cannot close the dialog, so the two buttons are its only exits besides a
        // dismiss from code.
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);

        tv_message = (TextView) findViewById(R.id.tv_message);
        setTitle(R.string.slp_te_go_mark);

        setPositiveButton(R.string.slp_te_ok, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(completeMarkListener != null){
                    completeMarkListener.onOk();
                }
                dismiss();
            }
        });
        setNegativeButton(R.string.slp_te_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(completeMarkListener != null){
                    completeMarkListener.onCancel();
                }
                dismiss();
            }
        });
    }

    /**
     * tv_message is assigned only in onCreate, so both setMessage overloads must be called after
     * the dialog has been created or the view is still null.
     */
    public void setMessage(int resId) {
        tv_message.setText(resId);
    }

    public void setMessage(String msg) {
        tv_message.setText(msg);
    }

}
