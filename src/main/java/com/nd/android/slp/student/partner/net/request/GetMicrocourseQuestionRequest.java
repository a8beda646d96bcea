/*
 * GET request on v1/micro_courses/questions/${question_id}. The question id set through
 * setQuestion_id fills the single path placeholder, and the request has no other fields.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 根据题id获取题详情
 *
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/micro_courses/questions/${question_id}")
public class GetMicrocourseQuestionRequest extends CommonRequest {

    /**
     * Marked BIND and named exactly like the ${question_id} placeholder in the URL template.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;

    /**
     * 获取 题id
     *
     * @return
     */
    public String getQuestion_id() {
        return question_id;
    }

    /**
     * 设置 题id
     *
     * @param question_id
     */
    public void setQuestion_id(String question_id) {
        // Stored as given; null is not checked here.
        this.question_id = question_id;
    }
}
