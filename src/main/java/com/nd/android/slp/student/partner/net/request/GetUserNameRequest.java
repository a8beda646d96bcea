/*
 * Declares a POST call to v1/users/actions/get_realnames whose single field, the list user_ids, is
 * marked FIELD rather than PARAMS. The setter stores the list reference as given, and the getter
 * returns that same reference.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

import java.util.List;

/**
 * 获取用户名
 */
@ApiProvider(type = HttpType.POST)
@UrlProvider(url = "v1/users/actions/get_realnames")
public class GetUserNameRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.FIELD)
    private List<String> user_ids;

    public List<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }
}
