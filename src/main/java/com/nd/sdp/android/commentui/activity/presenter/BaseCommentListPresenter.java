/*
 * Base for the comment list presenters. getDataFromServerOrCache builds a data source that reads
 * local data from a static in-memory map, keyed by getCacheKey, and network data from the
 * subclass's getNetData. It runs the load on a shared thread pool and posts each callback to the
 * main thread. deliver then hands the results to the attached view: attach must come before the
 * results arrive, and detach stops delivery. Only a successful network result calls onOpFinish.
 */
package com.nd.sdp.android.commentui.activity.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.sdp.android.commentui.activity.viewInterface.ICommentList;
import com.nd.sdp.android.commentui.business.dataSource.base.BaseCommentListListDataSource;
import com.nd.sdp.android.commentui.business.dataSource.inter.IGetDataListCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 列表页面与数据源之间的中介：在后台取数据（先缓存后网络），在主线程交给页面
 */
public abstract class BaseCommentListPresenter<T> {

    /**
     * Cached pool shared by all presenters; each load runs as one task.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Handler on the main looper, so view callbacks run on the UI thread.
     */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** 每个列表（参数的缓存键）第一页的缓存 */
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    /**
     * Set by attach and cleared by detach; it is read in deliver, which runs on the main thread.
     */
    private ICommentList<T> mView;
    /**
     * Total count from the last result delivered with a list, cached or from the network.
     */
    private int mCount;
    private boolean mIsCacheData;

    public void attach(ICommentList<T> view) {
        mView = view;
    }

    public void detach() {
        mView = null;
    }

    public int getCount() {
        return mCount;
    }

    public boolean isCacheData() {
        return mIsCacheData;
    }

    /** 从网络取一页 */
    protected abstract List<T> getNetData(MapScriptable params, int[] count) throws DaoException;

    /** 缓存键：同一列表的参数（游标除外） */
    protected abstract String getCacheKey(MapScriptable params);

    public void getDataFromServerOrCache(Context context, final MapScriptable params, final boolean isRefresh) {
        final String key = getCacheKey(params);
        final BaseCommentListListDataSource<T> dataSource = new BaseCommentListListDataSource<T>() {
            @Override
            @SuppressWarnings("unchecked")
            protected List<T> getLocalData() {
                // Locked because loads from several presenters can touch the shared map from pool
                // threads at the same time.
                synchronized (CACHE) {
                    Object[] cached = CACHE.get(key);
                    if (cached == null) {
                        return null;
                    }
                    // The entry is stored as {list, count}; its count becomes the data source's
                    // item count, so it is reported with the cached list.
                    mItemCount = (Integer) cached[1];
                    return (List<T>) cached[0];
                }
            }

            @Override
            protected List<T> getNetData(MapScriptable mapScriptable, boolean refresh) {
                // Cleared before each request, so only this request's failure is reported.
                mDaoException = null;
                int[] count = new int[1];
                try {
                    // The subclass writes the total into count[0]; if it returns without writing,
                    // the count stays 0.
                    List<T> list = BaseCommentListPresenter.this.getNetData(mapScriptable, count);
                    mItemCount = count[0];
                    return list;
                } catch (DaoException e) {
                    mDaoException = e;
                    return null;
                }
            }

            @Override
            protected void saveCache(List<T> netData) {
                if (netData != null) {
                    synchronized (CACHE) {
                        // Stored in the {list, count} layout that getLocalData reads back. A null
                        // list leaves any older entry in place.
                        CACHE.put(key, new Object[]{netData, mItemCount});
                    }
                }
            }
        };
        // dataSource.getData runs off the main thread, so the cache read and the network call do
        // not block the UI.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                dataSource.getData(params, isRefresh, new IGetDataListCallback<T>() {
                    @Override
                    public void getDataCallback(final List<T> list, final boolean isCacheData, final int count,
                                                final DaoException exception) {
                        // The callback runs on whatever thread the data source calls it from, so
                        // delivery is posted to the main thread.
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(list, isCacheData, count, exception, isRefresh);
                            }
                        });
                    }
                });
            }
        });
    }

    private void deliver(List<T> list, boolean isCacheData, int count, DaoException exception, boolean isRefresh) {
        // Results that arrive after detach are dropped.
        if (mView == null) {
            return;
        }
        // A cached list is shown and marked as cached; a null cached list shows nothing. In both
        // cases this branch ends without onOpFinish.
        if (isCacheData) {
            if (list != null) {
                mCount = count;
                mIsCacheData = true;
                mView.onSetCommentInfoList(list, isRefresh, true);
            }
            return;
        }
        // Any network answer clears the cached flag, an error included.
        mIsCacheData = false;
        if (exception != null) {
            mView.onError(exception, isRefresh);
            return;
        }
        // Only a successful network answer sets the final count and calls onOpFinish; an error
        // calls onError instead and keeps the old count.
        mCount = count;
        mView.onSetCommentInfoList(list, isRefresh, false);
        mView.onOpFinish(isRefresh);
    }
}
