/*
 * Describes a GET to v1/consults with four arguments tagged PARAMS: word and status strings and
 * int offset and limit. It matches GetMyConsultsRequest except for the extra status filter and the
 * path.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * One page of the published questions to the customer service, found by a word.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/consults")
public class GetAllConsultsRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String word;

    /**
     * A string filter with no allowed values defined here; when it is unset it stays null.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;

    /**
     * An int, so offset and limit default to 0 when their setters are not called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;

    public void setWord(String word) {
        this.word = word;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
