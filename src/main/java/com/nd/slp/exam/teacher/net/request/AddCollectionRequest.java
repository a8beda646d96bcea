/*
 * Describes a POST to v1/collections/actions/add_answer_collection through the mafnet annotations
 * on top of CommonRequest. All seven fields are tagged FieldType.FIELD, and the class offers
 * setters only, so nothing in it reads the values back. Any field left unset stays null.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * Collects a student's answer to a question as a standard answer or a typical fault.
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/collections/actions/add_answer_collection")
public class AddCollectionRequest extends CommonRequest {

    /**
     * Tagged FieldType.FIELD like every other field here, whereas the GET requests in this package
     * tag their arguments PARAMS.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String owner;

    @RestfulFieldProvider(type = FieldType.FIELD)
    private String exam_id;

    @RestfulFieldProvider(type = FieldType.FIELD)
    private String paper_id;

    /**
     * Names the student's exam session whose answer is collected; it is sent together with
     * exam_id, paper_id and question_id, and nothing here checks that they agree.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String session_id;

    @RestfulFieldProvider(type = FieldType.FIELD)
    private String question_id;

    @RestfulFieldProvider(type = FieldType.FIELD)
    private String name;

    /**
     * A plain string; nothing in this class limits it to particular values.
     */
    @RestfulFieldProvider(type = FieldType.FIELD)
    private String type;

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
