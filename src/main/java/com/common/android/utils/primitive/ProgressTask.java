/*
 * AsyncTask base that shows a progress indicator while running and turns an integer result code
 * into an outcome: 0 calls onSuccess, any other code shows a toast. The indicator is the
 * ProgressDialog built in the constructor or, when listener is set, the listener's onShow and
 * onDismiss; dismissDialog covers both cases on completion and on cancel. Subclasses must return
 * an Integer from doInBackground and may fill message to replace the error text.
 */
package com.common.android.utils.primitive;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.nd.schoollife.common.toast.ToastUtil2;

public abstract class ProgressTask extends AsyncTask<Object, Integer, Object> {
    protected ProgressDialog progressDialog;
    /**
     * Controls whether the back key cancels the task; defaults to true.
     */
    private boolean cancelable = true;
    protected Context context;
    /**
     * When non-empty, this text replaces the resource-id error toast.
     */
    protected StringBuilder message;
    protected ProgressListener listener;

    public static interface ProgressListener {
        public void onShow();

        public void onDismiss();
    }

    protected abstract void onSuccess();

    protected void onPostExecute( final Object result ) {
        // doInBackground must return an Integer; any other type throws ClassCastException here.
        handleResult((Integer) result);
    }

    public void setCancelable2(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public ProgressTask(Context context, int messageId) {
        this.context = context;
        progressDialog = new ProgressDialog(this.context);
        // The dialog ignores the usual cancel, so back presses reach the key listener below.
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        if (cancelable) {
                            cancelTask();
                        }
                        // Back is always consumed, and it cancels the task only when cancelable is
                        // true.
                        return true;
                    case KeyEvent.KEYCODE_SEARCH:
                        // The search key is swallowed.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        progressDialog.setMessage(this.context.getResources()
                                              .getString(messageId));
        message = new StringBuilder();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onShow();
        } else {
            progressDialog.show();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    protected void handleResult( Integer result ) {
        try {
            super.onPostExecute(result);
            // A cancelled task skips this, and dismissal is left to onCancelled.
            if (!isCancelled()) {
                dismissDialog();

                // A null result fails unboxing and is caught below, so neither onSuccess nor
                // showError runs.
                if (result == 0) {
                    onSuccess();
                } else {
                    showError(result);
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    protected void showError(int result) {
        // A non-zero code is used as a string resource id unless message has text.
        if (message.length() <= 0) showToast(context, result);
        else showToast(context, message.toString());
    }

    private void cancelTask() {
        // cancel(true) may interrupt the running thread, and AsyncTask then calls onCancelled
        // instead of onPostExecute.
        this.cancel(true);
        dismissDialog();
    }

    private void dismissDialog() {
        if (listener != null) {
            listener.onDismiss();
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示文本消息
     *
     * @param context context
     * @param msgId   资源ID
     */
    public void showToast(Context context, int msgId) {
        // A missing resource or a toast failure is printed, not thrown.
        try {
            ToastUtil2.showToastText(context, context.getResources()
                                                      .getString(msgId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(Context context, String message) {
        ToastUtil2.showToastText(context, message);
    }
}
