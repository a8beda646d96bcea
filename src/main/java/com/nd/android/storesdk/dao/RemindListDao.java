/*
 * Manages flash-sale SMS reminders on the sms_remind resource: listing reminders for a goods item
 * and user, deleting them for a goods item, or adding one.
 */
package com.nd.android.storesdk.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.storesdk.bean.secondkill.SmsRemindInfo;
import com.nd.android.storesdk.bean.secondkill.SmsRemindNew;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 秒杀短信提醒接口数据访问对象
 */
public class RemindListDao extends RestDao<SmsRemindInfo> {

    @Override
    protected String getResourceUri() {
        return "${baseURL}sms_remind";
    }

    /**
     * 获取提醒列表
     */
    public List<SmsRemindInfo> getRemindList(String goodsId, String uid) throws DaoException {
        // goodsId and uid are appended into the query as given, and the TypeReference lets the
        // reply be parsed as a generic list.
        return super.get(new StringBuilder(getResourceUri()).append("?goods_id=").append(goodsId).append("&uid=").append(uid).toString(),
                null, new TypeReference<List<SmsRemindInfo>>() {});
    }

    /**
     * 删除秒杀提醒列表
     */
    public String deleteRemindList(String goodsId) throws DaoException {
        return super.delete(new StringBuilder(getResourceUri()).append("?goods_id=").append(goodsId).toString(),
                null, String.class);
    }

    /**
     * 增加秒杀提醒
     */
    public String addRemindList(String goodsId) throws DaoException {
        // Posts a new SmsRemindNew built from the goods id and the fixed value 1, returning the
        // raw reply text.
        return super.post(getResourceUri(), new SmsRemindNew(goodsId, 1), null, String.class);
    }
}
