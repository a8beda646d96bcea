/*
 * Keeps two independent indeterminate progress dialogs for one Activity, a normal one and a
 * blocking one, each paired with a lock counter. Each lock call raises its counter and replaces
 * any dialog on screen with a new one showing the given text. Each unlock lowers the counter and
 * dismisses the dialog only when it reaches zero, so nested loads keep one dialog up until the
 * last finishes. dismissProgress resets a counter to zero at once.
 */
package com.nd.sdp.android.commentui.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class LoadDataProgressDialog {
	private Activity mActivity;

    /** 显示正在加载数据的dialog的引用 */
    private ProgressDialog mProgressDialog;

    /**
     * Blocking dialog, which cannot be closed by the back key. It is counted by
     * mDataLoadLock_Block.
     */
    private ProgressDialog mBlockProgressDialog;

    /** 锁定数据加载的计数 */
    private int mDataLoadLock = 0;

    /**
     * Lock counter for the blocking dialog, kept separate from mDataLoadLock.
     */
    private int mDataLoadLock_Block = 0;

    public LoadDataProgressDialog(Activity activity){
    	mActivity = activity;
    }
    
    /**
     * 显示加载进度条
     *
     * @param text
     *            显示的文字
     */
    protected void showProgress(String text, boolean isBlock) {
    	// No dialog is created once the Activity is finishing.
    	if(mActivity.isFinishing()){
    		return;
    	}
        if (isBlock) {
            if (mBlockProgressDialog != null && !mActivity.isFinishing()) {
                mBlockProgressDialog.dismiss();
                mBlockProgressDialog = null;
            }
            // A new dialog always replaces the old one, so the text from the latest lock call is
            // what shows.
            mBlockProgressDialog = new ProgressDialog(mActivity);
            mBlockProgressDialog.setMessage(text);
            mBlockProgressDialog.setIndeterminate(true);
            // Only unLockLoadData_Block or dismissProgress(true) can close this dialog.
            mBlockProgressDialog.setCancelable(false);
            mBlockProgressDialog.show();
        } else {
            if (mProgressDialog != null && !mActivity.isFinishing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(text);
            // Back on the normal dialog counts as releasing one lock and closes it. For example,
            // two locks give a count of 2, and back drops it to 1 with the dialog gone. The
            // reference is kept, so a later unlock reaching 0 dismisses it again and clears it.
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
            // Any exception from show is ignored, and the counter stays raised.
            try {
                mProgressDialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 隐藏进度条
     */
    public void dismissProgress(boolean isBlock) {
        if (isBlock) {
            // Zeroes the counter whatever locks are outstanding, so later unlocks take the else
            // branch and only dismiss again.
            mDataLoadLock_Block = 0;
            if (mBlockProgressDialog != null) {
                mBlockProgressDialog.dismiss();
                mBlockProgressDialog = null;
            }
        } else {
            mDataLoadLock = 0;
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * 锁定页面数据的加载
     */
    public void lockLoadData(String text) {
        // A counter below zero, possible after extra back presses, is clamped to 0 before this
        // lock is counted.
        if (mDataLoadLock < 0) {
            mDataLoadLock = 0;
        }
        mDataLoadLock++;
        showProgress(text,false);
    }

    public void lockLoadData_Block(String text) {
        if (mDataLoadLock_Block < 0) {
            mDataLoadLock_Block = 0;
        }
        mDataLoadLock_Block++;
        showProgress(text,true);
    }

    /**
     * 是否已经锁定页面数据的加载
     */
     protected boolean isLockLoadData() {
        // Only the normal dialog's counter is checked; the blocking counter is ignored.
        return mDataLoadLock > 0;
    }

    /**
     * 不锁定页面数据的加载
     */
    public void unLockLoadData() {
        // Example: after three locks the count is 3. The first two unlocks leave the dialog up and
        // the third reaches 0 and dismisses it. At 0 or below, it dismisses every time.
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
        // Same counting as unLockLoadData, applied to the blocking dialog.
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
