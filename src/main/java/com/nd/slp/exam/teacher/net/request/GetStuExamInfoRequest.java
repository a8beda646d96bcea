/*
 * Describes a GET for one student's session within an exam. The request's only inputs are exam_id
 * and session_id, which fill the matching placeholders in the URL path.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/m/exams/${exam_id}/sessions/${session_id}")
public class GetStuExamInfoRequest extends CommonRequest {

    /**
     * The field names must stay identical to the ${exam_id} and ${session_id} placeholders in the
     * URL template for the BIND values to line up.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    @RestfulFieldProvider(type = FieldType.BIND)
    private String session_id;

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
