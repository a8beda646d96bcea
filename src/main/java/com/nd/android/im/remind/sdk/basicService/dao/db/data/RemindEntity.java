/*
 * OrmLite maps this class to the remind table, keyed by the remind ID string, and it implements
 * IRemindEntity through its getters. Besides columns for biz code, sender, receiver, title, status
 * and three times, the raw-data column keeps the whole server record as JSON, which
 * RemindDataConverter reads back to rebuild the bean. The stick-type column defaults to local and
 * is the one that AlarmDatabaseHelper adds when upgrading from version 1.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.im.remind.sdk.domainModel.local.RemindStickType;

@DatabaseTable(tableName = "remind")
public class RemindEntity implements IRemindEntity {

    /**
     * These names are shared by the annotations below; stick_type must match the column that
     * AlarmDatabaseHelper.onUpgrade adds with ALTER TABLE.
     */
    public static final String Field_Biz_Code = "biz_code";

    public static final String Field_Remind_ID = "remind_id";

    public static final String Field_Sender = "sender";

    public static final String Field_Receiver = "receiver";

    public static final String Field_Title = "title";

    public static final String Field_Status = "status";

    public static final String Field_Remind_Time = "remind_time";

    public static final String Field_Create_Time = "create_time";

    public static final String Field_Update_Time = "update_time";

    public static final String Field_Raw_Data = "raw_data";

    public static final String Field_Stick_Type = "stick_type";

    //业务类型
    @DatabaseField(columnName = Field_Biz_Code)
    private String mBizCode = "";

    /**
     * With id = true the remind ID is the primary key and is supplied by the caller rather than
     * generated, so two entities with the same ID refer to the same row.
     */
    @DatabaseField(columnName = Field_Remind_ID, id = true)
    private String mRemindID = "";

    //发送人
    @DatabaseField(columnName = Field_Sender)
    private long mSender = 0;

    //接收人
    @DatabaseField(columnName = Field_Receiver)
    private long mReceiver = 0;

    //标题
    @DatabaseField(columnName = Field_Title)
    private String mTitle = "";

    //状态
    @DatabaseField(columnName = Field_Status)
    private String mStatus = "";


    //提醒时间
    @DatabaseField(columnName = Field_Remind_Time)
    private long mRemindTime = 0;

    //保存在服务器数据的创建时间
    @DatabaseField(columnName = Field_Create_Time)
    private long mCreateTime = 0;

    //保存在服务器数据的更新时间
    @DatabaseField(columnName = Field_Update_Time)
    private long mUpdateTime = 0;

    //原始数据
    @DatabaseField(columnName = Field_Raw_Data)
    private String mRawData = "";

    //置顶类型，默认是本地的
    @DatabaseField(columnName = Field_Stick_Type)
    private String mStickType = RemindStickType.Local.getValue();

    @Override
    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }


    /**
     * Empty until set, because the field starts as an empty string.
     */
    @Override
    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String remindID) {
        this.mRemindID = remindID;
    }

    @Override
    public long getSender() {
        return mSender;
    }

    public void setSender(long sender) {
        this.mSender = sender;
    }

    @Override
    public long getReceiver() {
        return mReceiver;
    }

    public void setReceiver(long receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public long getRemindTime() {
        return mRemindTime;
    }

    public void setRemindTime(long remindTime) {
        this.mRemindTime = remindTime;
    }

    @Override
    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    @Override
    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    /**
     * JSON of the whole bean; the other columns hold copies of some of its values, and
     * RemindDataConverter.getFromEntity reads only this string.
     */
    @Override
    public String getRawData() {
        return mRawData;
    }

    public void setRawData(String rawData) {
        this.mRawData = rawData;
    }

    /**
     * Holds a RemindStickType value string; new entities, and every entity built by
     * RemindDataConverter.getFromBean, start as local.
     */
    public String getStickType() {
        return mStickType;
    }

    /**
     * Any string is accepted; nothing here checks it against RemindStickType.
     */
    public void setStickType(String mStickType) {
        this.mStickType = mStickType;
    }


}
