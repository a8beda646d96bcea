/*
 * Declares a GET call for one school's settings at v1/school_chat_config/${school_id}. Its only
 * field, school_id, is marked BIND and has the same name as the URL placeholder; it stays null
 * until setSchool_id is called.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取学校配置
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/school_chat_config/${school_id}")
public class GetSchoolConfigRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.BIND)
    private String school_id;

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
