package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A part of the PBL component that registers events under the component's name and answers them.
 */
public abstract class EventReceiver {

    public abstract void registerEvent(String componentName);

    /** Registers the event for the component; it reaches receiveEvent under its own name. */
    protected void registerEvent(String componentName, String eventName) {
        AppFactory.instance().registerEvent(AppFactory.instance().getApplicationContext(), eventName, componentName,
                eventName, true);
    }

    public abstract MapScriptable receiveEvent(Context context, String eventName, MapScriptable info);
}
