// Stand-in for androidx.databinding.ObservableArrayList (the data-binding runtime is not served by Maven Central).
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An ArrayList that tells its list callbacks which range was inserted, removed or changed. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final int CHANGED = 0;
    private static final int INSERTED = 1;
    private static final int REMOVED = 2;
    private transient List<OnListChangedCallback> mCallbacks;

    @Override
    public synchronized void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mCallbacks == null) {
            mCallbacks = new ArrayList<>();
        }
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> callback) {
        if (mCallbacks != null) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notify(INSERTED, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notify(INSERTED, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            notify(INSERTED, start, size() - start);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(index, collection);
        if (added) {
            notify(INSERTED, index, size() - start);
        }
        return added;
    }

    @Override
    public void clear() {
        int count = size();
        super.clear();
        if (count != 0) {
            notify(REMOVED, 0, count);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notify(REMOVED, index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T previous = super.set(index, object);
        notify(CHANGED, index, 1);
        return previous;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notify(REMOVED, fromIndex, toIndex - fromIndex);
    }

    private void notify(int what, int start, int count) {
        List<OnListChangedCallback> callbacks;
        synchronized (this) {
            if (mCallbacks == null || mCallbacks.isEmpty()) {
                return;
            }
            // Copying the list means a callback that another callback removes during this round is
            // still called in this round. The library's ListChangeRegistry instead skips callbacks
            // removed mid-notification.
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnListChangedCallback callback : callbacks) {
            if (what == INSERTED) {
                callback.onItemRangeInserted(this, start, count);
            } else if (what == REMOVED) {
                callback.onItemRangeRemoved(this, start, count);
            } else {
                callback.onItemRangeChanged(this, start, count);
            }
        }
    }
}
