/*
 * Eagerly created singleton that passes each alarm change to every registered
 * IAlarmChangeListener, in the order the listeners were added.
 */
package com.nd.android.im.remind.appFactory.event;

import java.util.ArrayList;
import java.util.List;

public class AlarmDispatchFactory {
    private static AlarmDispatchFactory ourInstance = new AlarmDispatchFactory();

    public static AlarmDispatchFactory getInstance() {
        return ourInstance;
    }

    private AlarmDispatchFactory() {
    }

    private List<IAlarmChangeListener> mListener = new ArrayList<>();

    /**
     * A listener already present by equals is ignored, so it is called at most once per change.
     */
    public void addListener(IAlarmChangeListener listener){
        if (mListener.contains(listener)){
            return ;
        }

        mListener.add(listener);
    }

    public void removeListener(IAlarmChangeListener listener){
        if (!mListener.contains(listener)){
            return ;
        }

        mListener.remove(listener);
    }

    public void onAlarmChanged(String id, DispatchAlarmChanged alarmChanged){
        // Listeners must not add or remove listeners inside the callback, because the for-each
        // over an ArrayList would throw ConcurrentModificationException.
        for (IAlarmChangeListener listener : mListener){
            listener.onAlarmChanged(id, alarmChanged);
        }
    }

    public void clear(){
        mListener.clear();
    }
}
