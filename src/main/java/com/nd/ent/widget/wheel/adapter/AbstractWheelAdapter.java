/*
 * Base of a wheel's item source: subclasses supply the count, the item views and the styling, and
 * the registered DataSetObservers are called here when a subclass reports its data changed or
 * invalidated.
 */
package com.nd.ent.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a wheel: their count, their views, and the observers told when they change.
 */
public abstract class AbstractWheelAdapter {

    private final List<DataSetObserver> observers = new ArrayList<>();

    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    public abstract void setTextColor(int textColor);

    public abstract void setSelectedTextColor(int selectedTextColor);

    public abstract void setTextSize(int textSize);

    public abstract void setSelectedTextSize(int selectedTextSize);

    public abstract void setItemHeight(int itemHeight);

    public abstract void setCurrentIndex(int index);

    public abstract void setItemResource(int resId);

    /**
     * Returns no view unless a subclass overrides it.
     */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * An observer added twice is called twice; unregister removes one occurrence.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Subclasses call this after their items change; each observer's onChanged runs in
     * registration order.
     */
    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    protected void notifyDataInvalidatedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onInvalidated();
        }
    }
}
