/*
 * Builds a GET request for the real names of several users at once, writing every user ID into the
 * URL as a repeated user_id parameter.
 */
package com.nd.android.slp.doubleteacher.network.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * @description: 批量获取用户信息接口请求
 */

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/users/actions/get_realnames")
public class GetUserNameRequest extends CommonRequest {

    /**
     * Left out of automatic mapping because getUrl writes out the list itself.
     */
    @RestfulFieldProvider(ignoreField = true)
    private List<String> user_ids;

    public List<String> getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(List<String> user_ids) {
        this.user_ids = user_ids;
    }

    /**
     * Calls user_ids.size() with no null check, so the list must be set before this runs. An empty
     * list gives the base URL with a trailing question mark. IDs u1 and u2 give
     * base?user_id=u1&user_id=u2.
     */
    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.getUrl()).append("?");
        for(int i = 0; i<user_ids.size(); i++){
            if(i == 0){
                sb.append("user_id=" + user_ids.get(i));
            }else{
                sb.append("&user_id=" + user_ids.get(i));
            }
        }
        return sb.toString();
    }
}
