/*
 * Request for one question's details, sent as a GET with the question id placed into the URL path.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description: 获取老师帖子详情
 * <p/>
 */

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/faqcenter/questions/${question_id}")
public class GetFaqCenterDetailRequest extends CommonFaqRequest{


    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    /**
     * The field name matches the ${question_id} placeholder in the URL pattern and is marked BIND.
     * It stays null until setQuestion_id is called.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;//帖子id
}
