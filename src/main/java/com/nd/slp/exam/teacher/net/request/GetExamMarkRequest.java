/*
 * GET request for the marking data of one submission, optionally limited to certain questions. The
 * exam and session ids are bound into the URL path, and the question id list is sent as query
 * parameters.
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
 * The ${exam_id} and ${session_id} placeholders are filled from the BIND fields of the same names,
 * so both must be set and the names must match the placeholders.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/exams/${exam_id}/sessions/${session_id}/mark")
public class GetExamMarkRequest extends CommonRequest {

    /**
     * 题目id list
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private List<String> qid;
    /**
     * 试卷id
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    /**
     * 提交 id
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String session_id;

    /**
     * qid is the question id list sent as PARAMS; it is stored and returned as given.
     */
    public List<String> getQid() {
        return qid;
    }

    public void setQid(List<String> qid) {
        this.qid = qid;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

}
