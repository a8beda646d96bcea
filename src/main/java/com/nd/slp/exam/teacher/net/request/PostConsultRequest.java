/*
 * Describes a POST to v1/consults whose body is described by one PostConsultInfo object.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;
import com.nd.slp.exam.teacher.entity.PostConsultInfo;

@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/consults")
public class PostConsultRequest extends CommonRequest {

    /**
     * Annotated as a body field with completeField set, unlike the single named client_agent field
     * in the heartbeat request.
     */
    @RestfulFieldProvider(type = FieldType.FIELD, completeField = true)
    private PostConsultInfo postConsultInfo;

    public PostConsultInfo getPostConsultInfo() {
        return postConsultInfo;
    }

    public void setPostConsultInfo(PostConsultInfo postConsultInfo) {
        this.postConsultInfo = postConsultInfo;
    }
}
