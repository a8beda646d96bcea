package com.nd.pbl.pblcomponent.base;

import android.content.Context;

import com.nd.pbl.pblcomponent.alert.DailyComponent;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * The PBL component (com.nd.pbl.pblcomponent, the class that G_app_components names). Of its parts the tree holds
 * only the daily reminder: it registers the reminder's event and business at start, gives a signed-in user the
 * default reminder, and hands the reminder the events it receives.
 */
public class LifeComponent extends ComponentBase {
    private final DailyComponent mDaily = new DailyComponent();

    @Override
    public void onInit() {
        super.onInit();
        mDaily.registerEvent(getId());
    }

    @Override
    public void loginInEvent(MapScriptable mapScriptable) {
        super.loginInEvent(mapScriptable);
        mDaily.checkDefaultSetting(getId());
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
        return mDaily.receiveEvent(context, methodName, params);
    }
}
