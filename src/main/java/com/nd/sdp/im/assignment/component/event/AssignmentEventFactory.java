/*
 * Keeps one shared registry of IReceiveEvent handlers, keyed by method name. It registers them
 * with AppFactory under the component id. Incoming calls are dispatched to the matching handler.
 * registerDefaultEvent should run before registerEvent, because it records the component id that
 * later registrations reuse.
 */
package com.nd.sdp.im.assignment.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.receiveevent.IReceiveEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public final class AssignmentEventFactory {
    private static final String TAG = "AssignmentEventFactory";
    private static AssignmentEventFactory sInstance;

    /**
     * Keys are method names, not event names, so two handlers that share a method name cannot both
     * be held.
     */
    private Map<String, IReceiveEvent> mReceiveEvents = new HashMap<>();

    /**
     * Holds the id last passed to registerDefaultEvent; it is null before that call.
     */
    private String mComponentId;

    public static AssignmentEventFactory getInstance() {
        if (sInstance == null) {
            synchronized (AssignmentEventFactory.class) {
                if (sInstance == null) {
                    sInstance = new AssignmentEventFactory();
                }
            }
        }

        return sInstance;
    }

    private AssignmentEventFactory() {
        initEvent();
    }

    private void initEvent() {
        addReceiveEvent(new ReceiveEventCreateAssignment());
    }

    public void registerDefaultEvent(Context context, String componentId) {
        mComponentId = componentId;

        // A handler with an empty event name stays in the local map for dispatch but is not
        // registered with AppFactory.
        for (Map.Entry<String, IReceiveEvent> entry : mReceiveEvents.entrySet()) {
            IReceiveEvent receiveEvent = entry.getValue();
            if (!TextUtils.isEmpty(receiveEvent.getEventName())) {
                Logger.e("gshare", "registerDefaultEvent:"+ receiveEvent.getEventName());
                AppFactory.instance().registerEvent(context, receiveEvent.getEventName(), componentId, receiveEvent.getMethodName(), receiveEvent.isSyn());
            }
        }
    }

    public void registerEvent(Context context, IReceiveEvent mReceiveEvent) {
        if (context == null || mReceiveEvent == null) {
            return;
        }

        // A handler whose method name is already present is rejected, so nothing is registered
        // twice and the first handler wins.
        boolean addSuccess = addReceiveEvent(mReceiveEvent);
        if (!addSuccess) {
            return;
        }

        if (!TextUtils.isEmpty(mReceiveEvent.getEventName())) {
            AppFactory.instance().registerEvent(context, mReceiveEvent.getEventName(), mComponentId, mReceiveEvent.getMethodName(), mReceiveEvent.isSyn());
        }
    }

    private boolean addReceiveEvent(IReceiveEvent mReceiveEvent) {
        if (mReceiveEvents.containsKey(mReceiveEvent.getMethodName())) {
            return false;
        }

        mReceiveEvents.put(mReceiveEvent.getMethodName(), mReceiveEvent);
        return true;
    }

    public boolean containsEvent(String eventMethodName) {
        return mReceiveEvents.containsKey(eventMethodName);
    }

    public MapScriptable onReceiveEvent(Context context, String eventMethodName, MapScriptable parameter) {
        // Returns null for a null context, an empty name or an unknown name; the caller checks
        // containsEvent first.
        if (context == null || TextUtils.isEmpty(eventMethodName) || !mReceiveEvents.containsKey(eventMethodName)) {
            return null;
        }

        return mReceiveEvents.get(eventMethodName).onRecieveEvent(context, parameter);
    }
}
