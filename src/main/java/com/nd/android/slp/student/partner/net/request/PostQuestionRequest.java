/*
 * Describes a POST request that submits a new question; the question data is carried as one
 * annotated object field rather than as separate fields, and the URL has no placeholders.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.student.partner.entity.QuestionPostInfo;

/**
 * 提交问题
 */
@ApiProvider(type = HttpType.POST)//请求类型
@UrlProvider(url = "v1/partner/questions")
public class PostQuestionRequest extends CommonRequest {

    /**
     * Marked completeField with type FIELD, unlike the BIND id fields of the sibling requests, so
     * the whole object is handed over as one field.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private QuestionPostInfo questionPostInfo;

    public QuestionPostInfo getQuestionPostInfo() {
        return questionPostInfo;
    }

    public void setQuestionPostInfo(QuestionPostInfo questionPostInfo) {
        this.questionPostInfo = questionPostInfo;
    }
}
