/*
 * Describes a remind as the rest of the module reads it: its business code, ID, data bean, status,
 * whether it runs, and stickWithUCServer.
 */
package com.nd.android.im.remind.sdk.domainModel.base;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;

public interface IRemind {
    boolean stickWithUCServer();

    String getBizCode();

    RemindBean getData();

    String getRemindID();

    RemindStatus getStatus();

    boolean isRunning();
}
