/*
 * A confirm dialog built on the styled base, with a fixed title, a message, and OK and Cancel
 * buttons that notify a CommonConfirmListener and then close. Its views are set up in onCreate,
 * after the base frame, so changes to the message or buttons must come after the dialog has been
 * created, usually by show().
 */
package com.nd.sdp.slp.sdk.teacer.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.teacer.util.DeviceUtil;
import com.nd.sdp.slp.sdk.teachher.R;

public class CommonConfirmDialog extends BaseStyleDialog {

    private TextView tv_message;
    private CommonConfirmListener commonConfirmListener;

    public CommonConfirmDialog(Context context, CommonConfirmListener commonConfirmListener) {
        // Every instance uses the DownloadDialog style. The listener may be null, in which case
        // the buttons only close the dialog.
        this(context, R.style.DownloadDialog);
        this.commonConfirmListener = commonConfirmListener;
    }

    private CommonConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initComponent() {
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 90% of the screen width, so 1080 px becomes 972. The height follows the
        // content.
        lp.width = (int) (DeviceUtil.getScreenWidth(mContext) * 0.9f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        // Back press cannot cancel it. The buttons close it through dismiss().
        setCancelable(false);

        getWindow().setGravity(Gravity.CENTER);
        tv_message = (TextView) findViewById(R.id.tv_message);

        // These calls run after init(), so they replace any title or button text set before
        // show().
        setTitle(R.string.slp_confirm);
        setPositiveButton(R.string.slp_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonConfirmListener != null) {
                    commonConfirmListener.onOk();
                }
                dismiss();
            }
        });

        setNegativeButton(R.string.slp_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonConfirmListener != null) {
                    commonConfirmListener.onCancel();
                }
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has inflated the frame, so this layout goes into fl_container
        // and replaces any content set earlier.
        setContentView(R.layout.dialog_common_confirm);
        initComponent();

    }

    public void setMessage(int messageId) {
        // tv_message is only found in initComponent, so this works only after onCreate has run.
        tv_message.setText(messageId);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    public void setOkButtonText(String buttonText) {
        setPositiveButton(buttonText);
    }

    public void setCancelButtonText(String buttonText) {
        setNegativeButton(buttonText);
    }


    public interface CommonConfirmListener {
        void onOk();

        void onCancel();
    }
}
