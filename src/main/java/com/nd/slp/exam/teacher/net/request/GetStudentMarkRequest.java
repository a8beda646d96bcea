/*
 * Describes a GET to v1/reports/exams/${exam_id}/class_student_exmas. The exam id is bound into
 * the path, and class_id and status are tagged PARAMS. The class has setters only.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * The students of an exam by class, with their marking, of a class and a status.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/reports/exams/${exam_id}/class_student_exmas")
public class GetStudentMarkRequest extends CommonRequest {

    /**
     * Tagged BIND and named like the ${exam_id} path placeholder, unlike the two PARAMS fields
     * below.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id;

    /**
     * A status string with no allowed values defined in this class; when it is unset it stays
     * null.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
