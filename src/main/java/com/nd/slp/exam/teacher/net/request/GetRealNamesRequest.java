/*
 * Describes a GET to v1/users/actions/get_realnames whose single argument is a list of user ids
 * tagged PARAMS.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

import java.util.List;

/**
 * The real names of users.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/users/actions/get_realnames")
public class GetRealNamesRequest extends CommonRequest {

    /**
     * A List, not a single String; the setter keeps the caller's list by reference, so changes
     * made to it before sending carry over.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private List<String> user_id;

    public void setUser_id(List<String> user_id) {
        this.user_id = user_id;
    }
}
