/*
 * Asks the server for the user's question and answer counts. A GetMyStatisticsRequest is sent
 * through HttpCmd, which parses the reply into MyStatisticsInfo, and CallbackConvertor hands the
 * result to the caller's callback.
 */
package com.nd.android.slp.student.partner.biz;

import com.nd.android.component.mafnet.CallbackConvertor;
import com.nd.android.component.mafnet.HttpCmd;
import com.nd.android.slp.student.partner.entity.MyStatisticsInfo;
import com.nd.android.slp.student.partner.net.ResultCallback;
import com.nd.android.slp.student.partner.net.request.GetMyStatisticsRequest;

/**
 * The user's question and answer counts.
 */
public class StatisticsApi {

    /**
     * If the callback keeps ResultCallback's default onFailure, a failed request is only logged.
     */
    public static void getMyStatistics(ResultCallback<MyStatisticsInfo> callback) {
        HttpCmd<MyStatisticsInfo> httpCmd = new HttpCmd<MyStatisticsInfo>(new GetMyStatisticsRequest(), MyStatisticsInfo.class);
        httpCmd.post(new CallbackConvertor<MyStatisticsInfo>(callback));
    }
}
