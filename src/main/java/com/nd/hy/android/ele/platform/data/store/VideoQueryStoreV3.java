/*
 * Fetches a VideoResource by id through queryVideoV3 with no local caching. The network result is
 * returned as it is, bind and query return null rather than an Observable, and saveToDisk stores
 * nothing, so only network should be subscribed to.
 */
package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.model.VideoResource;

import rx.Observable;

public class VideoQueryStoreV3 extends BaseCourseStore<VideoResource> {
    private String videoId;
    
    public VideoQueryStoreV3(String videoId) {
        this.videoId = videoId;
    }
    
    public static VideoQueryStoreV3 get(String videoId) {
        return new VideoQueryStoreV3(videoId);
    }
    
    @Override
    public Observable<VideoResource> network() {
        return getClientApi().queryVideoV3(videoId);
    }
    
    @Override
    public Observable<VideoResource> bind() {
        return null;
    }
    
    @Override
    public Observable<VideoResource> query() {
        return null;
    }
    
    @Override
    public void saveToDisk(VideoResource data) {
        
    }
}
