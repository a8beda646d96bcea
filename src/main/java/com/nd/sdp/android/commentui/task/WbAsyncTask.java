/*
 * Base AsyncTask that can show a progress dialog which is not cancelable while it runs. Only the
 * constructors that take a hint create the dialog. It is shown in onPreExecute and dismissed in
 * onPostExecute, so subclasses that override those methods must call super to keep this. An
 * optional max id marks the pull-to-refresh case, and executeOnExecutor runs a task on the shared
 * thread pool.
 */
package com.nd.sdp.android.commentui.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.nd.smartcan.frame.exception.DaoException;

public abstract class WbAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context mContext;
    protected StringBuilder mMsg = null;
    protected String mWaitHintStr;
    protected long mMaxId;
    /**
     * While this is false, its default, the back key is still swallowed but the task keeps
     * running.
     */
    protected boolean mIsCanCancel = false;

    protected DaoException mDaoException;

    protected ProgressDialog mProgressDialog;

    protected long mBeginTime;

    public WbAsyncTask(Context context){
        this.mContext = context;
    }

    public WbAsyncTask(Context context, long maxId){
        this.mContext = context;
        this.mMaxId = maxId;
    }

    public WbAsyncTask(Context context, String waitHintStr){
        this.mContext = context;
        this.mWaitHintStr = waitHintStr;

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                int action = event.getKeyCode();
                switch (action) {
                    // Consumes the search key so it has no effect while the dialog is up.
                    case KeyEvent.KEYCODE_SEARCH: {
                        return true;
                    }

                    // Back is always consumed, and setCancelable(false) stops the dialog from
                    // closing on its own. The task is cancelled and the dialog dismissed only when
                    // mIsCanCancel is set.
                    case KeyEvent.KEYCODE_BACK: {
                        if ( mIsCanCancel ){
                            WbAsyncTask.this.cancel(true);
                            WbAsyncTask.this.dismissProgressDialog();
                        }

                        return true;
                    }

                }
                return false;
            }
        });
        mProgressDialog.setMessage(mWaitHintStr);
    }

    public WbAsyncTask(Context context, int waitHintResId) {
        // Resolves the string resource and delegates, so the dialog setup lives in one place.
        this(context, context.getString(waitHintResId));
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        this.dismissProgressDialog();
    }

    private void dismissProgressDialog(){
        if ((null != this.mProgressDialog) && (this.mProgressDialog.isShowing())) {
            this.mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != this.mProgressDialog){
            mProgressDialog.show();
        }
    }

    protected boolean isPullToRefresh(){
        // Long.MAX_VALUE as mMaxId means no upper bound, which is the newest page. Constructors
        // that take no max id leave it at 0, which returns false.
        return (Long.MAX_VALUE == this.mMaxId);
    }

    public static <Params, Progress, Result> void executeOnExecutor(AsyncTask<Params, Progress, Result> task,
                                                                    Params... params) {
        // Uses THREAD_POOL_EXECUTOR so tasks run in parallel instead of on AsyncTask's default
        // serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

}
