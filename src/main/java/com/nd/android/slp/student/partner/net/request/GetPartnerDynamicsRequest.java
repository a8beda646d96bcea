/*
 * Declares a GET call whose URL, v1/partner/${user_id}/dynamics, holds a placeholder. The user_id
 * field is marked BIND and has the same name as that placeholder, while limit and offset are
 * marked PARAMS for paging. Each field has a getter and a setter.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取牵手动态
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/partner/${user_id}/dynamics")
public class GetPartnerDynamicsRequest extends CommonRequest {
    /**
     * Its name matches the ${user_id} placeholder in the URL template; unlike limit and offset, it
     * stays null rather than 0 when it is never set.
     */
    @RestfulFieldProvider(type = FieldType.BIND)
    private String user_id;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
