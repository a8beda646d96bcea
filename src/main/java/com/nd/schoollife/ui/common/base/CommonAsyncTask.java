/*
 * Base class for forum HTTP tasks: it shows a loading view before an initial load, then hands the
 * result and the request code to a listener. In onPostExecute it also switches the reload view
 * depending on whether the network was missing, and dismisses the loading view. The listener and
 * loading view are held only through weak references, so each callback is skipped once its target
 * is gone. All references are released when onPostExecute ends, so the task keeps no UI objects
 * afterwards.
 */
package com.nd.schoollife.ui.common.base;

import android.content.Context;

import com.common.android.utils.concurrent.NdTinyHttpAsyncTask;
import com.nd.schoollife.common.bean.SquareErrorBean;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.common.base.callback.LoadingView;
import com.nd.schoollife.ui.common.base.listener.ResultListener;
import com.nd.schoollife.ui.common.task.CallStyle;

import java.lang.ref.WeakReference;

/**
 * 论坛AsyncTask基类
 */
public abstract class CommonAsyncTask extends NdTinyHttpAsyncTask<String, Object, Object> {

    public static final String TAG = CommonAsyncTask.class.getSimpleName();
    /**
     * Passed back unchanged to the listener, so one listener can tell several tasks apart.
     */
    protected int requestCode;
    /**
     * Weak, so a listener such as an Activity is not kept alive by a running task; get() returns
     * null once it has been collected.
     */
    protected WeakReference<ResultListener> listenerRef;
    /**
     * Null when the first constructor gets a context that is not a LoadingView, so every use
     * checks both the reference and its target.
     */
    protected WeakReference<LoadingView> loadingViewRef;
    /**
     * Only CALL_STYLE_INIT shows the loading view and drives the reload view; other styles only
     * get the listener callback and dismissLoading.
     */
    protected CallStyle callStyle;
    /**
     * Application context, not the caller's, used for the error toast in onPostExecute.
     */
    protected Context appContext;

    // 任务执行前：首次加载时显示加载框
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callStyle != null && callStyle == CallStyle.CALL_STYLE_INIT) {
            if (loadingViewRef != null && loadingViewRef.get() != null) {
                loadingViewRef.get().showLoading();
            }
        }
    }

    public CommonAsyncTask(Context context, int requestCode, CallStyle callStyle,
                           ResultListener listener) {
        // The context must not be null here.
        this.appContext = context.getApplicationContext();
        this.listenerRef = new WeakReference<ResultListener>(listener);
        this.requestCode = requestCode;
        this.callStyle = callStyle;
        // With this constructor a loading view exists only when the context itself implements
        // LoadingView. Otherwise loadingViewRef stays null, and the null checks in onPostExecute allow for
        // that.
        if (context instanceof LoadingView) {
            loadingViewRef = new WeakReference<LoadingView>((LoadingView) context);
        }
    }

    public CommonAsyncTask(Context context, LoadingView loadingView, int requestCode, CallStyle callStyle,
                           ResultListener listener) {
        this.appContext = context.getApplicationContext();
        this.listenerRef = new WeakReference<ResultListener>(listener);
        this.requestCode = requestCode;
        this.callStyle = callStyle;
        // The loading view is given directly, whatever the context is; a null loadingView still
        // gives a reference whose get() is null.
        this.loadingViewRef = new WeakReference<LoadingView>(loadingView);
    }

    // 任务完成后：回调结果并关闭加载框
    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // These flags record which steps already ran, so the catch block does not repeat them: if
        // processOnPostExecute throws, the listener is not called again with the exception and
        // only the loading view is dismissed.
        boolean listenerHasProcessed = false;
        boolean loadingViewHasProcessed = false;
        try {
            // 收到返回结果，检测错误类型是否是网络未链接，正常则关闭重载界面，否则显示
            // 只有在第一次加载数据的时候，才需要显示重载界面
            boolean isNetWorkConnected = o == null
                    || !(o instanceof SquareErrorBean)
                    || !"network_not_connection".equals(((SquareErrorBean) o).getErrorCode());
            // Example: a SquareErrorBean with code "network_not_connection" gives false, so the
            // reload view is shown; a null or any other result gives true.
            if (callStyle != null
                    && callStyle == CallStyle.CALL_STYLE_INIT
                    && loadingViewRef != null
                    && loadingViewRef.get() != null) {
                loadingViewRef.get().processReloadViewDisplay(isNetWorkConnected);
            }
            // 如果Activity没有被回收，则回调处理结果接口
            if (listenerRef.get() != null) {
                listenerHasProcessed = true;
                listenerRef.get().processOnPostExecute(requestCode, callStyle, o);
            }
            // These early returns still run the finally block.
            if (loadingViewRef == null) {
                return;
            }
            if (loadingViewRef.get() == null) {
                return;
            }
            loadingViewHasProcessed = true;
            loadingViewRef.get().dismissLoading();
        } catch (final Exception e) {
            ToastUtil2.showEmptyToast(this.appContext, e.getMessage());
            e.printStackTrace();
            // 如果Activity没有被回收且上面语句没有被执行，则处理异常回调
            if (!listenerHasProcessed && listenerRef.get() != null) {
                // The exception itself is passed as the result, so listeners must accept an
                // Exception object in place of normal data.
                listenerRef.get().processOnPostExecute(requestCode, callStyle, e);
            }
            // 对话框关闭
            if (!loadingViewHasProcessed
                    && loadingViewRef != null
                    && loadingViewRef.get() != null) {
                loadingViewRef.get().dismissLoading();
            }
        }finally {
            // Clears the references once the result is delivered, so the finished task holds
            // nothing from the UI.
            appContext = null;
            listenerRef = null;
            loadingViewRef = null;
        }
    }
}
