package com.nd.sdp.slp.sdk.teacer.base;

import com.nd.sdp.slp.sdk.teacer.intf.IBaseView;
import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;
import com.nd.sdp.slp.sdk.teachher.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Presenter for an IBaseView. It holds the view weakly and maps request results onto the loading,
 * content, error and empty states.
 */
public abstract class BasePresenter<T extends IBaseView> {
    protected final String TAG = getClass().getSimpleName();
    protected Reference<T> mViewRef;

    /**
     * Set only by showSuccessView. It is cleared by showFailureView and reset, and showEmptyView
     * leaves it unchanged.
     */
    private boolean mHadRequestSuccess;

    public void reset() {
        mHadRequestSuccess = false;
    }

    /**
     * SetView
     * @param view View
     */
    public void attachView(T view) {
        // A weak reference, so the presenter does not keep the activity reachable.
        mViewRef = new WeakReference<T>(view);
    }

    /**
     * GetView
     * @return View
     */
    protected T getView() {
        // Returns null after detachView or once the view has been collected. The show methods
        // below dereference it directly, so they need an attached view.
        if(mViewRef != null) {
            return mViewRef.get();
        }
        return null;
    }

    /**
     * GetViewRef
     * @return The ref to view
     */
    public Reference<T> getViewRef() {
        return mViewRef;
    }

    /**
     * View is attached or not
     * @return {@code true} yes
     * {@code false} not
     */
    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * detachView
     */
    public void detachView() {
        if(mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /**
     * Marks the request as successful and shows the content view
     */
    public void showSuccessView() {
        mHadRequestSuccess = true;
        getView().showContentView();
    }

    /**
     * Shows the failure view, with the network error text when offline
     */
    public void showFailureView() {
        // Online failures get the generic reload text, and offline ones get the network error
        // text.
        if (NetWorkUtil.checkNetWork(false)) {
            showFailureView(0);
        } else {
            showFailureView(R.string.slp_net_error);
        }
    }

    /**
     * Shows the empty view with the default text
     */
    public void showEmptyView() {
        showEmptyView(0);
    }

    /**
     * 无数据状态
     * @param noDataResId 无数据时候的文案
     */
    public void showEmptyView(int noDataResId) {
        // 0 selects the default no-data text.
        if (noDataResId == 0) {
            noDataResId = R.string.slp_prompt_no_data;
        }
        getView().showEmptyView(noDataResId, 0);
        getView().dismissLoading();
    }

    /**
     * 加载失败状态
     * @param failureStringResId 加载失败的文案
     */
    public void showFailureView(int failureStringResId) {
        mHadRequestSuccess = false;
        if (failureStringResId == 0) {
            failureStringResId = R.string.slp_prompt_reload;
        }
        getView().showErrorView(failureStringResId, 0);
        getView().dismissLoading();
    }

    /**
     * 是否成功加载过
     */
    public boolean hadRequestSuccess() {
        return mHadRequestSuccess;
    }

    /**
     * Shows the loading view and refreshes data, or the network error view when offline
     */
    public void firstInitData() {
        // Offline, refreshData is not called at all.
        if (NetWorkUtil.checkNetWork(false)) {
            getView().showLoadingView();
            refreshData();
        } else {
            getView().showErrorView(R.string.slp_net_error, 0);
        }
    }

    /**
     * 刷新UI
     */
    public abstract void refreshData();

}
