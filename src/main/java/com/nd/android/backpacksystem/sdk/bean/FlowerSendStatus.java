/*
 * Stores, as an ORMLite row in the flower_send_status table, which user sent a flower to which
 * other user and when. isSend answers whether that send happened on the current calendar day.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * <p>Title: FlowerSendStatus</p>
 * <p>Description: 用于保存用户是否有给某人发花</p>
 */
@DatabaseTable(tableName = FlowerSendStatus.TABLE_NAME)
public class FlowerSendStatus implements Serializable {

    private static final long serialVersionUID = 5607117804420986003L;

    /**
     * Shared with the DatabaseTable annotation, so the table name is defined in one place.
     */
    public static final String TABLE_NAME = "flower_send_status";

    /** 自己id */
    @DatabaseField(columnName="from_uid")
    private long fromUid;

    /** 好友id */
    @DatabaseField(columnName="to_uid")
    private long toUid;

    /** 发花时间 */
    @DatabaseField(columnName="to_time")
    private long toTime;

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public long getToTime() {
        return toTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    /**
     * <p>判断发花时间是否为今天</p>
     */
    public boolean isSend() {
        boolean isSend = false;
        long nowTime = System.currentTimeMillis();
        // Both times are formatted in the device's default time zone, so today means the local
        // calendar day rather than the last 24 hours.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String nowTimeFormat = dateFormat.format(nowTime);
        String toTimeFormat = dateFormat.format(toTime);

        // Example: a send at 23:50 yesterday checked at 00:10 today gives different date strings,
        // so the result is false although only twenty minutes passed. An unset toTime of 0 formats
        // to a date around 1970 and also gives false.
        if(nowTimeFormat.equals(toTimeFormat)){
            isSend = true;
        }

        return isSend;
    }
}
