package com.nd.sdp.android.commentui.business.dataSource.inter;

/**
 * 数据加载策略配置
 */
public interface IDataLoadStrategyConfig {
}
