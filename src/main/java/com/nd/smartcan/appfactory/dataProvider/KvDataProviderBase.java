package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider's observer bookkeeping: notifyChange tells every observer of the key the new value.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
    private final List<Object[]> observers = new ArrayList<>();

    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        synchronized (observers) {
            observers.add(new Object[]{key, observer});
        }
    }

    @Override
    public void removeObserver(IKvDataObserver observer) {
        synchronized (observers) {
            for (int i = observers.size() - 1; i >= 0; i--) {
                if (observers.get(i)[1] == observer) {
                    observers.remove(i);
                }
            }
        }
    }

    public void notifyChange(String key, String value) {
        List<IKvDataObserver> targets = new ArrayList<>();
        synchronized (observers) {
            for (Object[] entry : observers) {
                if (entry[0] == null ? key == null : entry[0].equals(key)) {
                    targets.add((IKvDataObserver) entry[1]);
                }
            }
        }
        for (IKvDataObserver observer : targets) {
            observer.onChange(this, key, value);
        }
    }
}
