/*
 * Loads a single object according to a DataLoadStrategyConfig and reports each result through one
 * callback. Unlike the list variant, the local cache is read on every call. The network branch
 * first requires non-null params, then calls getNetData, passes the result to setCacheSave and
 * reports it. Under the combined strategy the callback fires twice, first with the local value
 * flagged true and then with the network value flagged false. saveCache does nothing by default,
 * so enabling caching has no effect unless a subclass overrides it.
 */
package com.nd.sdp.android.commentui.business.dataSource.base;

import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.sdp.android.commentui.business.dataSource.inter.IBaseSIgnleDataSource;
import com.nd.sdp.android.commentui.business.dataSource.inter.IGetDataSignleCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Comment 单个数据加载基类。自带两种类型四种加载策略。<br>
 *     1. 加载策略：<br>
 *     ①. 仅加载网络接口数据<br>
 *     ②. 仅加载本地缓存数据<br>
 *     ③. 加载本地缓存数据和网络接口数据<br>
 *     2. 网络接口数据是否接收进行缓存<br>
 */
public abstract class BaseCommentSignleDataSource<T> implements IBaseSIgnleDataSource{

    protected final static String TAG = BaseCommentSignleDataSource.class.getSimpleName();

    /**
     * Set by getNetData and passed to both callbacks. The local callback therefore reports the
     * error left from the previous network read.
     */
    protected DaoException mDaoException;

    /**
     * Default strategy from the Builder: read both sources and cache network results.
     */
    protected DataLoadStrategyConfig config = new DataLoadStrategyConfig.Builder().build();

    @Override
    public void setDataLoadStrategyConfig(DataLoadStrategyConfig config) {
        this.config = config;
    }

    /**
     * 获取网络请求异常
     * @return 获取网络请求异常
     */
    protected DaoException getException() {
        return mDaoException;
    }

    @Override
    public void getData(MapScriptable params, IGetDataSignleCallback getDataListCallback) {

        // 仅从本地读取或者从本地网络三级加载，则进行本地缓存读取
        if (config.getGetDataSource() == DataLoadStrategyConfig.GET_NET_AND_LOCAL_DATA ||
                config.getGetDataSource() == DataLoadStrategyConfig.ONLEY_GET_LOCAL_CACHE_DATA) {
            // Reported before the params check, so with null params and the combined strategy the
            // local callback fires before the exception is thrown.
            getDataListCallback.getDataCallback(getLocalData(), true, getException());
        }

        // 仅从网络读取或者从本地缓存三级加载，则进行网络接口读取
        if(config.getGetDataSource() == DataLoadStrategyConfig.GET_NET_AND_LOCAL_DATA ||
                config.getGetDataSource() == DataLoadStrategyConfig.ONLY_GET_NET_DATA) {
            // Throws IllegalArgumentException before any network work, so no network callback is
            // made.
            checkParamNotNull(params);
            T netData = getNetData(params);
            // 设置缓存保存回调
            setCacheSave(netData);
            // The result may be null when getNetData caught an error; the caller tells failure
            // apart through getException.
            getDataListCallback.getDataCallback(netData, false, getException());
        }
    }

    /**
     * 检测参数是否为null
     * @param params 接口所需的参数
     */
    private void checkParamNotNull(MapScriptable params) {
        // Only the network branch validates params, so the local-only strategy accepts null.
        if (params == null) {
            throw new IllegalArgumentException("param is not null!");
        }
    }

    /**
     * 设置网络接口数据缓存回调
     * @param currentUserInfo 需要将缓存的对象
     */
    protected void setCacheSave(T currentUserInfo) {
        // 判断网络请求数据是否需要本地缓存
        if (config.isIsNeedCache()) {
            // 本地缓存网络数据
            saveCache(currentUserInfo);
        }
    }

    /**
     * 获取网络接口数据。
     * 注意：
     * 1. 网络读取操作做好读取过程中的异常捕获，返回null
     * 2. 给mDaoException值做出修改，否则无法更新异常发生后的UI
     * @param mapScriptable 接口所需的参数
     * @return 读取网络数据对象或异常抛出。
     */
    protected abstract T getNetData(MapScriptable mapScriptable);

    /**
     * 从本地缓存获取数据
     * @return 从本地缓存获取数据
     */
    protected abstract T getLocalData();

    /**
     * 本地缓存网络接口数据
     * @param netData 网络接口数据
     */
    protected void saveCache(T netData) {}
}
