// Stand-in for the maker's IM core SDK: a hash map that tells an observer of each change.
package com.nd.android.coresdk.common.rx;

import android.database.DataSetObserver;

import java.util.HashMap;
import java.util.Map;

public class ObservableHashMap<K, V> extends HashMap<K, V> {
    private final DataSetObserver mObserver;

    public ObservableHashMap(DataSetObserver observer) {
        mObserver = observer;
    }

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        changed();
        return old;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        super.putAll(m);
        changed();
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        changed();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }

    private void changed() {
        if (mObserver != null) {
            mObserver.onChanged();
        }
    }
}
