/*
 * Describes a POST that records a vote on one answer. answer_id is marked BIND and its name
 * matches the ${answer_id} placeholder in the URL path. type is marked FIELD.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description:投票 (a teacher's vote on an answer; type tells which vote)
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/faqcenter/answers/${answer_id}/actions/vote")
public class PostFaqCenterVoteRequest extends CommonFaqRequest {

    /**
     * The field keeps its snake_case name so that it matches the placeholder in the URL template.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String answer_id;
    /**
     * type is an int, so a vote type that is never set stays 0.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private int type;

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
