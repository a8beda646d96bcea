/*
 * DELETE request on v1/partner/answers/${answer_id}/actions/support. The id comes from
 * setAnswer_id. It mirrors SupportAnswerRequest, which uses POST on the same path.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 取消支持一个答案
 *
 */
@ApiProvider(type = HttpType.DELETE)
@UrlProvider(url = "v1/partner/answers/${answer_id}/actions/support")
public class DeleteSupportAnswerRequest extends CommonRequest {

    /**
     * Marked BIND and named exactly like the ${answer_id} placeholder in the URL template.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String answer_id;


    /**
     * 获取 答案id
     *
     * @return
     */
    public String getAnswer_id() {
        return answer_id;
    }

    /**
     * 设置 答案id
     *
     * @param answer_id
     */
    public void setAnswer_id(String answer_id) {
        // Stored as given; null is not checked here.
        this.answer_id = answer_id;
    }
}
