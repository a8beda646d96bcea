/*
 * Declares a GET call to v1/partner/actions/searchStu with a single PARAMS field, name, which
 * holds the text to search students by. Unlike the list requests beside it, it carries no limit or
 * offset.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 按姓名搜索牵手学生
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/actions/searchStu")
public class GetPartnerSeachDynamicsRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
