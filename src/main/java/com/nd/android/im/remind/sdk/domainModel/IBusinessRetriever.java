/*
 * Supplies a business that another component provides.
 */
package com.nd.android.im.remind.sdk.domainModel;

/**
 * 其它组件提供的提醒业务
 */
public interface IBusinessRetriever {
    IAlarmBusiness getBusiness();
}
