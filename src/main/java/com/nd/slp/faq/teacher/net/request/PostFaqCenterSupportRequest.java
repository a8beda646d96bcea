/*
 * Request that registers support for an answer, sent as a POST with only the answer id, which
 * fills the URL path.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 *Description:支持回答
 * <p>
 */

@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/faqcenter/answers/${answer_id}/actions/support")
public class PostFaqCenterSupportRequest extends CommonFaqRequest{


    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    /**
     * Matches the ${answer_id} placeholder in the URL pattern through BIND, and it is null until
     * set.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String answer_id;
}
