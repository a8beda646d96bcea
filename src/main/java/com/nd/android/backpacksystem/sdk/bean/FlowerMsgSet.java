/*
 * One row of the ORMLite table flower_msg_set_t: an int id plus the uid, type, message path and
 * update time stored in their named columns.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地保存的鲜花留言设置 (表 flower_msg_set_t)
 */
@DatabaseTable(tableName = "flower_msg_set_t")
public class FlowerMsgSet implements Serializable {
    /**
     * generatedId means the database assigns this key when a row is created, so new objects leave
     * it unset.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "uid")
    private long uid;

    @DatabaseField(columnName = "type")
    private int type;

    @DatabaseField(columnName = "msg_path")
    private String msgPath;

    @DatabaseField(columnName = "update_time")
    private long upadateTime;

    public long getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }

    public void setUpadateTime(long upadateTime) {
        this.upadateTime = upadateTime;
    }
}
