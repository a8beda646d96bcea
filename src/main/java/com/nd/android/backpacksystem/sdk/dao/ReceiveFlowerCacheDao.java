/*
 * Reads how many flowers of one item type a user has received, through a CacheDao whose detail
 * source uses this class's URI template and keeps results for six hours.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.flower.ReceiveFlowerAmount;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class ReceiveFlowerCacheDao extends CacheDao<ReceiveFlowerAmount>{
    public ReceiveFlowerCacheDao(){
        super();
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}/receivedCount?target_uid=${uid}";
    }


    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        //有效期6个小时
		return super.getDefaultDetailDefine().withApi(getResourceUri()).withExpire(6 * 3600);
    }


    /**
     * 获取虚拟物品收花量
     * @return
     * @throws DaoException
     */
    public ReceiveFlowerAmount getReceiveFlowerAmount(int itemTypeId,long uid,boolean isForceRefresh) throws DaoException {
        // The map fills both placeholders, ${item_type_id} and ${uid}.
        Map<String, Object> params = new HashMap<>(4);
        params.put("uid", uid);
        params.put("item_type_id", itemTypeId);

        // isForceRefresh is handed to CacheDao's get together with the default detail layer built
        // from getDefaultDetailDefine.
        return get(getDefaultDetailDataLayer(), params, isForceRefresh);
    }
}
