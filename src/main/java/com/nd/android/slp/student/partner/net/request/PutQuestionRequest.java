/*
 * Describes a PUT request that changes a question: question_id is bound into the URL path
 * placeholder, while the change data travels as one object field marked completeField, so one
 * request combines a path id with a field payload.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.student.partner.entity.QuestionModifyInfo;

/**
 * 修改问题
 */
@ApiProvider(type = HttpType.PUT)//请求类型
@UrlProvider(url = "v1/partner/questions/${question_id}")
public class PutQuestionRequest extends CommonRequest {

    /**
     * Fills the ${question_id} placeholder in the path.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;
    /**
     * Carries the changes as one whole object, like the post request's payload.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private QuestionModifyInfo questionModifyInfo;
    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public QuestionModifyInfo getQuestionModifyInfo() {
        return questionModifyInfo;
    }

    public void setQuestionModifyInfo(QuestionModifyInfo questionModifyInfo) {
        this.questionModifyInfo = questionModifyInfo;
    }
}
