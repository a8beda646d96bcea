/*
 * Describes a GET request for one question's details, with question_id bound into the
 * ${question_id} placeholder of the URL path.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取问题详情
 */
@ApiProvider(type = HttpType.GET)//请求类型
@UrlProvider(url = "v1/partner/questions/${question_id}")
public class GetQuestionRequest extends CommonRequest{

    /**
     * Marked BIND so its value fills the ${question_id} placeholder; the same path as the delete
     * and put requests, told apart by HTTP method.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
