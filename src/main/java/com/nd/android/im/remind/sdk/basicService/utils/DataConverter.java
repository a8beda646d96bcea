/*
 * Converts alarm data between three forms: the server bean, the database entity and the domain
 * alarm objects. An entity keeps some bean fields as columns and the whole bean as JSON in its raw
 * data, so turning an entity back into an alarm reparses that JSON rather than reading the
 * columns. The alarm subclass is picked from the bean's status, while the local ID and remind
 * delay travel outside the bean. One lazily built Jackson mapper is shared by all calls.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.AlarmEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.AlarmBean;
import com.nd.android.im.remind.sdk.domainModel.alarm.ICreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseCreateAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.CreateFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.CreateRunningAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveFinishedAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.ReceiveRunningAlarm;
import com.nd.android.im.remind.sdk.enumConst.AlarmStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换器,纯工具方法类
 */
public class DataConverter {

    /**
     * Built on first use by getMapper; because the field is public, a mapper assigned here
     * beforehand is used instead of a new one.
     */
    public static ObjectMapper mMapper;

    /**
     * 由一个实体类对象生成一个闹钟对象
     * @param entity
     * @return
     */
    public static BaseReceiveAlarm genAlarmFromEntity(AlarmEntity entity) {

        // 首先读取服务端数据
        AlarmBean bean = getBeanFromEntity(entity);
        if (bean == null) {
            return null;
        }

        BaseReceiveAlarm alarm = null;
        // Status matching here ignores case, so a status differing from AlarmStatus.Created only
        // in case still gives a running alarm; a status matching neither known value gives the
        // plain base class.
        if (bean.getStatus().equalsIgnoreCase(AlarmStatus.Created.getValue())) {
            alarm = new ReceiveRunningAlarm(bean);
        } else if (bean.getStatus().equalsIgnoreCase(AlarmStatus.Finished.getValue())) {
            alarm = new ReceiveFinishedAlarm(bean);
        } else {
            alarm = new BaseReceiveAlarm(bean);
        }

        // The local row ID and remind delay are not inside the JSON, so they are copied from the
        // entity's own columns after the bean is rebuilt.
        alarm.setAlarmLocalID(entity.getId());
        alarm.setRemindDelay(entity.getRemindDelay());

        return alarm;
    }

    public static AlarmEntity genEntityFromAlarm(BaseReceiveAlarm alarm) {

        if (alarm == null) {
            return null;
        }

        // Rebuilds the columns and JSON from the alarm's bean, then restores the two local-only
        // fields; a failed serialization makes this return null.
        AlarmEntity entity = getEntityFromBean(alarm.getData());
        if (entity == null) {
            return null;
        }

        entity.setId(alarm.getAlarmLocalID());
        entity.setRemindDelay(alarm.getRemindDelay());
        return entity;
    }

    /**
     * 由服务器数据库实体类 生成数据库操作实体类
     * @param bean
     * @return
     */
    public static AlarmEntity getEntityFromBean(AlarmBean bean) {

        AlarmEntity entity = null;
        try {
            entity = new AlarmEntity();
            entity.setBizCode(bean.getBizCode());
            entity.setAlarmID(bean.getAlarmID());
            entity.setReceiver(bean.getReceiver());
            entity.setSender(bean.getSender());
            entity.setTitle(bean.getTitle());
            entity.setRemindID(bean.getRemindID());
            entity.setCreateTime(bean.getCreateTime());
            entity.setUpdateTime(bean.getUpdateTime());
            entity.setRemindTime(bean.getRemindTime());
            entity.setStatus(bean.getStatus());
            // The full bean is stored as JSON so fields without their own column survive a round
            // trip through the database; any exception here, including one from a null bean, makes
            // the method return null.
            entity.setRawData(getMapper().writeValueAsString(bean));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return entity;
    }

    /**
     * 由数据库操作实体类 生成服务器数据实体
     * @param en
     * @return
     */
    public static AlarmBean getBeanFromEntity(AlarmEntity en) {
        AlarmBean bean = null;
        try {
            // Parse failures are printed and swallowed, so the method returns null; JSON
            // properties AlarmBean lacks are skipped because of the mapper's configuration.
            bean  = getMapper().readValue(en.getRawData(), AlarmBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /***
     * 获取序列化的实例
     * @return
     */
    private static ObjectMapper getMapper() {
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // With FAIL_ON_UNKNOWN_PROPERTIES off, stored JSON that carries extra fields still
            // parses.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }

        return mMapper;
    }

    public static List<AlarmEntity> genEntityListFromAlarm(List<IReceiveAlarm> list) {
        if (list == null) {
            return null;
        }

        // A null input list gives null and an empty one gives an empty list; an alarm whose
        // conversion fails adds a null element instead of being skipped.
        List<AlarmEntity> entityList = new ArrayList<AlarmEntity>();
        for (IReceiveAlarm alarm : list) {
            // Each element must be a BaseReceiveAlarm, otherwise the cast throws
            // ClassCastException.
            entityList.add(genEntityFromAlarm((BaseReceiveAlarm)alarm));
        }

        return entityList;
    }

    public static List<IReceiveAlarm> genAlarmListFromEntity(List<AlarmEntity> list) {
        if (list == null) {
            return null;
        }

        List<IReceiveAlarm> alarmList = new ArrayList<IReceiveAlarm>();
        for (AlarmEntity entity : list) {
            // An entity whose raw data cannot be parsed adds a null element, so the result is the
            // same size as the input.
            alarmList.add(genAlarmFromEntity(entity));
        }

        return alarmList;
    }

    public static List<ICreateAlarm> getCreateAlarmListFromBean(List<AlarmBean> list) {
        // Unlike the entity list converters, an empty list returns null here rather than an empty
        // list.
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<ICreateAlarm> result = new ArrayList<ICreateAlarm>();
        for (AlarmBean bean : list) {
            result.add(genCreateAlarmObjectFromBean(bean));
        }

        return result;
    }

    public static ICreateAlarm genCreateAlarmObjectFromBean(AlarmBean bean) {
        ICreateAlarm alarm;
        // Status is matched case-sensitively here, unlike in genAlarmFromEntity, so a status that
        // differs from a known value only in case falls through to BaseCreateAlarm.
        if (bean.getStatus().equals(AlarmStatus.Created.getValue())) {
            alarm = new CreateRunningAlarm(bean);
        } else if (bean.getStatus().equals(AlarmStatus.Finished.getValue())) {
            alarm = new CreateFinishedAlarm(bean);
        } else {
            alarm = new BaseCreateAlarm(bean);
        }
        return alarm;
    }

    /**
     * 将服务端数据转换成接收的闹钟对象列表
     * @param list
     * @return
     */
    public static List<IReceiveAlarm> genRecvAlarmListFromBean(
            List<AlarmBean> list) {

        if (list == null || list.isEmpty()) {
            return null;
        }

        List<IReceiveAlarm> result = new ArrayList<IReceiveAlarm>();
        for (AlarmBean bean : list) {
            result.add(genReceiveAlarmObjectFromBean(bean));
        }

        return result;
    }

    /**
     * Uses the same status selection as genCreateAlarmObjectFromBean but builds the receive-side
     * classes.
     */
    private static IReceiveAlarm genReceiveAlarmObjectFromBean(AlarmBean bean) {
        IReceiveAlarm alarm;
        if (bean.getStatus().equals(AlarmStatus.Created.getValue())) {
            alarm = new ReceiveRunningAlarm(bean);
        } else if (bean.getStatus().equals(AlarmStatus.Finished.getValue())) {
            alarm = new ReceiveFinishedAlarm(bean);
        } else {
            alarm = new BaseReceiveAlarm(bean);
        }
        return alarm;
    }

}
