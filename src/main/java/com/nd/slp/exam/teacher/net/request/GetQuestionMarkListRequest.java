/*
 * Describes a GET for the marking data of one student session in an exam. exam_id and session_id
 * fill the two placeholders in the URL path. getUrl appends each entry of qids as a repeated qid
 * query parameter.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.1/exams/${exam_id}/sessions/${session_id}/mark")
public class GetQuestionMarkListRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    @RestfulFieldProvider(type = FieldType.BIND)
    private String session_id;

    /**
     * Left out of annotation handling; getUrl reads it directly.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> qids;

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

    public List<String> getQids() {
        return qids;
    }

    public void setQids(List<String> qids) {
        this.qids = qids;
    }

    @Override
    public String getUrl() {
        // This override has no empty check, so "?" is always appended and qids must be non-null
        // before getUrl is called. For qids ["a"] the result is the base URL followed by "?qid=a".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.getUrl());
        stringBuilder.append("?");
        // Every id after the first is joined with "&", giving one qid parameter per list element
        // in list order.
        for (int i = 0; i < qids.size(); ++i) {
            if (i == 0) {
                stringBuilder.append("qid=" + qids.get(i));
            } else {
                stringBuilder.append("&qid=" + qids.get(i));
            }
        }
        return stringBuilder.toString();
    }
}
