/*
 * Builds a GET request for the mark statistics of an exam from four PARAMS fields: exam_id,
 * class_id, session_id and range. Three of them have defaults (two empty strings and "unmark"), so
 * a caller can set only exam_id and the others still carry values.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.1/marks/actions/get_mark_stat")
public class GetMarkStatRequest extends CommonRequest {

    /**
     * Has no default, so it stays null unless setExam_id is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id = "";
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String session_id = "";
    /**
     * Defaults to "unmark"; setRange stores whatever it is given, null included.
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

    /**
     * 班级的ID，传入null时置为空字符串
     */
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

    /**
     * Unlike setClass_id, this stores null as it is instead of turning it into an empty string.
     */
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
