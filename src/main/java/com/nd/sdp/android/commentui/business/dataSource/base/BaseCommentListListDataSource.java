/*
 * Loads list data for a comment list according to a DataLoadStrategyConfig and reports every
 * result through one callback. getData first reads the local cache on a refresh when the strategy
 * includes local data, reporting it with the flag true. It then reads the network when the
 * strategy includes network data, caches the result on a refresh if caching is on, and reports it
 * with the flag false. Under the combined strategy a refresh therefore fires the callback twice.
 * Subclasses supply the three abstract reads and writes, and also set mItemCount and
 * mDaoException, which the callback reads right after each read.
 */
package com.nd.sdp.android.commentui.business.dataSource.base;

import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.sdp.android.commentui.business.dataSource.inter.IBaseListDataSource;
import com.nd.sdp.android.commentui.business.dataSource.inter.IGetDataListCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Comment 列表ListView数据加载基类。自带两种类型四种加载策略。<br>
 *     1. 加载策略：<br>
 *     ①. 仅加载网络接口数据<br>
 *     ②. 仅加载本地缓存数据<br>
 *     ③. 加载本地缓存数据和网络接口数据<br>
 *     2. 网络接口数据是否接收进行缓存<br>
 */
public abstract class BaseCommentListListDataSource<T> implements IBaseListDataSource{

    @SuppressWarnings("unused")
    private final static String TAG = BaseCommentListListDataSource.class.getSimpleName();

    /**
     * Last network error, passed to both callbacks. The local-cache callback runs before this
     * call's network read, so it reports the error left from the previous network read.
     */
    protected DaoException mDaoException;
    /**
     * Item count reported with each callback. Like mDaoException, the local callback sees the
     * value from the previous network read.
     */
    protected int mItemCount;

    /**
     * Defaults come from the Builder: read both local and network data, and cache network results.
     */
    protected DataLoadStrategyConfig config = new DataLoadStrategyConfig.Builder().build();

    /**
     * 获取对象列表大小
     * @return 获取返回对象列表
     */
    protected int getItemCount() {
        return mItemCount;
    }

    /**
     * 获取网络请求异常
     * @return 获取网络请求异常
     */
    protected DaoException getException() {
        return mDaoException;
    }

    @Override
    public void setDataLoadStrategyConfig(DataLoadStrategyConfig config) {
        this.config = config;
    }

    @Override
    public void getData(MapScriptable params, boolean isRefresh, IGetDataListCallback getDataListCallback) {

        // 仅从本地读取或者从本地网络三级加载，则进行本地缓存读取
        if (config.getGetDataSource() == DataLoadStrategyConfig.GET_NET_AND_LOCAL_DATA ||
                config.getGetDataSource() == DataLoadStrategyConfig.ONLEY_GET_LOCAL_CACHE_DATA) {
            // 读取本地数据
            if(isRefresh) {
                // Local data is read only on a refresh. A load-more under the local-only strategy
                // therefore calls no callback at all.
                getDataListCallback.getDataCallback(getLocalData(), true, getItemCount(), getException());
            }
        }

        // 仅从网络读取或者从本地缓存三级加载，则进行网络接口读取
        if(config.getGetDataSource() == DataLoadStrategyConfig.GET_NET_AND_LOCAL_DATA ||
                config.getGetDataSource() == DataLoadStrategyConfig.ONLY_GET_NET_DATA) {

            // Runs synchronously on the calling thread. getNetData is expected to catch its own
            // errors and return null, recording the error in mDaoException.
            List<T> listCacheData = getNetData(params, isRefresh);

            // Runs before the callback, so the cache is written before the UI sees the network
            // data. A null result is passed on to saveCache unchanged.
            setCacheSave(isRefresh, listCacheData);

            getDataListCallback.getDataCallback(listCacheData, false, getItemCount(), getException());
        }
    }

    /**
     * Saves only on a refresh, so pages added by load-more never replace the cached first page.
     */
    protected void setCacheSave(boolean isRefresh, List<T> listCacheData) {
        if (isRefresh) {
            // 判断网络请求数据是否需要本地缓存
            if (config.isIsNeedCache()) {
                // 本地缓存网络数据
                saveCache(listCacheData);
            }
        }
    }

    /**
     * 获取网络接口数据。
     * 注意：
     *      1. 网络读取操作做好读取过程中的异常捕获，返回null
     *      2. 必须给mDaoException和mItemCount值做出修改，否则无法更新异常发生后的UI
     * @param mapScriptable 接口所需的参数
     * @param isRefresh 是否为刷新操作
     * @return 读取网络数据对象或异常抛出。
     */
    protected abstract List<T> getNetData(MapScriptable mapScriptable, boolean isRefresh);

    /**
     * 从本地缓存获取数据
     * @return 从本地缓存获取数据
     */
    protected abstract List<T> getLocalData();

    /**
     * 本地缓存网络接口数据
     * @param netData 网络接口数据
     */
    protected abstract void saveCache(List<T> netData);
}
