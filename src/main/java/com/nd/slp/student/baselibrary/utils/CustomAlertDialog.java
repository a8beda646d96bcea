/*
 * Builds and at once shows a non-cancelable dialog with a custom layout that holds a title, a
 * message and two buttons. Setters can change the text and listeners while it is on screen. Each
 * button click runs its listener, if there is one, then dismisses the dialog, and show can bring
 * the same dialog back later.
 */
package com.nd.slp.student.baselibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nd.slp.student.baselibrary.R;

/**
 * 提示弹窗
 */

public class CustomAlertDialog implements View.OnClickListener {

    /**
     * 标题
     */
    private final TextView mTvTitle;
    /**
     * 内容
     */
    private final TextView mTvContent;
    /**
     * 左边按钮
     */
    private final TextView mBtnLeft;
    /**
     * 右边按钮
     */
    private final TextView mBtnRight;

    /**
     * 左边按钮事件监听
     */
    private View.OnClickListener mLeftListener;

    /**
     * 右边按钮事件监听
     */
    private View.OnClickListener mRightListener;

    /**
     * alertDialog
     */
    private final AlertDialog mAlertDialog;

    private Context mContext;

    public CustomAlertDialog(Context context, String title, String content) {
        mContext = context;
        mAlertDialog = new AlertDialog.Builder(context, R.style.alert_dialog).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content on first show and would otherwise overwrite this layout.
        mAlertDialog.show();
        // Back presses and outside touches do nothing, so a button or dismiss is the only way to
        // close it.
        mAlertDialog.setCancelable(false);
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.widget_alert_dialog);
        mTvTitle = (TextView) window.findViewById(R.id.tv_title);
        mTvContent = (TextView) window.findViewById(R.id.tv_content);
        mBtnLeft = (TextView) window.findViewById(R.id.btn_left);
        mBtnRight = (TextView) window.findViewById(R.id.btn_right);
        mTvTitle.setText(title);
        mTvContent.setText(content);

        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

    }

    public void show() {
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }

    }

    /**
     * 设置标题
     *
     * @param title
     */

    public void setTvTitle(String title) {
        mTvTitle.setText(title);

    }

    /**
     * 设置内容
     *
     * @param message
     */
    public void setContent(String message) {
        mTvContent.setText(message);
    }

    /**
     * 设置左边按钮文本和点击事件
     *
     * @param name
     * @param listener
     */
    public void setLeftButton(String name, View.OnClickListener listener) {
        // A null or empty name keeps the layout's default label, but the listener is always
        // replaced, so passing null clears an earlier one.
        if (!TextUtils.isEmpty(name)) {
            mBtnLeft.setText(name);
        }
        mLeftListener = listener;
    }

    /**
     * 设置右边按钮文本和点击事件
     *
     * @param name
     * @param listener
     */
    public void setRightButton(String name, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(name)) {
            mBtnRight.setText(name);
        }

        mRightListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The listener runs first and the dialog is dismissed regardless, so a listener cannot
        // keep it open.
        if (id == R.id.btn_left) {
            if (mLeftListener != null) {
                mLeftListener.onClick(v);
            }
            dismiss();


        } else if (id == R.id.btn_right) {
            if (mRightListener != null) {
                mRightListener.onClick(v);
            }
            dismiss();
        }
    }

    public void dismiss() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }
}
