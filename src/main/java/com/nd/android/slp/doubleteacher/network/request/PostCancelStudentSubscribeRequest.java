/*
 * Declares a POST request with which a student cancels a teacher subscription, carrying all of its
 * data in one CancelStuSubscribeParam object.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.doubleteacher.model.CancelStuSubscribeParam;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

/**
 * 学生取消预约教师
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/master_infos/actions/subscribe_cancel")
public class PostCancelStudentSubscribeRequest extends CommonDoubleTeacherRequest {

    /**
     * The only annotated field, typed FIELD with completeField set. The request takes its content
     * from this one parameter object, so it has to be set before the request is sent.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private CancelStuSubscribeParam cancelStuSubscribeParam;

    public CancelStuSubscribeParam getCancelStuSubscribeParam() {
        return cancelStuSubscribeParam;
    }

    public void setCancelStuSubscribeParam(CancelStuSubscribeParam cancelStuSubscribeParam) {
        this.cancelStuSubscribeParam = cancelStuSubscribeParam;
    }
}
