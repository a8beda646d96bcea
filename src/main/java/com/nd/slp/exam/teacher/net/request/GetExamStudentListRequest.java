/*
 * GET request for a page of the students to mark in an exam the teacher created for a class, under
 * version v1.2 of the API. The exam id fills the path placeholder, and limit, offset and the
 * school class id go as query parameters. Callers set the page window and the class before
 * sending.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * @Description:获取老师开班创建的考试的批阅学生列表
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.2/exams/${exam_id}/students")
public class GetExamStudentListRequest extends CommonRequest {
    /**
     * limit and offset define the page window; as ints they are 0 when never set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;
    /**
     * BIND fills ${exam_id} in the URL path, so the name must match the placeholder.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;
    /**
     * The class id narrows the students returned to one school class.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String school_class_id;

    public String getSchool_class_id() {
        return school_class_id;
    }

    public void setSchool_class_id(String school_class_id) {
        this.school_class_id = school_class_id;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return this.limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getExam_id() {
        return this.exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
