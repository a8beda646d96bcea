/*
 * Keeps the list of VideoFileUrl rows for one video in step with the server. network fetches the
 * list and saves non-null replies, and saveToDisk replaces every stored row for the video. bind
 * and query read rows back by video_id: bind as a query observable over the video_url table, query
 * once per subscription.
 */
package com.nd.hy.android.ele.platform.data.store;

import com.nd.hy.android.ele.platform.data.model.VideoFileUrl;
import com.nd.hy.android.ele.platform.data.model.VideoFileUrl_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VideoQueryUrlStore extends BaseCourseStore<List<VideoFileUrl>> {
    private String videoId;
    
    public VideoQueryUrlStore(String videoId) {
        this.videoId = videoId;
    }
    
    public static VideoQueryUrlStore get(String videoId) {
        return new VideoQueryUrlStore(videoId);
    }
    
    @Override
    public Observable<List<VideoFileUrl>> bind() {
        return DbflowBrite.Query.from("ElePlatformDatabase","video_url",VideoFileUrl.class)
                .sql(createQueryObj().getQuery())
                .queryModels();
    }
    
    @Override
    public Observable<List<VideoFileUrl>> query() {
        return Observable.defer(new Func0<Observable<List<VideoFileUrl>>>() {
            @Override
            public Observable<List<VideoFileUrl>> call() {
                // queryList runs inside defer, so the read happens at subscribe time.
                return Observable.just(createQueryObj().queryList());
            }
        });
    }
    
    @Override
    public Observable<List<VideoFileUrl>> network() {
        return getClientApi().queryVideoUrl(videoId).doOnNext(new Action1<List<VideoFileUrl>>() {
            @Override
            public void call(List<VideoFileUrl> videoFileUrl) {
                if(videoFileUrl != null){
                    saveToDisk(videoFileUrl);
                }
            }
        });
    }
    
    @Override
    public void saveToDisk(List<VideoFileUrl> data) {
        // Deleting first makes the stored set mirror the latest reply. Three old rows and a
        // two-item reply leave two rows, and an empty reply leaves none.
        SQLite.delete(VideoFileUrl.class)
        .where(VideoFileUrl_Table.video_id.eq(videoId))
        .query();
        
        for (VideoFileUrl videoFileUrl:data){
            // Stamping the id makes each row match the video_id filter in createQueryObj, so bind
            // and query can find it.
            videoFileUrl.setVideoId(videoId);
            videoFileUrl.save();
        }
    }
    
    private BaseModelQueriable<VideoFileUrl> createQueryObj() {
        return new Select()
                    .from(VideoFileUrl.class)
                    .where(VideoFileUrl_Table.video_id.eq(videoId)
                   );
    }
}
