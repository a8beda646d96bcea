/*
 * Builds the GET request for the micro_courses path. The annotations fix the method and the path
 * and mark title, status, limit and offset as request parameters, which a caller sets through the
 * setters.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

/**
 * Lists the signed-in teacher's micro courses, filtered by title and status, one page at a time.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/micro_courses")
public class GetTeacherMicroCoursesRequest extends CommonDoubleTeacherRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String title;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;

    /**
     * limit and offset are ints, so each one left unset holds 0; title and status are strings and
     * stay null until they are set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
