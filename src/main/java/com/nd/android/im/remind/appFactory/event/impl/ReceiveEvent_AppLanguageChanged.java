/*
 * On an app language change event, releases AlarmDialogManager for the given context and returns
 * null. RemindComponent sets the dialogs up again only on login or after async start.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_AppLanguageChanged extends ReceiveEvent_Base{
    private static final String Event_App_Language_Changed = "event_app_language_changed";

    private static final String Function_Name = "onReceiveAppLanguageChanged" ;

    public ReceiveEvent_AppLanguageChanged() {
        // The dispatch key is the method name onReceiveAppLanguageChanged, not the event name.
        super(Event_App_Language_Changed, Function_Name, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {
        return onReceiveAppLanguageChanged(context, param);
    }

    private MapScriptable onReceiveAppLanguageChanged(Context context, MapScriptable param){
        AlarmDialogManager.INSTANCE.release(context);

        return null;
    }
}
