/*
 * Describes a GET to v1/users/actions/get_realnames for a batch of users. The user id list is
 * excluded from annotation handling, and getUrl serializes it into repeated user_id query
 * parameters.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * 获取用户名称
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/users/actions/get_realnames")
public class GetUserNameRequest extends CommonRequest {

    /**
     * ignoreField keeps the list out of the annotation-driven parameters, so getUrl is the only
     * place it reaches the URL.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> user_ids;

    public List<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }

    @Override
    public String getUrl() {
        // There is no empty check: "?" is always appended, and user_ids must be non-null before
        // getUrl runs.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.getUrl());
        stringBuilder.append("?");
        // For ids ["u1","u2","u3"] the result is the base URL followed by
        // "?user_id=u1&user_id=u2&user_id=u3". Ids keep their list order.
        for (int i = 0; i < user_ids.size(); ++i) {
            if (i == 0) {
                stringBuilder.append("user_id=" + user_ids.get(i));
            } else {
                stringBuilder.append("&user_id=" + user_ids.get(i));
            }
        }
        return stringBuilder.toString();
    }
}
