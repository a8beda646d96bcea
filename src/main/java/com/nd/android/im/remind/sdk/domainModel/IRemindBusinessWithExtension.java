/*
 * Extends the remind business contract with one hook through which a business writes its own extra
 * fields into a given JSONObject.
 */
package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.user.IRemindBussiness;

import org.json.JSONException;
import org.json.JSONObject;

public interface IRemindBusinessWithExtension extends IRemindBussiness {


    /**
     * 由BIZ继续添加需要的扩展字段
     * @param data 要添加扩展字段的数据体
     * @exception JSONException 添加扩展字段出错时抛出
     */
    void addExtension(JSONObject data) throws JSONException;

}
