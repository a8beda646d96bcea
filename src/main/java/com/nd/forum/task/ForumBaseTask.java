/*
 * Runs one section-list load on a background thread and reports the result through a
 * LoadListener2. onStart runs before the work and loadList runs in the background. Afterwards, if
 * a listener is still attached, exactly one of onLoaded or onError is called, followed by
 * onFinished. The success flag and the last exception are kept on the task between the background
 * step and delivery. After delivery, or after detach, the listener is dropped so no further
 * callbacks reach it.
 */
package com.nd.forum.task;

import android.content.Context;

import com.common.android.utils.concurrent.NdTinyHttpAsyncTask;
import com.nd.android.forum.bean.section.ForumSectionList;
import com.nd.schoollife.common.helper.NetworkUtils2;
import com.nd.smartcan.frame.exception.DaoException;

import lib.dependency.nd.com.forumui.R;

public class ForumBaseTask extends NdTinyHttpAsyncTask {

    /**
     * LOAD_CACHE is the only mode that skips the network check in doLoad. The mode is otherwise
     * handed to the listener unchanged.
     */
    public enum LoadMode {
        LOAD_MORE, LOAD_REFRESH, LOAD_INIT, LOAD_CACHE
    }

    private Context context;
    private LoadListener2 listener;
    private LoadMode loadMode;
    private boolean loadSucceeded = false;
    private DaoException lastException;

    public interface LoadListener2 {
        void onStart(LoadMode loadMode);

        ForumSectionList loadList(LoadMode loadMode) throws DaoException;

        void onLoaded(ForumSectionList forumSectionList, LoadMode loadMode);

        void onError(DaoException e, LoadMode loadMode);

        void onFinished(boolean isSuccess, LoadMode loadMode);
    }

    public ForumBaseTask(Context context, LoadListener2 listener, LoadMode loadMode) {
        this.listener = listener;
        this.loadMode = loadMode;
        this.context = context;
    }

    /**
     * With the listener cleared, a background step that has not yet run returns null at once, and
     * delivery skips every callback.
     */
    public void detach() {
        this.listener = null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart(loadMode);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] std) {
        return doLoad(std);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ForumSectionList) result);
    }

    protected ForumSectionList doLoad(Object... std) {
        // The listener is read once into a local, so a detach during the load cannot null it
        // between the check and the loadList call.
        LoadListener2 currentListener = listener;
        if (currentListener == null) {
            return null;
        }
        loadSucceeded = false;
        ForumSectionList cursor = null;
        try {
            // 检查网络，没有网络时一律返回异常（对于本地保存过的列表依然有效）
            if (loadMode != LoadMode.LOAD_CACHE && !NetworkUtils2.isNetworkAvailable(context)) {
                // This error is reported through onError just like a failure thrown by loadList
                // itself.
                throw new DaoException(-2, context.getString(R.string.forum_network_error));
            }
            cursor = currentListener.loadList(loadMode);
            loadSucceeded = true;
        } catch (DaoException e) {
            e.printStackTrace();
            lastException = e;
        }
        return cursor;
    }

    protected void deliverResult(ForumSectionList cursor) {
        if (listener == null) {
            return;
        }
        // The flag, not the result, decides the branch, so a successful load that returned null
        // still reaches onLoaded with null.
        if (loadSucceeded) {
            listener.onLoaded(cursor, loadMode);
        } else {
            listener.onError(lastException, loadMode);
        }
        listener.onFinished(loadSucceeded, loadMode);

        // Dropping the context and listener after the callbacks means this finished task holds no
        // further references to them.
        context = null;
        listener = null;
        super.onPostExecute(cursor);
    }
}
