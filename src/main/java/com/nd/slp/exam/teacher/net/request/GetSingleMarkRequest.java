/*
 * Describes a GET to v1/marks/actions/get that fetches the mark record for one exam, with exam_id
 * and class_id annotated as query parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/marks/actions/get")
public class GetSingleMarkRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;
    /**
     * Starts as "" and setClass_id maps null to "", so class_id is never null. exam_id, by
     * contrast, is null until it is set.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id = "";

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        if (class_id == null) {
            this.class_id = "";
        } else {
            this.class_id = class_id;
        }
    }
}
