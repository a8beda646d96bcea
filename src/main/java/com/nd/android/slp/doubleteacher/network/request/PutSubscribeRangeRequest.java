/*
 * Declares a PUT request that saves the subscribable range, sending a list of
 * MasterSubscribeRangeBean1 entries as the request content through the double-teacher base
 * request.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.sdp.slp.sdk.network.request.CommonDoubleTeacherRequest;

import java.util.List;

/**
 * 说明：设置（保存）可预约范围
 */
@ApiProvider(type = HttpType.PUT)
@UrlProvider(url = "v1/master_infos/actions/set_subscribe_range")
public class PutSubscribeRangeRequest extends CommonDoubleTeacherRequest {


    /**
     * Marked completeField with type FIELD, like the cancel request's parameter object, rather
     * than as a plain named field like micro_course_ids.
     */
    @RestfulFieldProvider(completeField = true, type = FieldType.FIELD)
    private List<MasterSubscribeRangeBean1> masterSubscribeRangeBeans;

    public List<MasterSubscribeRangeBean1> getMasterSubscribeRangeBeans() {
        return masterSubscribeRangeBeans;
    }

    /**
     * Stores the caller's list reference itself, so any change to that list before the request is
     * sent shows up in what is sent.
     */
    public void setMasterSubscribeRangeBeans(List<MasterSubscribeRangeBean1> masterSubscribeRangeBeans) {
        this.masterSubscribeRangeBeans = masterSubscribeRangeBeans;
    }
}
