package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

/**
 * 获取可预约的日期
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/master_infos/subscribe_workday")
public class GetSubscribeWorkdayRequest extends CommonDoubleTeacherRequest{

}
