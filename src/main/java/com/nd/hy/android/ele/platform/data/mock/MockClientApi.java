/*
 * Used in place of the Retrofit-built ClientApi when PlatformDataModule's platform reports mock
 * mode; the constructor passes the module's application context on to BaseMockData. Every query
 * method returns null rather than an Observable. The Retrofit parameter annotations are copied
 * from the ClientApi signatures, but nothing in this class builds an HTTP request, so they have no
 * effect here. The factory's null check applies only to this instance, not to what its methods
 * return.
 */
package com.nd.hy.android.ele.platform.data.mock;

import android.content.Context;

import com.nd.hy.android.ele.platform.data.client.ClientApi;
import com.nd.hy.android.ele.platform.data.model.DocumentResource;
import com.nd.hy.android.ele.platform.data.model.VideoDocRelation;
import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;
import com.nd.hy.android.ele.platform.data.model.VideoResource;
import com.nd.hy.android.ele.platform.data.model.VideoWord;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.Query;

import rx.Observable;

public class MockClientApi extends BaseMockData implements ClientApi {


    public MockClientApi(Context context) {
        super(context);
    }

    @Override
    public Observable<VideoResource> queryVideo(@Query("video_id") String videoId) {
        return null;
    }

    @Override
    public Observable<VideoResource> queryVideoV3(@Query("videoId") String videoId) {
        return null;
    }

    @Override
    public Observable<List<VideoFileUrl>> queryVideoUrl(@Query("video_id") String videoId) {
        return null;
    }

    @Override
    public Observable<List<VideoFileUrl>> queryVideoUrlV3(@Query("videoId") String videoId) {
        return null;
    }

    @Override
    public Observable<VideoDocRelation> queryVideoRelatedDoc(@Field("video_id") String videoId) {
        return null;
    }

    @Override
    public Observable<DocumentResource> queryDocument(@Field("documentId") String documentUri) {
        return null;
    }

    @Override
    public Observable<VideoWord> queryVideoWord(@Field("video_id") String videoId) {
        return null;
    }
}
