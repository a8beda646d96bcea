/*
 * Describes a GET request for the current user's statistics; it has no fields, so the URL is
 * fixed.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;

@ApiProvider(type = HttpType.GET)//请求类型
@UrlProvider(url = "v1/partner/my_statistics")
public class GetMyStatisticsRequest extends CommonRequest{
}
