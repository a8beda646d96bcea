/*
 * Mutable pair of settings read by the data source base classes on each getData call: which source
 * to read (0 network only, 1 local only, 2 both) and whether network results are cached. A Builder
 * supplies the defaults of both sources with caching on. The setters let a shared config change
 * the behaviour of later loads.
 */
package com.nd.sdp.android.commentui.business.dataSource.config;

/**
 * Desc : 数据源加载策略配置信息<br>
 *     1. 加载策略：<br>
 *     ①. 仅加载网络接口数据<br>
 *     ②. 仅加载本地缓存数据<br>
 *     ③. 加载本地缓存数据和网络接口数据<br>
 *     2. 网络接口数据是否接收进行缓存<br>
 */
public class DataLoadStrategyConfig {

    /**
     * 仅加载缓存
     */
    public static final int ONLEY_GET_LOCAL_CACHE_DATA = 1;

    /**
     * 加载网络接口数据
     */
    public static final int ONLY_GET_NET_DATA = 0;

    /**
     * 加载网络接口和本地缓存接口,如果获取到本地缓存直接调用
     */
    public static final int GET_NET_AND_LOCAL_DATA = 2;

    private boolean mIsNeedCache;
    /**
     * Not validated. A value other than 0, 1 or 2 makes the base classes' getData skip both
     * branches, so no callback is made.
     */
    private int mDataSource;

    /**
     * Copies the builder's fields, so changing or reusing the builder afterwards does not affect
     * this config.
     */
    public DataLoadStrategyConfig(Builder builder) {
        mDataSource = builder.mDataSource;
        mIsNeedCache = builder.mIsNeedCache;
    }

    /**
     * 获取数据源获取策略
     * @return {@link #ONLEY_GET_LOCAL_CACHE_DATA},{@link #ONLY_GET_NET_DATA}
     * {@link #GET_NET_AND_LOCAL_DATA}
     */
    public int getGetDataSource() {
        return mDataSource;
    }

    /**
     * 设置数据源提取策略
     * @param dataSource
     * {@link #ONLEY_GET_LOCAL_CACHE_DATA},{@link #ONLY_GET_NET_DATA}
     * {@link #GET_NET_AND_LOCAL_DATA}
     */
    public void setGetDataSource(int dataSource) {
        mDataSource = dataSource;
    }

    /**
     * 是否加载网络数据到本地缓存。
     * @return 是否加载网络数据到本地缓存。
     */
    public boolean isIsNeedCache() {
        return mIsNeedCache;
    }

    /**
     * 设置是否需要将网络数据加载到本地缓存。
     * @param isNeedCache 数据是否需要缓存到本地
     */
    public void setIsNeedCache(boolean isNeedCache) {
        mIsNeedCache = isNeedCache;
    }

    public static class Builder {
        /**
         * Default is the combined local-and-network strategy.
         */
        private int mDataSource = GET_NET_AND_LOCAL_DATA;
        /**
         * Network results are cached unless this is turned off.
         */
        private boolean mIsNeedCache = true;

        public Builder setDataSouce(int dataSource) {
            mDataSource = dataSource;
            return this;
        }
        public Builder setIsNeedCache(boolean isNeedCache) {
            mIsNeedCache = isNeedCache;
            return this;
        }

        public DataLoadStrategyConfig build() {
            return new DataLoadStrategyConfig(this);
        }
    }
}
