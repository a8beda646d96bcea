/*
 * Describes a GET request for one student's report of a unit test, with the same shape as the term
 * test request but a different path.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * A student's report of a unit test.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/m/reports/exams/${exam_id}/unit_test_reports")
public class GetUnitTestReportRequest extends CommonRequest {

    /**
     * Bound into ${exam_id} in the URL, so the path is incomplete until this is set.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String exam_id;

    /**
     * Marked PARAMS because the path has no slot for the student.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String user_id;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
