/*
 * Keeps two independent lock counts, one for a cancelable non-blocking progress dialog and one for
 * a non-cancelable blocking dialog, and shows or hides the matching dialog as callers lock and
 * unlock. Each lock call raises its count and shows a fresh dialog, replacing the previous one.
 * Each unlock lowers the count and dismisses only when it reaches zero, while dismissProgress
 * forces the count straight back to zero.
 */
package com.nd.android.store.view.commonView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 维护加载数据对话框
 */
public class LoadDataProgressDialog {
    private Activity mActivity;
    private ProgressDialog mProgressDialog;
    private ProgressDialog mBlockProgressDialog;
    private int mDataLoadLock = 0;
    private int mDataLoadLock_Block = 0;

    public LoadDataProgressDialog(Activity activity){
        mActivity = activity;
    }

    /**
     * Returns without showing anything if the activity is finishing, even though the caller's lock
     * count has already been raised.
     */
    protected void showProgress(String msg, boolean isBlock){
        if(mActivity.isFinishing()){
            return;
        }
        if(isBlock){
            if (mBlockProgressDialog != null && !mActivity.isFinishing()) {
                mBlockProgressDialog.dismiss();
                mBlockProgressDialog = null;
            }
            mBlockProgressDialog = new ProgressDialog(mActivity);
            mBlockProgressDialog.getWindow().setDimAmount(0.0f);
            mBlockProgressDialog.setMessage(msg);
            mBlockProgressDialog.setIndeterminate(true);
            mBlockProgressDialog.setCancelable(false);
            mBlockProgressDialog.show();
        }else {
            if (mProgressDialog != null && !mActivity.isFinishing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.getWindow().setDimAmount(0.0f);
            mProgressDialog.setMessage(msg);
            // Pressing back lowers the count by one and dismisses this dialog; returning false
            // lets the key event continue through its normal handling.
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        mDataLoadLock--;
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            try {
                mProgressDialog.show();
            }catch (Exception e){}
        }
    }

    /**
     * 显示数据加载完成
     */
    public void dismissProgress(boolean isBlock){
        if(isBlock){
            mDataLoadLock_Block = 0;
            if (mBlockProgressDialog != null) {
                mBlockProgressDialog.dismiss();
                mBlockProgressDialog = null;
            }
        }else {
            mDataLoadLock = 0;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * A negative count, which the back-key handler can produce, is reset to zero before
     * incrementing, so one lock always counts as one.
     */
    public void lockLoadData(String msg) {
        if (mDataLoadLock < 0) {
            mDataLoadLock = 0;
        }
        mDataLoadLock++;
        showProgress(msg, false);
    }

    public void lockLoadData_Block(String msg) {
        if (mDataLoadLock_Block < 0) {
            mDataLoadLock_Block = 0;
        }
        mDataLoadLock_Block++;
        showProgress(msg, true);
    }

    /**
     * 检查是否已经锁定数据
     */
    protected boolean isLockLoadData() {
        return mDataLoadLock > 0;
    }

    /**
     * 数据加载完成
     */
    public void unLockLoadData() {
        // With two outstanding locks, the first call drops the count to 1 and keeps the dialog,
        // and the second drops it to 0 and dismisses it. A count already at zero or below
        // dismisses at once.
        if (mDataLoadLock > 0) {
            mDataLoadLock--;
            if (mDataLoadLock == 0) {
                dismissProgress(false);
            }
        } else {
            dismissProgress(false);
        }
    }

    public void unLockLoadData_Block() {
        if (mDataLoadLock_Block > 0) {
            mDataLoadLock_Block--;
            if (mDataLoadLock_Block == 0) {
                dismissProgress(true);
            }
        } else {
            dismissProgress(true);
        }
    }
}
