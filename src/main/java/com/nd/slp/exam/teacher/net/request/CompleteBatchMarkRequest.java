/*
 * POST request that marks a batch of submissions as finished being marked, under version v1.1 of
 * the marks API. The class, the exam and the list of session ids are annotated as FIELD values
 * rather than PARAMS query values. Field names are the names sent to the server, so they stay
 * snake_case.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * 批量批阅完成
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1.1/marks/actions/batch_complete_mark")
public class CompleteBatchMarkRequest extends CommonRequest {
    /**
     * The class id scopes the batch together with exam_id; set it along with the other two before
     * the request is sent.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String class_id;
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String exam_id;
    /**
     * Each entry is one submission (提交) id to complete; the list is held as given, with no copy
     * made here.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private List<String> session_ids;

    public String getExam_id() {
        return this.exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public List<String> getSession_ids() {
        return this.session_ids;
    }

    public void setSession_ids(List<String> session_ids) {
        this.session_ids = session_ids;
    }

    public String getClass_id() {
        return this.class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
