/*
 * Retrofit service under the v1/ mapping whose three calls return RxJava Observables: a PPT
 * document URL, video details, and a video's play URLs. Each argument is sent as a query
 * parameter. Retrofit leaves a null query argument out of the URL, so getVideoUrl can skip
 * quality, audio_index or types by passing null.
 */
package com.nd.slp.student.mediaplay.network;

import com.nd.sdp.slp.sdk.network.url.annotation.RequestMapping;
import com.nd.sdp.slp.sdk.network.url.annotation.Service;
import com.nd.slp.sdk.networkx.data.PPTResourceInfo;
import com.nd.slp.student.mediaplay.model.VideoResourceInfo;
import com.nd.slp.student.mediaplay.model.VideoUrlInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

@Service
@RequestMapping("v1/")
public interface ClientService {

    @GET("resources/actions/get_document_url")
    Observable<PPTResourceInfo> getPptInfo(@Query("document_id") String documentId);

    /**
     * 获取视频详细信息,截图和地址
     */
    @GET("resources/actions/get_video")
    Observable<VideoResourceInfo> getVideoInfo(@Query("video_id") String video_id);

    /**
     * 获取视频的播放地址
     */
    @GET("resources/actions/get_video_url")
    Observable<List<VideoUrlInfo>> getVideoUrl(@Query("video_id") String video_id, @Query("quality") Integer quality, @Query("audio_index") Integer audio_index
            ,@Query("types") String types);
}
