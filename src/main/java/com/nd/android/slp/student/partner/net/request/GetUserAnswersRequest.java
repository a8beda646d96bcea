/*
 * Declares a GET call to v1/partner/users/${user_id}/answers for one user's answers. user_id is
 * marked BIND and has the same name as the path placeholder, and limit with offset, marked PARAMS,
 * page through the list. The class offers only setters, so callers can configure it but cannot
 * read the values back through it.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取某个用户的回答
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/users/${user_id}/answers")
public class GetUserAnswersRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.BIND)
    private String user_id;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
