/*
 * GET request for the questions the teacher has collected for one exam. It sends exam_id as a
 * query parameter.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * 获取老师个人收藏的题目信息
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/collections/actions/get_answer_collection")
public class GetCollectionRequest extends CommonRequest {

    /**
     * This is the only parameter, and the name is the name sent to the server.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String exam_id;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
