/*
 * Describes a PUT request to v1/exams/${exam_id}/mark that submits one exam's list of question
 * mark results. The networking annotations read the two fields: one fills the URL placeholder and
 * the other goes into the request.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;
import com.nd.slp.exam.teacher.entity.mark.QuestionMarkResultInfo;

import java.util.List;

/**
 * 批改答案请求
 */
@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/exams/${exam_id}/mark")
public class PutMarkRequest extends CommonRequest {
    /**
     * Bound into the ${exam_id} placeholder of the URL rather than sent as a field, so the request
     * path is built from this value.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    /**
     * Declared as a FIELD with completeField set, which puts the mark results in the request
     * content rather than in the URL.
     */
    @RestfulFieldProvider(type = FieldType.FIELD, completeField = true)
    private List<QuestionMarkResultInfo> questionMarkResultInfos;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public List<QuestionMarkResultInfo> getQuestionMarkResultInfos() {
        return questionMarkResultInfos;
    }

    public void setQuestionMarkResultInfos(List<QuestionMarkResultInfo> questionMarkResultInfos) {
        this.questionMarkResultInfos = questionMarkResultInfos;
    }
}
