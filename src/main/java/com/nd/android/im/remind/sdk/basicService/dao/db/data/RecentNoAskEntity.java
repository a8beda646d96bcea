package com.nd.android.im.remind.sdk.basicService.dao.db.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "recent_no_ask")
public class RecentNoAskEntity {
    /**
     * The annotations below use these names, so renaming one changes the table schema and needs a
     * migration like the one in AlarmDatabaseHelper.onUpgrade.
     */
    public static final String Field_ID = "id";
    public static final String Field_Biz_Code = "biz_code";
    public static final String Field_Uid = "uid";
    public static final String Field_User_Type = "user_type";
    public static final String Field_Add_Time = "add_time";

    /**
     * The database assigns this key on insert, so a new entity keeps id 0 until it is created.
     */
    @DatabaseField(columnName = Field_ID, generatedId = true)
    private long id;

    //业务类型
    @DatabaseField(columnName = Field_Biz_Code)
    private String mBizCode = "";


    /**
     * The user ID is stored as a long, while the user type beside it is a string.
     */
    @DatabaseField(columnName = Field_Uid)
    private long mUserID = 0;

    @DatabaseField(columnName = Field_User_Type)
    private String mUserType = "";

    /**
     * Like the other fields here, an unset add time is stored as its default of 0 rather than
     * null.
     */
    @DatabaseField(columnName = Field_Add_Time)
    private long mAddTime = 0;

    //region geters & setters

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String mBizCode) {
        this.mBizCode = mBizCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserID() {
        return mUserID;
    }

    public void setUserID(long userID) {
        this.mUserID = userID;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String userType) {
        this.mUserType = userType;
    }

    public long getAddTime() {
        return mAddTime;
    }

    public void setAddTime(long addTime) {
        this.mAddTime = addTime;
    }

    //endregion

}
