/*
 * Shows a non-cancelable progress dialog with a message and, when shown with a listener, reports a
 * timeout if it is still visible 20 seconds later. BaseDialog's onShow and onDismiss hooks both
 * clear any pending timeout and listener, so show(listener) arms a fresh one only after showing.
 */
package com.nd.android.slp.student.partner.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.android.slp.student.partner.intf.OverTimeListener;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.slp.exam.teacher.utils.WeakHandler;
import com.nd.sdp.android.cmp.slp.student.partner.R;

/**
 * 超时弹窗
 * 1、初始化，显示，onOverTime只在show处做了处理。
 * 2、只做超时消息处理。
 *
 */
public class OverTimeDialog extends BaseDialog {
    private TextView tvMessage;

    private WeakHandler timeHandler = new WeakHandler();

    OverTimeListener overTimeListener;

    public void setOverTimeInterface(OverTimeListener i) {
        overTimeListener = i;
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If BaseDialog.show skipped showing, the posted runnable still runs but finds the
            // dialog not showing and does nothing.
            if (isShowing() && overTimeListener != null) {
                LogUtil.d("OverTimeDialog", "超时5秒了");
                overTimeListener.onOvertime();
            }
        }

    };

    public OverTimeDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    public OverTimeDialog(Context context) {
        this(context, R.style.SlpDownloadDialog);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_stu_partner_dialog_progress);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Sets the window to the sizes from the dimension resources instead of the theme's
        // default.
        params.width = getContext().getResources().getDimensionPixelOffset(R.dimen.slp_progress_dialog_width);
        params.height = getContext().getResources().getDimensionPixelOffset(R.dimen.slp_progress_dialog_height);
        win.setAttributes(params);

        tvMessage = (TextView) findViewById(R.id.tv_message);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    void onShow() {
        removeTime();
    }

    @Override
    void onDismiss() {
        removeTime();
    }

    /**
     * 显示弹窗，20秒后回调超时
     *
     * @param i
     */
    public void show(OverTimeListener i) {
        super.show();
        if (i != null) {
            setOverTimeInterface(i);
            // 20 * 1000 = 20000 ms; this follows super.show because onShow calls removeTime, which
            // would otherwise remove this callback and clear the listener.
            timeHandler.postDelayed(runnable, 20 * 1000);
        }
    }

    /**
     * 取消延时等待
     */
    public void removeTime() {
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
        }
        overTimeListener = null;
    }

    /**
     * 设置文字
     *
     * @param messgae
     */
    public void setMessage(CharSequence messgae) {
        // tvMessage is found in onCreate, so call this only after the dialog has been created, for
        // example after show.
        tvMessage.setText(messgae);
    }

}
