/*
 * Request that replaces an existing answer, sent as a PUT. Both the question id and the answer id
 * fill placeholders in the URL path. The AnswerPostInfo object holds the new content.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;
import com.nd.slp.faq.teacher.entity.AnswerPostInfo;

/**
 * Description:编辑回答
 * <p/>
 */

@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/faqcenter/questions/${question_id}/answers/${answer_id}")
public class PutFaqCenterEditAnswerRequest extends CommonFaqRequest {


    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public AnswerPostInfo getAnswerPostInfo() {
        return answerPostInfo;
    }

    public void setAnswerPostInfo(AnswerPostInfo answerPostInfo) {
        this.answerPostInfo = answerPostInfo;
    }

    /**
     * The two BIND fields match ${question_id} and ${answer_id} by name, so each must be set for
     * its placeholder to be filled.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;

    @RestfulFieldProvider(type = FieldType.BIND)
    private String answer_id;

    /**
     * Marked completeField with type FIELD, so the whole object carries the edited answer. It is
     * null until setAnswerPostInfo is called.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private AnswerPostInfo answerPostInfo;

}
