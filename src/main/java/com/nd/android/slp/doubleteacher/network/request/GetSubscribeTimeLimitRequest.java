package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

/**
 * 获取可预约的时间段
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/master_infos/subscribe_time_limit")
public class GetSubscribeTimeLimitRequest extends CommonDoubleTeacherRequest{
}
