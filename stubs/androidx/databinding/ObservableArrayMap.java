// Stand-in for androidx.databinding.ObservableArrayMap (the data-binding runtime is not served by Maven Central).
package androidx.databinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A map that tells its map callbacks which key was put or removed. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayMap<K, V> extends HashMap<K, V> implements ObservableMap<K, V> {
    // The library's ObservableArrayMap extends ArrayMap, but this stub extends HashMap, so the
    // order in which keys are iterated differs from the library's.
    private transient List<OnMapChangedCallback> mCallbacks;

    @Override
    public synchronized void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public V put(K key, V value) {
        V previous = super.put(key, value);
        notifyChange(key);
        return previous;
    }

    @Override
    public V remove(Object key) {
        boolean had = containsKey(key);
        V previous = super.remove(key);
        if (had) {
            notifyChange(key);
        }
        return previous;
    }

    @Override
    public void clear() {
        boolean had = !isEmpty();
        super.clear();
        if (had) {
            notifyChange(null);
        }
    }

    private void notifyChange(Object key) {
        List<OnMapChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null || mCallbacks.isEmpty()) {
                return;
            }
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnMapChangedCallback callback : callbacks) {
            callback.onMapChanged(this, key);
        }
    }
}
