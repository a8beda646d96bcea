/*
 * Posts one batch flower-sending request for an item type and returns the server's reply as a raw
 * string.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class MulSendFlowerDao extends LoggableRestDao<String> {
    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/batch/${item_type_id}";
    }

    //------------------------------------------------------
    // public methods
    //------------------------------------------------------

    /**
     * 批量发鲜花接口
     * @param itemTypeId 鲜花Id
     * @param postData 鲜花数据
     * @return 返回价格
     * @throws DaoException
     */
    public String mulSendFlower(String itemTypeId, SendFlowerPostData postData) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // The item type ID, passed as text, fills ${item_type_id} in the resource URI.
        params.put("item_type_id", itemTypeId);

        // postData is the request body. Asking for String.class returns the reply without mapping
        // it to a bean.
        return post(getResourceUri(), postData,params, String.class);

    }
}
