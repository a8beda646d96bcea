/*
 * A list data source: set a load strategy, then load with params and a refresh flag. Results
 * arrive through IGetDataListCallback.
 */
package com.nd.sdp.android.commentui.business.dataSource.inter;

import com.nd.sdp.android.commentui.business.dataSource.config.DataLoadStrategyConfig;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 列表数据源
 */
public interface IBaseListDataSource {

    void setDataLoadStrategyConfig(DataLoadStrategyConfig config);

    void getData(MapScriptable params, boolean isRefresh, IGetDataListCallback getDataListCallback);
}
