/*
 * Describes a GET to v1.1/marks/actions/get_mark_stat that fetches marking statistics for one
 * exam. exam_id, class_id, session_id and range are all annotated as query parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.1/marks/actions/get_mark_stat")
public class GetMarkStatRequest extends CommonRequest {

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;
    /**
     * class_id and session_id both start as "". Only setClass_id maps null back to "".
     * setSession_id stores its argument as given, including null.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id = "";
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String session_id = "";
    /**
     * range defaults to "unmark" until setRange replaces it. setRange accepts any value, null
     * included.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String range = "unmark";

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

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
