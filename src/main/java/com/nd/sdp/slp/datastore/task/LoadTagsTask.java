/*
 * Gets the knowledge tag tree for one course and period, from the local Realm store if it is there
 * and otherwise from the server. execute builds an Observable that runs on the io scheduler, tries
 * the local lookup, falls back to loadKnowledgeTagFromServer, and delivers one result or an error
 * on the Android main thread. The server path makes a blocking Retrofit call and, in one write
 * transaction, deletes the old children and quotas and writes the converted entity. The update and
 * copy methods are separate write paths for an entity the caller already holds.
 */
package com.nd.sdp.slp.datastore.task;

import android.content.Context;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.SlpStoreService;
import com.nd.sdp.slp.datastore.StoreManager;
import com.nd.sdp.slp.datastore.helper.TagHelper;
import com.nd.sdp.slp.datastore.realmdata.ActionTagModel;
import com.nd.sdp.slp.datastore.realmdata.StoreModifyTime;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeChildEntity;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeEntity;
import com.nd.sdp.slp.sdk.network.RequestClient;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.exceptions.RealmException;

import java.io.IOException;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * LoadTagsTask
 * 加载学科信息相关标签数据
 */
public class LoadTagsTask {
    private static final String TAG = LoadTagsTask.class.getSimpleName();

    private Context context;

    /**
     * courseCode and period select both the local record and the request. tagType is only sent to
     * the server and logged, and never takes part in the local lookup.
     */
    private String courseCode;
    private String tagType;
    private String period;

    public LoadTagsTask(Context context, String courseCode, String tagType, String period) {
        this.context = context;
        this.courseCode = courseCode;
        this.tagType = tagType;
        this.period = period;
    }

    /**
     * 只对本地数据做一次更新
     */
    public void update() {
        // With isNeedLoadLocal false the local lookup is skipped, so every call goes to the
        // server. The empty observer ignores the outcome, and only the effect on the store
        // remains.
        execute(new Observer<KnowledgeEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(KnowledgeEntity knowledgeEntity) {
            }
        }, false);
    }

    public void execute(final Observer<KnowledgeEntity> observer) {
        // Checks the local store first.
        execute(observer, true);
    }

    public void execute(final Observer<KnowledgeEntity> observer, boolean isNeedLoadLocal) {

        // The lambda emits exactly one onNext or one onError and never calls onCompleted, so
        // observers must act in onNext or onError.
        Observable.create((Observable.OnSubscribe<KnowledgeEntity>) subscriber -> {
            KnowledgeEntity knowledgeEntity = null;

            // 是否查询本地数据库
            if (isNeedLoadLocal) {
                try {
                    // The same literal is used in loadKnowledgeTagFromServer. Both must match, or
                    // the entity checked here differs from the one replaced there. The stored
                    // entity belongs to this io thread's Realm, so the observer gets a copy.
                    knowledgeEntity = TagHelper.getKnowledgeEntity(courseCode, period, "2011");
                    if (knowledgeEntity != null) {
                        Realm realm = StoreManager.getInstance().getRealm();
                        knowledgeEntity = realm.copyFromRealm(knowledgeEntity);
                        // The copy is detached from Realm, so it can still be read on the main
                        // thread after this instance is closed.
                        realm.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Query tags from realm error, error message:" + e.getMessage());
                    // Any local failure reaches the observer as a RealmException with a fixed
                    // message; the original cause only appears in the log.
                    subscriber.onError(new RealmException("Realm error."));
                    return;
                }
            }

            // Reached both when the local lookup was skipped and when it found nothing. After a
            // server load this variable is still null, so onNext receives null and the observer
            // has to read the store again to see the new data.
            if (knowledgeEntity == null) {
                try {
                    loadKnowledgeTagFromServer();
                } catch (IOException e) {
                    Log.e(TAG, "Query tags from server fail, error message:" + e.getMessage());
                    subscriber.onError(new IOException("Query tags from server fail.", e));
                    return;
                } catch (IllegalStateException e) {
                    // An IllegalStateException from the server load is only printed. The flow
                    // continues and emits null, the same as after a successful load.
                    e.printStackTrace();
                }
            }
            subscriber.onNext(knowledgeEntity);
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void updateToRealm(KnowledgeEntity knowledgeEntity) {
        Realm realm = StoreManager.getInstance().getRealm();
        // Blocks the calling thread until the write commits. The id primary key makes this replace
        // any stored entity with the same id.
        realm.executeTransaction(_realm -> _realm.copyToRealmOrUpdate(knowledgeEntity));
        realm.close();
    }

    public void updateToRealmAsync(KnowledgeEntity knowledgeEntity) {
        Realm realm = StoreManager.getInstance().getRealm();
        // The transaction body runs on Realm's background thread, and both callbacks only log.
        // Unlike updateToRealm, this path goes through copyTagBasicToRealmOrUpdate and so also
        // writes the modify-time record.
        realm.executeTransactionAsync(_realm -> copyTagBasicToRealmOrUpdate(_realm, knowledgeEntity),
                () -> Log.d(TAG, "Update tags success."),
                error -> Log.e(TAG, "Update tags error," + error.getMessage()));
    }

    /**
     * 保存到realm
     */
    public void copyTagBasicToRealmOrUpdate(Realm realm, KnowledgeEntity knowledgeEntity) {
        // Must run inside an open write transaction, since Realm's copyToRealmOrUpdate throws
        // outside one. The TagHelper step runs before the copy, so whatever it changes on the
        // entity is what gets stored.
        TagHelper.toString4Standards(knowledgeEntity);
        realm.copyToRealmOrUpdate(knowledgeEntity);
        // 标签数据存储时间

        String saveTagType = TagHelper.makeTagKey(knowledgeEntity.getCourse(), knowledgeEntity.getTagType(), knowledgeEntity.getEduPeriod());
        // One StoreModifyTime row per course, tag type and period key, holding the entity's
        // lastModified. makeTagKey builds that key from the entity's own fields, not from this
        // task's fields.
        StoreModifyTime tagLastModified = new StoreModifyTime();
        tagLastModified.setLastModified(knowledgeEntity.getLastModified());
        tagLastModified.setStoreType(saveTagType);
        realm.copyToRealmOrUpdate(tagLastModified);
    }

    /**
     * 请求标签数据
     */
    public void loadKnowledgeTagFromServer() throws IOException, IllegalStateException {
        KnowledgeEntity knowledgeEntity =
                TagHelper.getKnowledgeEntity(courseCode, period, "2011");

        SlpStoreService service = RequestClient.buildService(context, SlpStoreService.class);

        // Passed to getTag as its first argument; it is null when nothing is stored yet.
        String lastModified = knowledgeEntity == null ? null : knowledgeEntity.getLastModified();

        Log.d(TAG, "Query tags from server, modify time:"
                + lastModified + ", course code:" + courseCode + ", tag type:" + tagType + ", period:" + period);
        // Retrofit's execute() blocks, so this method must not run on the main thread; inside
        // execute it runs on the io scheduler.
        Response<ActionTagModel> response = service.getTag(lastModified, courseCode, tagType, period).execute();
        String modifyTime = response.headers().get("Last-Modified");
        // Retrofit returns a null body for any non-2xx response, including a 304. The guard below
        // then leaves the store untouched.
        ActionTagModel dataObject = response.body();

        if (dataObject != null) {
            Realm realm = StoreManager.getInstance().getRealm();
            realm.beginTransaction();
            // Quotas are deleted before their children because, once the child rows are gone,
            // their quota lists can no longer be reached. Neither type has a primary key, so
            // without this the new copy would add rows next to the old ones.
            if (knowledgeEntity != null) {
                // 先删除data
                for (KnowledgeChildEntity childEntity : knowledgeEntity.getChildren()) {
                    childEntity.getQuotas().deleteAllFromRealm();
                }
                knowledgeEntity.getChildren().deleteAllFromRealm();
            }
            // The top entity keeps its id and is updated in place, with its children list now
            // pointing at the newly inserted rows.
            realm.copyToRealmOrUpdate(convert2KnowledgeEntity(dataObject, modifyTime));
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * 标签entity转换为本地存储的realm对象
     */
    private KnowledgeEntity convert2KnowledgeEntity(ActionTagModel dataBean, String modifyTime) {
        // Builds an unmanaged entity. lastModified comes from the response header, so if the
        // header is missing the stored value is null and the next request passes null again.
        KnowledgeEntity knowledgeEntity = new KnowledgeEntity();
        knowledgeEntity.setId(dataBean.getId());
        knowledgeEntity.setCourse(dataBean.getCourse());
        knowledgeEntity.setName(dataBean.getName());
        knowledgeEntity.setEduPeriod(dataBean.getEdu_period());
        knowledgeEntity.setTagType(dataBean.getTag_type());
        knowledgeEntity.setCurriculumCriteria(dataBean.getCurriculum_criteria());
        knowledgeEntity.setLastModified(modifyTime);

        RealmList<KnowledgeChildEntity> realmList = new RealmList<>();
        // TagHelper fills the list it is given rather than returning a new one.
        TagHelper.parseChildBean2ChildEntity(dataBean.getChildren(), realmList);
        knowledgeEntity.setChildren(realmList);

        return knowledgeEntity;
    }

}
