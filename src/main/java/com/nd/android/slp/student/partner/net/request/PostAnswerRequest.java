/*
 * POST request on v1/partner/questions/${question_id}/answer. It pairs a BIND question id for the
 * path with an AnswerPostInfo body field. Both setters store their values unchanged.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.student.partner.entity.AnswerPostInfo;

/**
 * 直接回答
 *
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/partner/questions/${question_id}/answer")
public class PostAnswerRequest extends CommonRequest {

    /**
     * Marked BIND and named exactly like the ${question_id} placeholder in the URL template.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;
    /**
     * The only field in these requests marked completeField = true, so the whole AnswerPostInfo
     * object is its FIELD value.
     */
    @RestfulFieldProvider(type = FieldType.FIELD, completeField = true)
    private AnswerPostInfo answerPostInfo;


    /**
     * 获取 问题id
     *
     * @return
     */
    public String getQuestion_id() {
        return question_id;
    }

    /**
     * 设置 问题id
     *
     * @param question_id
     */
    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public AnswerPostInfo getAnswerPostInfo() {
        return answerPostInfo;
    }

    /**
     * Stored as given; null is not checked here.
     */
    public void setAnswerPostInfo(AnswerPostInfo answerPostInfo) {
        this.answerPostInfo = answerPostInfo;
    }
}
