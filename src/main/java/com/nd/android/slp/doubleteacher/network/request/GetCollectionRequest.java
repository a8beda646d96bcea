/*
 * Declares a GET request for the answer collection of one exam; the URL comes from the annotation
 * and exam_id is the only request field.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/collections/actions/get_answer_collection")
public class GetCollectionRequest extends CommonRequest {

    /**
     * Marked PARAMS rather than BIND, so its value goes out as a request parameter instead of
     * filling a URL slot; it stays null until setExam_id is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
