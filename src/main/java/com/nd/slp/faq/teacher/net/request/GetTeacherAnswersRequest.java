/*
 * Describes a GET request for a page of the teacher's own answers. The class annotations give the
 * method and the path, and every field is marked FieldType.PARAMS for the request framework. There
 * are only setters, so the caller fills the values one way before the request is sent.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 * Description:获取老师的解答列表 (a page of the teacher's answers, by search word, course, tab and order)
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/faqcenter/my_answers")
public class GetTeacherAnswersRequest extends CommonFaqRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String word;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course;
    /**
     * offset and limit are ints, so they hold 0 when never set. The String fields stay null when
     * never set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    /**
     * target, status and accept are free strings. Nothing here limits them to particular values.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String target;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String accept;

    public void setWord(String word) {
        this.word = word;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAccept(String accept) {
        this.accept = accept;
    }
}
