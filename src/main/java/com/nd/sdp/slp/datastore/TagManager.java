/*
 * Process-wide singleton that answers knowledge-tag queries from an in-memory map first and
 * otherwise runs LoadTagsTask. Non-null results are cached under a key built from access id, type
 * and group. The caller's Callback gets onSuccess for a cache hit or a task result, and onError
 * when the task fails. Entries stay for the life of the process, because the map is only ever
 * added to.
 */
package com.nd.sdp.slp.datastore;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.slp.datastore.helper.TagHelper;
import com.nd.sdp.slp.datastore.realmdata.tag.KnowledgeEntity;
import com.nd.sdp.slp.datastore.task.LoadTagsTask;

import io.realm.exceptions.RealmException;
import io.realm.internal.IOException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observer;

/**
 * Tags manager
 *
 */
public final class TagManager {
    private static final String TAG = "TagManager";

    private final static Object sLock = new Object();
    private static volatile TagManager sInstance;

    private Context mContext;
    /**
     * Being concurrent, the map can be read by callers while task observers write to it. It
     * rejects null values, which is why onNext skips null entities.
     */
    private Map<String, KnowledgeEntity> mCache = new ConcurrentHashMap<>();

    private TagManager() {
    }

    /**
     * Get single instance
     *
     * @return instance
     */
    public static TagManager getInstance(Context context) {
        // Lock-free fast path that relies on sInstance being volatile.
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (sLock) {
            if (sInstance == null) {
                // The context from the first call is kept. Contexts passed on later calls are
                // ignored.
                sInstance = new TagManager(context);
            }
        }

        return sInstance;
    }

    private TagManager(Context context) {
        mContext = context;
    }

    /**
     * 从网络和本地获取Tags信息
     *
     * @param accessId  资源ID(ccid)
     * @param type      具体类型
     * @param group    资源类型(knowledge)
     * @param callback  请求回调
     */
    public void queryTagsAsync(final String accessId, final String type, final String group,
           final Callback<KnowledgeEntity> callback) {
        String tagKey = TagHelper.makeTagKey(accessId, type, group);
        Log.v(TAG, "Query tags, tag key:" + tagKey);
        KnowledgeEntity tags = mCache.get(tagKey);
        if (tags != null) {
            callback.onSuccess(tags);
            return;
        }

        // type must be non-null. It is lower-cased only for the task, while the cache key above
        // was built from the value as given.
        LoadTagsTask task = new LoadTagsTask(mContext, accessId, type.toLowerCase(), group);
        task.execute(new Observer<KnowledgeEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The callback gets an error with no message, whatever kind of failure occurred.
                callback.onError("");

                if (e instanceof RealmException) {

                } else {
                    if (e instanceof IOException) {
                    }
                }
            }

            @Override
            public void onNext(KnowledgeEntity entity) {
                if (entity != null) {
                    // A null entity is not cached, so the next query runs the task again, but this
                    // caller still receives the null.
                    mCache.put(tagKey, entity);
                }
                callback.onSuccess(entity);
            }

        });
    }

    /**
     * 获取指定课程的知识点信息
     */
    public void queryTagsKnowledgeAsync(final String accessId, final String courseId, final Callback<KnowledgeEntity> callback) {
        // The course id is passed as the group, with the type fixed to knowledge.
        queryTagsAsync(accessId, "knowledge", courseId, callback);
    }

}
