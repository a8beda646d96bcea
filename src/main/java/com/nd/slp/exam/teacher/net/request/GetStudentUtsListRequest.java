/*
 * Describes a GET request for the unit test levels of a class's students in one exam; the URL has
 * no placeholders, so all three values the setters fill are sent as parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * The students of an exam's class with their unit test levels.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.1/reports/uts_lists")
public class GetStudentUtsListRequest extends CommonRequest {

    /**
     * Marked PARAMS like the two fields below it, since the URL template has nothing to bind; each
     * field stays null until its setter runs.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String test_type;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id;

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }
}
