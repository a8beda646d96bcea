/*
 * POST request that completes marking for one submission, sending the exam id and session id as
 * FIELD values named after the fields. It is the single-submission counterpart of the batch
 * request that takes a list of session ids.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * 批阅完成
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/marks/actions/complete_mark")
public class CompleteMarkRequest extends CommonRequest {
    /**
     * Both ids are needed to identify the submission; the snake_case names are the names sent to
     * the server.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String exam_id;
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String session_id;

    public String getExam_id() {
        return this.exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSession_id() {
        return this.session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
