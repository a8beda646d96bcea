/*
 * Request that posts a teacher's answer to a question. The question id fills the URL path and the
 * AnswerPostInfo object supplies the answer content. Both fields are null until their setters are
 * called.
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
 * Description:老师回答帖子
 * <p/>
 */


@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/faqcenter/questions/${question_id}/answer_tag")
public class PostFaqCenterAnswerRequest extends CommonFaqRequest{


    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public AnswerPostInfo getAnswerPostInfo() {
        return answerPostInfo;
    }

    public void setAnswerPostInfo(AnswerPostInfo answerPostInfo) {
        this.answerPostInfo = answerPostInfo;
    }

    /**
     * Matches the ${question_id} placeholder in the URL pattern through BIND.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;


    /**
     * Marked completeField with type FIELD, so the whole AnswerPostInfo object carries the answer,
     * not a URL part.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private AnswerPostInfo answerPostInfo;

}
