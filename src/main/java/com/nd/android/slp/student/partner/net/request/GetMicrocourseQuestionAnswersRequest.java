/*
 * Describes a GET for the answers to a micro course question. The request library reads the
 * annotations: question_id fills the path placeholder, and word, limit and offset become query
 * parameters. Callers set the fields through the setters before the request is sent.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取微课问题的回答
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/micro_courses/questions/${question_id}/answers")
public class GetMicrocourseQuestionAnswersRequest extends CommonRequest {
    /**
     * BIND fills ${question_id} in the url, so a value of q1 gives
     * v1/micro_courses/questions/q1/answers.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String question_id;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String word;
    /**
     * limit and offset are ints, so they are sent as 0 when never set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
