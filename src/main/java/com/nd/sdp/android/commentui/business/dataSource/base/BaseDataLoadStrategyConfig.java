/*
 * Holds a DataLoadStrategyConfig for implementations of IDataLoadStrategyConfig, exposed through a
 * plain getter and setter.
 */
package com.nd.sdp.android.commentui.business.dataSource.base;

import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.sdp.android.commentui.business.dataSource.inter.IDataLoadStrategyConfig;

public abstract class BaseDataLoadStrategyConfig implements IDataLoadStrategyConfig {

    /**
     * Stays null until setConfig is called; nothing here builds a default.
     */
    protected DataLoadStrategyConfig config;

    public DataLoadStrategyConfig getConfig() {
        return config;
    }

    /**
     * 设置Data加载策略信息
     * @param config 加载策略信息
     */
    public void setConfig(DataLoadStrategyConfig config) {
        this.config = config;
    }
}
