package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取当前用户的个人信息
 *
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/users/actions/get_user_info")
public class GetUserInfoRequest extends CommonRequest {

}
