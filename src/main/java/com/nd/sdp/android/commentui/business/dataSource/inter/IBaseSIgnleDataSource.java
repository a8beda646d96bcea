/*
 * A single-value data source: set a load strategy, then load with params. The result arrives
 * through IGetDataSignleCallback.
 */
package com.nd.sdp.android.commentui.business.dataSource.inter;

import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 单一数据源
 */
public interface IBaseSIgnleDataSource {

    void setDataLoadStrategyConfig(DataLoadStrategyConfig config);

    void getData(MapScriptable params, IGetDataSignleCallback getDataListCallback);
}
