/*
 * The stored fields of one remind: ids, people, times, status, title and raw data.
 */
package com.nd.android.im.remind.sdk.basicService.dao.db.data;

public interface IRemindEntity {
    String getBizCode();

    long getCreateTime();

    String getRawData();

    long getReceiver();

    String getRemindID();

    long getRemindTime();

    long getSender();

    String getStatus();

    String getTitle();

    long getUpdateTime();
}
