/*
 * Describes a DELETE request for one question, with question_id bound into the ${question_id}
 * placeholder of the URL path.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

@ApiProvider(type = HttpType.DELETE)//请求类型
@UrlProvider(url = "v1/partner/questions/${question_id}")
public class DeleteQuestionRequest extends CommonRequest{
    /**
     * Marked BIND so its value fills the ${question_id} placeholder, for example "42" gives
     * v1/partner/questions/42.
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
