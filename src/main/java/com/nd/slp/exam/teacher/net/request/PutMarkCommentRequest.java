/*
 * Describes a PUT that writes a teacher's comment on one question of one exam session. exam_id,
 * session_id and question_id fill the three placeholders in the URL path. The comment content
 * travels in a MarkCommentInfo object annotated as the body.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;
import com.nd.slp.exam.teacher.entity.mark.MarkCommentInfo;

@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/exams/${exam_id}/sessions/${session_id}/questions/${question_id}/comment")
public class PutMarkCommentRequest extends CommonRequest {

    /**
     * Annotated as a FIELD with completeField set, the same way PostConsultRequest marks its
     * PostConsultInfo.
     */
    @RestfulFieldProvider(type = FieldType.FIELD, completeField = true)
    private MarkCommentInfo markCommentInfo;

    /**
     * All three path ids need values before sending, since each fills one ${...} segment of the
     * URL template, and their names must match those placeholders.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    @RestfulFieldProvider(type = FieldType.BIND)
    private String session_id;
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;

    public MarkCommentInfo getMarkCommentInfo() {
        return markCommentInfo;
    }

    public void setMarkCommentInfo(MarkCommentInfo markCommentInfo) {
        this.markCommentInfo = markCommentInfo;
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
