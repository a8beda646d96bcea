/*
 * Maps each alarm state to a fixed string value returned by getValue; Deleted carries "DELETE",
 * not "DELETED", so compare values rather than names.
 */
package com.nd.android.im.remind.sdk.enumConst;

/**
 * 提醒当前状态
 *
 */
public enum AlarmStatus {

    Created("CREATED"),//已发起
    Finished("FINISHED"),//已完成提醒
    Deleted("DELETE"),//已删除
    Rollback("ROLLBACK"),//已回退
    Update("UPDATE");//已更新

    private String mValue = "";

    private AlarmStatus(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return this.mValue;
    }


}
