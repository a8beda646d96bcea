/*
 * Declares the platform calls as Retrofit endpoints that answer with RxJava observables. Video
 * details and file addresses are fetched by GET in a v1 and a v3 form, and related documents, a
 * document and a video's words by form-encoded POST.
 */
package com.nd.hy.android.ele.platform.data.client;

import com.nd.hy.android.ele.platform.data.model.DocumentResource;
import com.nd.hy.android.ele.platform.data.model.VideoDocRelation;
import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;
import com.nd.hy.android.ele.platform.data.model.VideoResource;
import com.nd.hy.android.ele.platform.data.model.VideoWord;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import rx.Observable;

/**
 * The platform's video and document service.
 */
public interface ClientApi {

    @GET("/v1/videos")
    Observable<VideoResource> queryVideo(@Query("video_id") String videoId);

    /**
     * The v3 endpoints name the query parameter videoId where v1 uses video_id.
     */
    @GET("/v3/videos")
    Observable<VideoResource> queryVideoV3(@Query("videoId") String videoId);

    @GET("/v1/videos/urls")
    Observable<List<VideoFileUrl>> queryVideoUrl(@Query("video_id") String videoId);

    @GET("/v3/videos/urls")
    Observable<List<VideoFileUrl>> queryVideoUrlV3(@Query("videoId") String videoId);

    /**
     * The video id travels in the form body, not in the query string.
     */
    @FormUrlEncoded
    @POST("/v1/videos/documents")
    Observable<VideoDocRelation> queryVideoRelatedDoc(@Field("video_id") String videoId);

    /**
     * Sends the argument as the form field documentId.
     */
    @FormUrlEncoded
    @POST("/v1/documents")
    Observable<DocumentResource> queryDocument(@Field("documentId") String documentUri);

    @FormUrlEncoded
    @POST("/v1/videos/words")
    Observable<VideoWord> queryVideoWord(@Field("video_id") String videoId);
}
