/*
 * Request for how each section's question items were clicked, sent as a GET with the main course
 * id placed into the URL path.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonFaqRequest;

/**
 *Description:获取每节问卷点击情况
 *
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/master_info/${master_info_id}/period_question_point")
public class GetPeriodQuestionPointRequest extends CommonFaqRequest {


    public String getMaster_info_id() {
        return master_info_id;
    }

    public void setMaster_info_id(String master_info_id) {
        this.master_info_id = master_info_id;
    }

    /**
     * The field name matches the ${master_info_id} placeholder in the URL pattern and is marked
     * BIND. It stays null until the setter is called.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private  String master_info_id;//主课的id

}
