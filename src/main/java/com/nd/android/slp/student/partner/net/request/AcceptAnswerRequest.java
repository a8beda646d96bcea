/*
 * Describes a POST request that accepts one answer, with the answer_id field bound into the
 * ${answer_id} placeholder of the URL path.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

@ApiProvider(type = HttpType.POST)//请求类型
@UrlProvider(url = "v1/partner/answers/${answer_id}/actions/accept")
public class AcceptAnswerRequest extends CommonRequest {

    /**
     * Marked BIND so its value fills the ${answer_id} placeholder in the path, not a query or body
     * field.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String answer_id;
    public String getAnswer_id() {
        return answer_id;
    }
    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }
}
