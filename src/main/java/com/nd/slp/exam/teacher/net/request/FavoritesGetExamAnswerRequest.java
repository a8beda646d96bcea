/*
 * Describes a GET to v1/favorites/exam_answers with three query arguments tagged PARAMS: a keyword
 * string and int offset and limit. The class has setters only.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * One page of the answers the teacher collected, found by a keyword.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/favorites/exam_answers")
public class FavoritesGetExamAnswerRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String keyword;

    /**
     * Because this is an int, an offset that is never set stays 0 and is not left out.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    /**
     * Also an int, so an unset limit is 0; callers set it for every page they fetch.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
