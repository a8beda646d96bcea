/*
 * Confirmation dialog with an optional title and an optional cancel button. newInstance stores the
 * two flags in the arguments bundle under keys that match the @Restore names on the fields. The
 * title and content are plain fields, so they must be set through the setters before the view is
 * built. afterCreate binds the views and applies the flags and texts. A click on either button
 * reports to the listener whether it was the sure button and then closes the dialog. A released
 * back key is forwarded to the listener.
 */
package com.nd.hy.android.problem.extras.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.extras.R;
import com.nd.hy.android.problem.extras.view.base.BaseProblemDialogFragment;

/**
 * 确认对话框（提示）
 * 可定制标题和内容
 *
 */
public class ProblemConfirmDialog extends BaseProblemDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private TextView  titleView;
    private TextView  contentView;
    private TextView  cancelView;
    private TextView  sureView;
    private View      dividerView;

    /**
     * Keep this key equal to the one newInstance writes.
     */
    @Restore("CONFIRM_HASCANCEL")
    private boolean   hasCancel;

    @Restore("CONFIRM_HASTITLE")
    private boolean   hasTitle;

    /**
     * Not stored in the arguments, so these survive only as long as this instance.
     */
    private String    title;
    private CharSequence   content;

    private String    sureText;

    private String    cancelText;

    /**
     * newInstance writes nothing under this key; the listener arrives through
     * setOnConfirmClickListener.
     */
    @Restore("PROBLEM_DIALOG_LISTENER")
    private OnConfirmClickListener mOnConfirmClickListener;


    public ProblemConfirmDialog() {

    }

    public static ProblemConfirmDialog newInstance(boolean hastitle, boolean hasCancel) {

        ProblemConfirmDialog problemConfirmDialog = new ProblemConfirmDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("CONFIRM_HASTITLE", hastitle);
        bundle.putBoolean("CONFIRM_HASCANCEL", hasCancel);
        problemConfirmDialog.setArguments(bundle);

        return problemConfirmDialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_pbm_dialog_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        titleView = (TextView) rootView.findViewById(R.id.pbm_confirm_title);
        contentView = (TextView) rootView.findViewById(R.id.pbm_confirm_content);
        cancelView = (TextView) rootView.findViewById(R.id.pbm_confirm_cancle);
        sureView = (TextView) rootView.findViewById(R.id.pbm_confirm_sure);
        dividerView = rootView.findViewById(R.id.view_divider);

        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);

        getDialog().setOnKeyListener(this);

        // The divider follows the cancel flag, so it is hidden together with the cancel button.
        titleView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        cancelView.setVisibility(hasCancel ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(hasCancel ? View.VISIBLE : View.GONE);

        // A null value keeps whatever text the layout defines.
        if (title != null) {
            titleView.setText(title);
        }

        if (content != null) {
            contentView.setText(content);
        }

        // Null or empty button texts keep the layout's labels.
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width comes from a dimension resource and height wraps the content. With outside taps
        // disabled, only the buttons or the back key can end the dialog.
        getDialog().getWindow().setLayout(AppContextUtil.getContext().getResources().getDimensionPixelOffset(R.dimen.hy_pbm_confirm_dialog_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (mOnConfirmClickListener != null) {
            // Any clicked view other than the sure button, meaning cancel, reports false. The
            // dialog closes even when no listener is set.
            mOnConfirmClickListener.onConfirmClick(vid == R.id.pbm_confirm_sure);
        }
        dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key release is forwarded, so one back press gives one callback. The listener's
        // return value decides whether the key is consumed; the press itself, and any back key
        // with no listener, return false and fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnConfirmClickListener != null) {
            return mOnConfirmClickListener.onBackPressed();
        }
        return false;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }
}
