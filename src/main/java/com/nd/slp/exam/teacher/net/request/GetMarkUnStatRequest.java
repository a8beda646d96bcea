/*
 * Describes a GET to v1/marks/actions/get_unmark_question for one exam. exam_id and teacher_id are
 * annotated as query parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/marks/actions/get_unmark_question")
public class GetMarkUnStatRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;

    /**
     * Starts as "", but setTeacher_id stores its argument unchanged, so passing null makes it
     * null.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String teacher_id = "";

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }
}
