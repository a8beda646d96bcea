package com.nd.smartcan.appfactory.defaultfactorybusiness;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The shell's own component (id {@value #ID}) that tells every component of the build of a sign-in
 * (loginEvent and its newer name loginInEvent) or a sign-out (logOutEvent).
 */
public class SystemEventCom extends ComponentBase {
    public static final String ID = "KEY_APP_FACTORY_SystemEventCom_ID";

    public void sentLoginEvent(Context context, MapScriptable params) {
        for (ComponentBase component : AppFactory.instance().getComponents()) {
            component.loginEvent(params);
            component.loginInEvent(params);
        }
    }

    public void sentLogOutEvent(Context context, MapScriptable params) {
        for (ComponentBase component : AppFactory.instance().getComponents()) {
            component.logOutEvent(params);
        }
    }
}
