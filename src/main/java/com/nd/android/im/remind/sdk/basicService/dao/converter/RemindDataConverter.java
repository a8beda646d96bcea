/*
 * Converts a remind between its server bean and its database row. getFromBean copies selected bean
 * fields into columns and stores the whole bean as JSON in the raw-data column. getFromEntity
 * rebuilds the bean from that JSON alone. Both methods share one lazily created Jackson mapper,
 * and both print the stack trace and return null on any failure.
 */
package com.nd.android.im.remind.sdk.basicService.dao.converter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.local.RemindStickType;

public class RemindDataConverter {
    /**
     * Created on first use by getMapper, which turns off failure on unknown properties, so JSON
     * carrying extra fields still reads into RemindBean.
     */
    public static ObjectMapper mMapper = null;

    private static ObjectMapper getMapper() {
        if (null == mMapper) {
            mMapper = new ObjectMapper();
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }

        return mMapper;
    }

    public static RemindEntity getFromBean(RemindBean bean) {
        try {
            RemindEntity entity = new RemindEntity();
            entity.setBizCode(bean.getBizCode());
            entity.setRemindID(bean.getRemindID());
            entity.setReceiver(bean.getReceiver());
            entity.setSender(bean.getSender());
            entity.setTitle(bean.getTitle());
            entity.setCreateTime(bean.getCreateTime());
            entity.setUpdateTime(bean.getUpdateTime());
            entity.setRemindTime(bean.getRemindTime());
            entity.setStatus(bean.getStatus());
            // Every entity built here is marked local.
            entity.setStickType(RemindStickType.Local.getValue());//数据库中的对象默认都是本地的
            entity.setRawData(getMapper().writeValueAsString(bean));

            return entity;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RemindBean getFromEntity(RemindEntity entity) {
        try {
            // Only the raw JSON is read and the entity's column fields are ignored, so a row whose
            // columns were changed without changing its raw data comes back with the old values.
            return getMapper().readValue(entity.getRawData(), RemindBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
