/*
 * Describes a GET request for one student's statistics; the framework reads the class annotations
 * to build it, and the user id must be set first so the path has a value.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * A student's statistics.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/students/${user_id}/actions/statistics")
public class GetStudentStatisticsRequest extends CommonRequest {

    /**
     * Fills the ${user_id} placeholder of the URL, so this value goes in the path and not the
     * query.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
