/*
 * Loads one VideoResource by id from the local DBFlow table or from the server. network writes
 * each non-null reply to the database, and bind and query then read it from there. bind returns a
 * query observable over the video_resource table built from the same SQL as query, while query
 * reads once when subscribed.
 */
package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.model.VideoResource;
import com.nd.hy.android.ele.platform.data.model.VideoResource_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VideoQueryStore extends BaseCourseStore<VideoResource> {
    private String videoId;
    
    public VideoQueryStore(String videoId) {
        this.videoId = videoId;
    }
    
    public static VideoQueryStore get(String videoId) {
        return new VideoQueryStore(videoId);
    }
    
    @Override
    public Observable<VideoResource> bind() {
        return DbflowBrite.Query.from("ElePlatformDatabase","video_resource",VideoResource.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }
    
    @Override
    public Observable<VideoResource> query() {
        // defer holds back the database read until subscription, so each subscriber gets a fresh
        // read rather than one taken at call time.
        return Observable.defer(new Func0<Observable<VideoResource>>() {
            @Override
            public Observable<VideoResource> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }
    
    @Override
    public Observable<VideoResource> network() {
        return getClientApi().queryVideo(videoId).doOnNext(new Action1<VideoResource>() {
            @Override
            public void call(VideoResource videoResource) {
                // A null reply is still passed downstream but is not saved.
                if(videoResource != null){
                    saveToDisk(videoResource);
                }
            }
        });
    }
    
    @Override
    public void saveToDisk(VideoResource data) {
        DbflowBrite.save(data);
    }

    /**
     * Shared by bind and query, so both match _id against videoId.
     */
    private BaseModelQueriable<VideoResource> createQueryObj() {
        return new Select()
                    .from(VideoResource.class)
                    .where(VideoResource_Table._id.eq(videoId)
                );
    }
}
