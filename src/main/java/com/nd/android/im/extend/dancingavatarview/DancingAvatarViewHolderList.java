/*
 * Keyed registry of dancing-avatar view holders, shared as a single instance obtained through
 * Instance.get. On a change the map's DataSetObserver copies its values and sorts them ascending
 * by priority, then by sub-priority. It then pushes that list to a BehaviorSubject. Subscribers
 * get the current sorted list when they subscribe and a new one after each change. clear empties
 * the map, completes the subject and replaces it with a fresh one.
 */
package com.nd.android.im.extend.dancingavatarview;

import android.database.DataSetObserver;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.rx.ObservableHashMap;
import com.nd.android.coresdk.common.singleInstanceInterface.Clearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 飞动头像订阅列表
 * <p>
 * 里面存放有序的view
 * </p>
 *
 */
public class DancingAvatarViewHolderList implements Clearable {

    /**
     * A BehaviorSubject replays its latest list to each new subscriber.
     */
    private BehaviorSubject<List<IDancingAvatarViewHolder>> mListPublishSubject = BehaviorSubject.create();

    private DataSetObserver mCallBack = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Copies the values so each emitted list is unaffected by later map changes.
            ArrayList<IDancingAvatarViewHolder> list = new ArrayList<>(mMap.values());
            Collections.sort(list, mComparator);
            mListPublishSubject.onNext(list);
        }
    };
    /**
     * mCallBack is declared above so it is already set when passed to the map here.
     */
    final private ExObservableHashMap mMap = new ExObservableHashMap(mCallBack);
    /**
     * Ascending order puts the highest priority last; e.g. priorities 1 and 3 sort 3 last, and
     * equal priorities with sub-priorities 2 and 5 sort 5 last.
     */
    private Comparator<IDancingAvatarViewHolder> mComparator = new Comparator<IDancingAvatarViewHolder>() {
        @Override
        public int compare(IDancingAvatarViewHolder holder1, IDancingAvatarViewHolder holder2) {
            // 先比较优先级，再比较子优先级（优先级大的在后面）
            if (holder1.getPriority() > holder2.getPriority()) {
                return 1;
            } else if (holder1.getPriority() < holder2.getPriority()) {
                return -1;
            } else if (holder1.getSubPriority() > holder2.getSubPriority()) {
                return 1;
            } else if (holder1.getSubPriority() < holder2.getSubPriority()) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * 获取单例
     */
    public static DancingAvatarViewHolderList getInstance() {
        return Instance.get(DancingAvatarViewHolderList.class);
    }

    class ExObservableHashMap extends ObservableHashMap<String, IDancingAvatarViewHolder> {

        private final DataSetObserver mDataSetObserver;

        public ExObservableHashMap(DataSetObserver observer) {
            super(observer);

            mDataSetObserver = observer;
        }

        public void removeAll(List<String> keyList) {
            if (keyList == null) {
                return;
            }
            for (String key : keyList) {
                super.remove(key);
            }
            // Called once after the loop, so a sorted list is published even for an empty key
            // list.
            mDataSetObserver.onChanged();
        }
    }

    /**
     * 添加单个VIew
     *
     * @param key      view的key
     * @param viewHolder view
     */
    public boolean add(String key, IDancingAvatarViewHolder viewHolder) {
        // A null key or holder is rejected with false; an existing key has its holder replaced.
        if ((key == null) || (viewHolder == null)) {
            return false;
        }
        mMap.put(key, viewHolder);
        return true;
    }

    /**
     * 删除指定的key以及对应的view
     *
     * @param key 要删除的view的key
     */
    public void remove(String key) {
        if (key == null) {
            return;
        }
        mMap.remove(key);
    }

    /**
     * 添加多个view
     *
     * @param map 要添加的view组合
     */
    public void addAll(Map<String, IDancingAvatarViewHolder> map) {
        if (map == null) {
            return;
        }
        mMap.putAll(map);
    }

    /**
     * 删除多个view
     *
     * @param keyList 要删除的view组合
     */
    public void removeAll(List<String> keyList) {
        if (keyList == null) {
            return;
        }
        mMap.removeAll(keyList);
    }

    /**
     * 获取所有view的订阅者
     *
     * @return 列表订阅者
     */
    public Observable<List<IDancingAvatarViewHolder>> getViewObservable() {
        // Exposed as a plain Observable so callers cannot push lists themselves.
        return mListPublishSubject.asObservable();
    }

    @Override
    public void clear() {
        mMap.clear();

        // Completes the streams of current subscribers; the new subject starts with no list to
        // replay, and earlier subscribers see no later changes.
        mListPublishSubject.onCompleted();
        mListPublishSubject = BehaviorSubject.create();
    }
}
