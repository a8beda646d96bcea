package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description:获取老师的提问所有类型 个数统计
 * <p/>
 */

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/faqcenter/questions/actions/statistics")
public class GetTeacherAnswersCountRequest extends CommonFaqRequest{

}
