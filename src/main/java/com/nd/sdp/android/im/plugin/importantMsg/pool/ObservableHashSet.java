/*
 * Set that notifies its observer after each add or remove that actually changes the contents;
 * duplicate adds and removals of absent elements stay silent, and clear, not overridden, notifies
 * nothing.
 */
package com.nd.sdp.android.im.plugin.importantMsg.pool;

import android.database.DataSetObserver;

import java.util.HashSet;

/**
 * 可监听的 Set
 */
class ObservableHashSet<E> extends HashSet<E> {

    private DataSetObserver mObserver;

    public ObservableHashSet(DataSetObserver observer) {
        mObserver = observer;
    }

    @Override
    public boolean add(E object) {
        boolean isAdded = super.add(object);
        if (isAdded) {
            mObserver.onChanged();
        }
        return isAdded;
    }

    @Override
    public boolean remove(Object object) {
        boolean isRemoved = super.remove(object);
        if (isRemoved) {
            mObserver.onChanged();
        }
        return isRemoved;
    }

}
