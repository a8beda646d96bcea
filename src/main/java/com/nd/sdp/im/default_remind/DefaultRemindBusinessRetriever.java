/*
 * Retriever that returns a new DefaultRemindBusiness on every getBusiness call, so callers never
 * receive a shared instance.
 */
package com.nd.sdp.im.default_remind;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

/**
 * 通用的业务提供者
 */
public class DefaultRemindBusinessRetriever implements IBusinessRetriever {
    /**
     * Get Business
     * @return IAlarmBusiness object
     */
    @Override
    public IAlarmBusiness getBusiness() {
        return new DefaultRemindBusiness();
    }
}
