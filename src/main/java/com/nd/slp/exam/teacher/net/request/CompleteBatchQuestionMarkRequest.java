/*
 * POST request that completes marking for several sub-questions in one call. It sends the exam id
 * and a list of MarkQuestionListInfo entries as FIELD values named after the fields. The exam id
 * and the list are set through the setters before sending.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;
import com.nd.slp.exam.teacher.entity.MarkQuestionListInfo;

import java.util.List;

/**
 * 批量批阅小题完成
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/marks/actions/batch_question_complete_mark")
public class CompleteBatchQuestionMarkRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String exam_id;
    /**
     * Each MarkQuestionListInfo entry describes one sub-question to complete; the list is stored
     * as passed in.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private List<MarkQuestionListInfo> mark_question_list;

    public String getExam_id() {
        return this.exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public List<MarkQuestionListInfo> getMark_question_list() {
        return this.mark_question_list;
    }

    public void setMark_question_list(List<MarkQuestionListInfo> mark_question_list) {
        this.mark_question_list = mark_question_list;
    }
}
