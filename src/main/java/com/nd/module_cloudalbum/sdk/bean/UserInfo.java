/*
 * Holds a user's profile record from JSON (user id, org id, join date, gender, dentry id and id)
 * and carries it between Android components as a Parcelable. The two ids are longs and gender is
 * an int, so missing JSON keys leave them at 0 rather than null. Parcel reads and writes share one
 * fixed order.
 */
package com.nd.module_cloudalbum.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserInfo implements Parcelable {

    /**
     * "user_id", "org_id", "join_date", "gender", "dentry_id", "id"
     */

    @JsonProperty("user_id")
    private long mUid;
    @JsonProperty("org_id")
    private long mOrgId;
    @JsonProperty("join_date")
    private String mJoinDate;
    /**
     * Gender is kept as the plain int from the JSON; this class does not interpret its codes.
     */
    @JsonProperty("gender")
    private int mGender;
    @JsonProperty("dentry_id")
    private String mDentryId;
    @JsonProperty("id")
    private String mId;

    /**
     * No-arg constructor so Jackson can build the object and then set the annotated fields.
     */
    public UserInfo() {
    }

    /**
     * Reads two longs, a string, an int and two strings in the order writeToParcel writes them;
     * since the types differ, a mismatch here misreads every later value.
     */
    protected UserInfo(Parcel in) {
        mUid = in.readLong();
        mOrgId = in.readLong();
        mJoinDate = in.readString();
        mGender = in.readInt();
        mDentryId = in.readString();
        mId = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getmDentryId() {
        return mDentryId;
    }

    public int getmGender() {
        return mGender;
    }

    public String getmId() {
        return mId;
    }

    public String getmJoinDate() {
        return mJoinDate;
    }

    public long getmOrgId() {
        return mOrgId;
    }

    public long getmUid() {
        return mUid;
    }

    public void setmDentryId(String mDentryId) {
        this.mDentryId = mDentryId;
    }

    public void setmGender(int mGender) {
        this.mGender = mGender;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmJoinDate(String mJoinDate) {
        this.mJoinDate = mJoinDate;
    }

    public void setmOrgId(long mOrgId) {
        this.mOrgId = mOrgId;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: mUid, mOrgId, mJoinDate, mGender, mDentryId,
        // mId.
        dest.writeLong(mUid);
        dest.writeLong(mOrgId);
        dest.writeString(mJoinDate);
        dest.writeInt(mGender);
        dest.writeString(mDentryId);
        dest.writeString(mId);
    }
}
