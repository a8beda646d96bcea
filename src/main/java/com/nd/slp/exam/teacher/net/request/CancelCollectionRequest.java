/*
 * DELETE request that cancels a teacher's collection of one answer. Its four fields are annotated
 * as PARAMS values, so the network layer sends them as query parameters named exactly as the
 * fields. Callers fill owner, exam, session and question ids through the setters before sending.
 * Renaming a field changes the parameter name the server receives, which is why the snake_case
 * names are kept.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * 取消收藏该题
 */
@ApiProvider(type = HttpType.DELETE)
@UrlProvider(url = "v1/collections/actions/cancel_answer_collection")
public class CancelCollectionRequest extends CommonRequest {

    /**
     * 拥有者
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String owner;

    /**
     * 试卷id
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;

    /**
     * 提交id
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String session_id;

    /**
     * 题目id
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String question_id;

    /**
     * Plain accessors; the network layer reads the annotated fields, so these only serve callers.
     */
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
