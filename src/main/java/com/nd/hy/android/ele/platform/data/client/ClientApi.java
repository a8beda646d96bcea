package com.nd.hy.android.ele.platform.data.client;

import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;
import com.nd.hy.android.ele.platform.data.model.VideoResource;

import java.util.List;

import rx.Observable;

/**
 * The e-learning platform service: a video resource and its addresses.
 */
public interface ClientApi {
    Observable<VideoResource> queryVideo(String videoId);

    Observable<List<VideoFileUrl>> queryVideoUrl(String videoId);
}
