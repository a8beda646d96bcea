/*
 * Declares a POST request that applies one batch action to several micro courses. The action name
 * fills the ${action} slot in the URL, and the course IDs are sent as a FIELD.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/micro_courses/actions/batch/${action}")
public class PostMicroCourseBatchActionRequest extends CommonRequest {

    /**
     * Bound into the URL path, so this one class covers different action names, each reaching its
     * own endpoint under the batch path.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String action;

    /**
     * Sent as a named FIELD, unlike the completeField parameter objects used by the cancel and
     * subscribe-range requests here.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private List<String> micro_course_ids;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<String> getMicro_course_ids() {
        return micro_course_ids;
    }

    public void setMicro_course_ids(List<String> micro_course_ids) {
        this.micro_course_ids = micro_course_ids;
    }
}
