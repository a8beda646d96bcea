/*
 * Declares a GET call to v1/partner/my_questions that carries only paging, limit and offset, both
 * marked PARAMS and written through setters alone; either one stays 0 when it is never set.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 我提出的问题
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/my_questions")
public class GetMyQuestionsRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
