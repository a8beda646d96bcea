/*
 * Builds the request body for sending flowers: platform, addition, language and a list of per-user
 * amounts, serialized by Jackson. It also implements Parcelable so it can be passed between
 * Android components. The parcel carries only the three strings and the rebate amount. The items
 * list is not written, so a copy read from a parcel has null items.
 */
package com.nd.android.backpacksystem.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * <p>Description: 赠送红花提交信息</p>
 */
public class SendFlowerPostData implements Parcelable {

    @JsonProperty("platform")
    private String mPlatFrom;

    @JsonProperty("addition")
    private String mAddition;

    @JsonProperty("accept_language")
    private String mLanguage;

    @JsonProperty("items")
    private List<SendFlowerPostDataItem> mItems;

    /** 返还的鲜花数量 */
    @JsonIgnore
    private int mRebateFlowerAmount;

    /**
     * Public no-argument constructor, needed because the Parcel constructor below is the only
     * other one and it is protected.
     */
    public SendFlowerPostData() {
    }

    /**
     * One recipient in the request: the user id and how many flowers go to that user.
     */
    public static class SendFlowerPostDataItem {
        @JsonProperty("uid")
        private String mUid;
        @JsonProperty("amount")
        private int mAmount;

        /**
         * Skipped by Jackson, so this time is kept on the object but left out of the request body.
         */
        @JsonIgnore
        private long mLastTime;

        public String getUid() {
            return mUid;
        }

        public void setUid(String mUid) {
            this.mUid = mUid;
        }

        public int getAmount() {
            return mAmount;
        }

        public void setAmount(int mAmount) {
            this.mAmount = mAmount;
        }

        public long getLastTime() {
            return mLastTime;
        }

        public void setLastTime(long mLastTime) {
            this.mLastTime = mLastTime;
        }
    }

    public String getPlatFrom() {
        return mPlatFrom;
    }

    public void setPlatFrom(String mPlatFrom) {
        this.mPlatFrom = mPlatFrom;
    }

    public String getAddition() {
        return mAddition;
    }

    public void setAddition(String mAddition) {
        this.mAddition = mAddition;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String mLanguage) {
        this.mLanguage = mLanguage;
    }

    public List<SendFlowerPostDataItem> getItems() {
        return mItems;
    }

    public void setItems(List<SendFlowerPostDataItem> mItems) {
        this.mItems = mItems;
    }

    public int getRebateFlowerAmount() {
        return mRebateFlowerAmount;
    }

    public void setRebateFlowerAmount(int mRebateFlowerAmount) {
        this.mRebateFlowerAmount = mRebateFlowerAmount;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value. mItems stays null here.
     */
    protected SendFlowerPostData(Parcel in) {
        mPlatFrom = in.readString();
        mAddition = in.readString();
        mLanguage = in.readString();
        mRebateFlowerAmount = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPlatFrom);
        dest.writeString(mAddition);
        dest.writeString(mLanguage);
        dest.writeInt(mRebateFlowerAmount);
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<SendFlowerPostData> CREATOR = new Parcelable.Creator<SendFlowerPostData>() {
        @Override
        public SendFlowerPostData createFromParcel(Parcel in) {
            return new SendFlowerPostData(in);
        }

        @Override
        public SendFlowerPostData[] newArray(int size) {
            return new SendFlowerPostData[size];
        }
    };
}
