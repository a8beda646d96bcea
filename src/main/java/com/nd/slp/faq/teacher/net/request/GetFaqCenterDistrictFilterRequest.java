/*
 * Request for district entries, sent as a GET to a fixed path, with an optional parent code that
 * narrows the districts returned.
 */
package com.nd.slp.faq.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * Description:获取地区信息
 * <p/>
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/districts")
public class GetFaqCenterDistrictFilterRequest extends CommonRequest {


    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }


    /**
     * This is marked PARAMS, not BIND, because the URL has no placeholder to fill. It stays null
     * unless the setter is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String parent_code;


}
