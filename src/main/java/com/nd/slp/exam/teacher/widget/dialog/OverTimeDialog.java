/*
 * Shows a fixed-size, transparent loading dialog with an animated GIF and an optional message. It
 * can notify a listener if it stays visible for 20 seconds. show(listener) displays the dialog and
 * posts a delayed runnable on a WeakHandler. The runnable fires the listener only while the dialog
 * is still showing and a listener is still set. removeTime cancels the pending runnable and clears
 * the listener; it is called from the onShow and onDismiss hooks inherited from BaseDialog, so the
 * listener field and the pending runnable are the state those paths share.
 */
package com.nd.slp.exam.teacher.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.slp.exam.teacher.intf.OverTimeListener;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.exam.teacher.utils.WeakHandler;
import com.nd.slp.teacher.exam.R;

public class OverTimeDialog extends BaseDialog {

    /**
     * Set by show(listener) or setOverTimeInterface, and cleared to null by removeTime.
     */
    OverTimeListener overTimeListener;

    private WeakHandler timeHandler = new WeakHandler();

    public OverTimeDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    public OverTimeDialog(Context context) {
        this(context, R.style.SlpTeDialog);
        setCancelable(false);
    }

    public void setOverTimeInterface(OverTimeListener overTimeListener) {
        this.overTimeListener = overTimeListener;
    }

    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_te_dialog_progress);

        // that is how we change the size of Dialog
        Window window = getWindow();
        window.setWindowAnimations(R.style.SlpTeDialogWindowAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.slp_progress_dialog_width);
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.slp_progress_dialog_height);
        window.setAttributes(layoutParams);
        // A colour of 0 is fully transparent, so only the layout's own content shows around the
        // GIF.
        window.setBackgroundDrawable(new ColorDrawable(0));

        ImageView ivProgress = (ImageView) findViewById(R.id.iv_loading_view);
        // DiskCacheStrategy.SOURCE keeps the original GIF data in Glide's disk cache, so later
        // openings can reuse it.
        Glide.with(getContext())
                .load(R.drawable.slp_te_loading_running_man)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(ivProgress);

        tvMessage = (TextView) findViewById(R.id.tv_message);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * With a null listener the dialog shows with no timeout. Otherwise the runnable is posted 20 *
     * 1000 = 20000 ms ahead.
     */
    public void show(OverTimeListener overTimeListener) {
        super.show();
        if (overTimeListener != null) {
            setOverTimeInterface(overTimeListener);
            timeHandler.postDelayed(runnable, 20 * 1000);
        }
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
     * removeCallbacks drops every pending post of this runnable instance. Clearing the listener
     * also turns any run that still happens into a no-op.
     */
    public void removeTime() {
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
        }
        overTimeListener = null;
    }

    /**
     * A single shared instance, so removeCallbacks can match the one that was posted. The
     * isShowing check stops the callback from firing after the dialog was hidden without
     * removeTime.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isShowing() && overTimeListener != null) {
                LogUtil.d("OverTimeDialog", "超时5秒了");
                overTimeListener.onOvertime();
            }
        }
    };

    /**
     * Null or empty text hides the message view entirely instead of leaving a blank line.
     * tvMessage exists only after onCreate, so call this after the dialog has been created.
     */
    public void setMessage(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(text);
        }

    }

}
