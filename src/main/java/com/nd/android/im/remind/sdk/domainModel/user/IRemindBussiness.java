package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;

/**
 * 可创建提醒的业务
 */
public interface IRemindBussiness extends IAlarmBusiness {
}
