/*
 * Describes a GET request for one video resource and its files; the video id set through the
 * setter is its only parameter.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

/**
 * A video resource with its files.
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/resources/actions/get_video")
public class GetVideoRequest extends CommonRequest {

    /**
     * The URL has no placeholder, so this id is marked PARAMS instead of BIND.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String video_id;

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
