/*
 * Modal confirmation dialog with a title, styled content text and confirm and cancel buttons,
 * built from a custom layout in onCreate using the values passed to the constructor. Any button
 * click closes it, and only the confirm button calls the ButtonClickListener first.
 */
package com.nd.android.slp.doubleteacher.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.android.slp.doubleteacher.R;

/**
 * 订阅确认弹窗
 */
public class SubscribeConfirmDialog extends AlertDialog implements View.OnClickListener {

    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mCancelTv;
    private TextView mConfirmTv;

    private final String mTitle;
    private final Spanned mContent;
    private final String mConfirmBtnText;
    private final String mCancelBtnText;

    private ButtonClickListener mButtonListener;

    /**
     * A null title or content keeps the layout's own text, a null cancel text hides that button,
     * and a null listener makes confirm just close the dialog.
     */
    public SubscribeConfirmDialog(Context context, String title, Spanned content, String confirmBtnText,
            String cancelBtnText, ButtonClickListener listener) {
        super(context, R.style.slp_teacher_subscribe_transparent_dialog);
        mButtonListener = listener;
        mTitle = title;
        mContent = content;
        mConfirmBtnText = confirmBtnText;
        mCancelBtnText = cancelBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Screen size bounds the measurement and sets the dialog to four fifths of the screen
        // width, for example 864 pixels on a 1080-pixel-wide screen.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.slp_double_teacher_dialog_subscribe_confirm, null);
        mTitleTv = (TextView) contentView.findViewById(R.id.tv_title);
        mContentTv = (TextView) contentView.findViewById(R.id.tv_content);
        mConfirmTv = (TextView) contentView.findViewById(R.id.tv_ok);
        mCancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);

        if (mTitle != null) {
            mTitleTv.setText(mTitle);
        }
        if (mContent != null) {
            mContentTv.setText(mContent);
        }

        if (mCancelBtnText != null) {
            mCancelTv.setText(mCancelBtnText);
        } else {
            mCancelTv.setVisibility(View.GONE);
        }

        if (mConfirmBtnText != null) {
            mConfirmTv.setText(mConfirmBtnText);
        }
        mConfirmTv.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // Measures the content at exactly the screen width and at most the screen height before
        // the window is sized.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));

        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = 4 * screenWidth / 5;
        getWindow().setAttributes(attr);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // Cancel does nothing beyond the dismiss below; confirm notifies the listener before the
        // dialog closes.
        if (v.getId() == R.id.tv_cancel) {

        } else {
            if (v.getId() == R.id.tv_ok) {
                if (mButtonListener != null) {
                    mButtonListener.onConfirm(this);
                }
            }
        }
        dismiss();
    }


    /**
     * Receives the dialog itself so the caller can use it on confirm; it is dismissed right after
     * the call returns.
     */
    public interface ButtonClickListener {
        void onConfirm(Dialog dialog);
    }
}
