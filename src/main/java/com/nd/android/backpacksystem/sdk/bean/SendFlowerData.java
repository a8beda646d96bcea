/*
 * Records one flower-sending entry between two users, both as a Jackson JSON object and as an
 * ORMLite row in t_flower_data. Each row carries the sender and receiver ids, a processing status,
 * an amount, the last operation time and a failure flag. The birthday fields have no JSON key
 * annotation, and the rebate total is not a database column.
 */
package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * <p>Description: 鲜花全量信息</p>
 */
@DatabaseTable(tableName = "t_flower_data")
public class SendFlowerData implements Serializable {

    private static final long serialVersionUID = -1L;

    /**
     * Primary key that ORMLite generates on insert; no JSON key is bound to it.
     */
    @JsonIgnoreProperties
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * The sender and receiver ids are stored as indexed text columns, so lookups by either user
     * can use an index.
     */
    @JsonProperty("fuid")
    @DatabaseField(columnName="fuid",index=true)
    private String mFromUid;

    @JsonProperty("tuid")
    @DatabaseField(columnName="tuid",index=true)
    private String mToUid;

    /**
     * 0、刚生产的数据
     * 1、后台处理完的数据（未返还）
     * 2、APP操作后未返还的数据
     * 3、APP操作后已返还的数据
     */
    @JsonProperty("status")
    @DatabaseField(columnName = "status",index=true)
    private int mStatus;

    /**
     * Holds the flower amount; its getter and setter are named getMount and setMount after this
     * field.
     */
    @JsonProperty("amount")
    @DatabaseField(columnName = "amount")
    private int mMount;

    /** 最后一次操作数据的时间 */
    @JsonProperty("lasttime")
    @DatabaseField(columnName = "last_time")
    private long mLastTime;

    /** 表示是否是失败的数据 0:失败，1：成功*/
    @JsonProperty("failed")
    @DatabaseField(columnName = "failed",index=true)
    private int mFailed;

    /**表示是否是生日，0：不是生日，1：是生日*/
    @DatabaseField(columnName = "is_birth")
    private int mIsBirth = 1;

    /**表示生日日期*/
    @DatabaseField(columnName = "birth")
    private String mBirth = "";

    /**
     * Has no DatabaseField annotation, so the value is not written to the table and is absent when
     * a row is read back.
     */
    @JsonProperty("rebate_total_amount")
    private int mRebateTotalAmount;

    public String getFromUid() {
        return mFromUid;
    }

    public void setFromUid(String mFromUid) {
        this.mFromUid = mFromUid;
    }

    public String getToUid() {
        return mToUid;
    }

    public void setToUid(String mToUid) {
        this.mToUid = mToUid;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public int getMount() {
        return mMount;
    }

    public void setMount(int mMount) {
        this.mMount = mMount;
    }

    public long getLastTime() {
        return mLastTime;
    }

    public void setLastTime(long mLastTime) {
        this.mLastTime = mLastTime;
    }

    public int getFailed() {
        return mFailed;
    }

    public void setFailed(int mFailed) {
        this.mFailed = mFailed;
    }

    public int getIsBirth() {
        return mIsBirth;
    }

    public void setIsBirth(int mIsBirth) {
        this.mIsBirth = mIsBirth;
    }

    public String getBirth() {
        return mBirth;
    }

    public void setBirth(String mBirth) {
        this.mBirth = mBirth;
    }

    public int getRebateTotalAmount() {
        return mRebateTotalAmount;
    }

    public void setRebateTotalAmount(int mRebateTotalAmount) {
        this.mRebateTotalAmount = mRebateTotalAmount;
    }

    /**
     * Prints only the JSON-mapped columns; it leaves out id, the birthday fields and the rebate
     * total.
     */
    @Override
    public String toString() {
        return "fuid=" + mFromUid + "," + "tuid=" + mToUid + "," + "status=" + mStatus + ","
                + "amount=" + mMount + "," + "last_time=" + mLastTime + "," + "failed=" + mFailed;
    }
}
