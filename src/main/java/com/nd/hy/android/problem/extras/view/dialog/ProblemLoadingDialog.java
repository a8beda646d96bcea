/*
 * Loading dialog with an optional spinner and message that can be made to ignore the back key.
 * newInstance passes no arguments, so message, spinner and cancel settings live only in fields set
 * through the setters before the view is built. afterCreate applies them. Clicks on the whole
 * content are forwarded to clickListener when one is present.
 */
package com.nd.hy.android.problem.extras.view.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.extras.R;
import com.nd.hy.android.problem.extras.view.base.BaseProblemDialogFragment;

/**
 * 加载对话框，可定制圈圈，取消键
 *
 */
public class ProblemLoadingDialog extends BaseProblemDialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private ProgressBar progressBar;
    private TextView messageView;

    private View.OnClickListener clickListener;

    private String message;

    private boolean showProgress;
    /**
     * Defaults to allowing back, and showProgress defaults to false, so the spinner stays hidden
     * unless enabled.
     */
    private boolean cancelable = true;


    public static ProblemLoadingDialog newInstance() {

        ProblemLoadingDialog dialog = new ProblemLoadingDialog();

        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hy_pbm_dialog_loading;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        progressBar = (ProgressBar) rootView.findViewById(R.id.pbm_pb_loading);
        messageView = (TextView) rootView.findViewById(R.id.pbm_tv_loading);

        // The root view takes the clicks, so a tap anywhere on the content reaches onClick.
        rootView.setOnClickListener(this);

        if (message != null) {
            messageView.setText(message);
        }

        progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);

        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(AppContextUtil.getContext().getResources().getDimensionPixelOffset(R.dimen.hy_pbm_confirm_dialog_width), LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // When cancelable is false, every back key event, both press and release, is consumed so
        // the dialog stays open. Otherwise false hands the key to the default dialog handling.
        return keyCode == KeyEvent.KEYCODE_BACK && !cancelable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowProgress(boolean showProgress){
        this.showProgress = showProgress;
    }

    public void setCanCancel(boolean cancelable){
        this.cancelable = cancelable;
    }
}
