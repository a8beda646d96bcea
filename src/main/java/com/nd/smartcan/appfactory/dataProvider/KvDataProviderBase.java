package com.nd.smartcan.appfactory.dataProvider;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base of a component's key-value provider: it tells the observers of a key each new value of it;
 * onDestroy is called when its component goes.
 */
public abstract class KvDataProviderBase implements IKvDataProvider {
    private final List<Map.Entry<String, IKvDataObserver>> observers = new CopyOnWriteArrayList<>();

    public void onDestroy() {
    }

    @Override
    public void addObserver(String key, IKvDataObserver observer) {
        observers.add(new AbstractMap.SimpleImmutableEntry<>(key, observer));
    }

    @Override
    public void removeObserver(IKvDataObserver observer) {
        for (Map.Entry<String, IKvDataObserver> entry : observers) {
            if (entry.getValue() == observer) {
                observers.remove(entry);
            }
        }
    }

    /** Tells the observers of the key its new value. */
    public void notifyChange(String key, String value) {
        List<IKvDataObserver> told = new ArrayList<>();
        for (Map.Entry<String, IKvDataObserver> entry : observers) {
            if (entry.getKey().equals(key)) {
                told.add(entry.getValue());
            }
        }
        for (IKvDataObserver observer : told) {
            observer.onChange(this, key, value);
        }
    }
}
