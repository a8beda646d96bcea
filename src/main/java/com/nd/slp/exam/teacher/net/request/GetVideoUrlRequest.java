/*
 * Describes a GET to v1/resources/actions/get_video_url. video_id, audio_index, quality and types
 * are annotated as query parameters, and the class only stores them.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/resources/actions/get_video_url")
public class GetVideoUrlRequest extends CommonRequest {

    /**
     * All four parameters are strings with no defaults or null handling; each stays null until its
     * setter is called.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String video_id;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String audio_index;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String quality;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String types;

    public String getAudio_index() {
        return audio_index;
    }

    public void setAudio_index(String audio_index) {
        this.audio_index = audio_index;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }


}
