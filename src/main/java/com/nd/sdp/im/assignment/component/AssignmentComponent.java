/*
 * The app-factory component that serves as the entry point for the assignment feature. Its
 * lifecycle hooks prepare and tear down AssignmentManager and AssignmentEventFactory. Incoming
 * events go to the event factory when it knows the name. Page jumps go to CompPageFactory. Login
 * and logout events are first passed to the base class.
 */
package com.nd.sdp.im.assignment.component;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.assignment.component.event.AssignmentEventFactory;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SendInterceptor;

public class AssignmentComponent extends ComponentBase implements SendInterceptor {
    public static final String TAG = "AssignmentComponent";

    @Override
    public void onInit() {
        Logger.w(TAG, "onInit");
    }

    @Override
    public void afterInit() {
        Logger.w(TAG, "afterInit");
        // The default of "" means a missing property reads as an empty string, so equals cannot
        // throw. Only the exact value "false" registers events eagerly; any other value, or no
        // value, skips the registration here.
        String lazy_init_android = getComponentConfigBean().getProperty("lazy_init_android", "");
        if (lazy_init_android.equals("false")) {
            AssignmentEventFactory.getInstance().registerDefaultEvent(getContext(), getId());
        }

        // This runs whatever the lazy-init flag says, so the data provider is registered on every
        // start.
        AssignmentManager.getInstance().registerDataProvider();
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable parameter) {
        // An empty or null event name skips the factory lookup and goes straight to the base
        // class.
        if (!TextUtils.isEmpty(eventName)) {
            Logger.d(TAG, "receiveEvent:" + eventName);
            // The factory keys its handlers by method name, so this matches names such as "create"
            // rather than the event's broadcast name.
            if (AssignmentEventFactory.getInstance().containsEvent(eventName)) {
                return AssignmentEventFactory.getInstance().onReceiveEvent(context, eventName, parameter);
            }
        }

        return super.receiveEvent(context, eventName, parameter);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Logger.d(TAG, "go page:" + pageUri.getPageName());
        CompPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }

    @Override
    public void onDestroy() {
        AssignmentManager.getInstance().onDestroy();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        return null;
    }

    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public void logOutEvent(MapScriptable parameter) {
        // The base logout handling runs first, then the manager is told to clear its state.
        super.logOutEvent(parameter);
        AssignmentManager.getInstance().onLogout();
    }

    @Override
    public void loginEvent(MapScriptable parameter) {
        super.loginEvent(parameter);
    }
}
