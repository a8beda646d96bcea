/*
 * Keeps per-exam answer-time records in one shared-preferences entry: a HashMap from a
 * caller-chosen key to the JSON text of an ExamAnswerTimeInfo, stored under the fixed KEY. Each
 * write reads the whole map, replaces one entry and saves the whole map back, so updateCacheSync
 * is synchronized to stop two writers from losing each other's entry. The async methods run that
 * same write on an RxJava io thread and log the outcome on the main thread, and
 * getExamAnswerTimeInfoCache turns one entry back into an object or returns null.
 */
package com.nd.slp.student.exam.cache;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.exam.vm.ExamAnswerTimeInfo;

import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用户用时缓存
 */

public class UserExamTimeUseCache {

    private static final String TAG = "UserExamTimeUseCache";

    private static final String CACHE_NAME = "slp_exam_time_use_cache";

    private static final String KEY = "slp_exam_time_use_key";

    /**
     * One Jackson mapper is shared by every call, both to write entries as JSON and to read them
     * back.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Built when the class loads, so the application context must already be set by then; the
     * stored value is a raw HashMap.
     */
    private static final SharedPrefCache<String, HashMap> cache = new SharedPrefCache<>(AppContextUtil.getContext(), CACHE_NAME, HashMap.class);

    private static HashMap getCache() {
        return cache.get(KEY);
    }

    private static void setCache(HashMap map) {
        cache.put(KEY, map);
    }

    /**
     * 同步更新缓存(最好不要在MainThread使用)
     *
     * @param key                缓存的keyId
     * @param examAnswerTimeInfo 需要缓存的对象
     */
    public static synchronized void updateCacheSync(String key, ExamAnswerTimeInfo examAnswerTimeInfo) {

        // 取出所有缓存
        HashMap map = getCache();
        // Nothing has been stored before the first write, so a new map is started.
        if (map == null) {
            map = new HashMap();
        }

        // 将对象转成字符串
        String result = null;
        // If serialization fails, result stays null and the key is still stored with a null value,
        // which later reads treat as absent.
        try {
            result = mapper.writeValueAsString(examAnswerTimeInfo);
        } catch (JsonProcessingException e) {
            Log.d(TAG, e.getMessage());
        }

        // 更新到Map中
        map.put(key, result);

        // 重新保存
        setCache(map);
    }

    /**
     * 耗时操作异步更新缓存
     *
     * @param key                缓存的keyId
     * @param examAnswerTimeInfo 需要缓存的对象
     */
    public static void updateCacheAsync(final String key, final ExamAnswerTimeInfo examAnswerTimeInfo) {

        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                updateCacheSync(key, examAnswerTimeInfo);

                // Only onNext is emitted. The success message is logged on the main thread, and
                // the error action logs anything that reaches onError.
                subscriber.onNext("update cache success...");
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        Log.d(TAG, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, throwable.toString());
                    }
                });
    }

    /**
     * 异步方式清空缓存
     *
     * @param key 对应的缓存id
     */
    public static void cleanCacheAsync(final String key) {

        // Writing a null object stores the JSON text null, and reading that back with Jackson
        // yields null, so the entry reads as absent.
        updateCacheAsync(key, null);
    }

    /**
     * 获取缓存(最好不要在MainThread使用)
     *
     * @param key 缓存keyId
     * @return {ExamAnswerTimeInfo}
     */
    public static ExamAnswerTimeInfo getExamAnswerTimeInfoCache(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // 取出所有缓存
        HashMap map = getCache();
        if (map == null) {
            return null;
        }

        // 取出单个缓存
        String value = (String) map.get(key);
        // Covers a key missing from the map as well as an empty or null stored value; both return
        // null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        ExamAnswerTimeInfo examAnswerTimeInfo = null;
        try {
            // A parse failure is logged and null is returned, the same result as a missing entry.
            examAnswerTimeInfo = mapper.readValue(value, ExamAnswerTimeInfo.class);
        } catch (IOException e) {
            Log.d(TAG, e.getMessage());
        }

        return examAnswerTimeInfo;
    }
}
