/*
 * Answers each request from the remind framework with the single DailyBusiness instance.
 */
package com.nd.pbl.pblcomponent.alert;

import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.IBusinessRetriever;

public class DailyBusinessRetriever implements IBusinessRetriever {
    @Override
    public IAlarmBusiness getBusiness() {
        return DailyBusiness.getInstance();
    }
}
