/*
 * Connects the reminder feature to the host component framework. Page requests go to
 * ComponentPageFactory, named events go to ReceiveEventFactory, and session events start or stop
 * the reminder services. afterInitByAsyn registers the event handlers and, if a user is already
 * signed in, sets up the alarm dialogs and RemindManager. loginEvent repeats that setup for a
 * later sign-in, and logOutEvent tears it down.
 */
package com.nd.android.im.remind.appFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.appFactory.event.ReceiveEventFactory;
import com.nd.android.im.remind.appFactory.event.impl.ReceiveEvent_PaymentResult;
import com.nd.android.im.remind.appFactory.page.ComponentPageFactory;
import com.nd.android.im.remind.sdk.basicService.AlarmSynchronizer;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.security.SendInterceptor;

import rx.Subscription;

public class RemindComponent extends ComponentBase implements SendInterceptor {
    private static final String TAG = "REMIND_BUSINESS_COMP";
    private Subscription mSubscription = null;

    @Override
    public boolean intercept() {
        return false;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // A null uri is ignored here, while getPage and goPageForResult pass their uri straight
        // on.
        if (pageUri == null) {
            return;
        }

        ComponentPageFactory.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return ComponentPageFactory.getInstance().getPage(context, pageUri);
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {
        ComponentPageFactory.getInstance().goPageForResult(this.getContext(), uri, listener);
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        super.loginEvent(mapScriptable);
        Log.v(TAG, "loginEvent");
        // getUid returns 0 for a null map, an empty map or a map without uid, so such logins skip
        // setup. A uid that is not a number makes Long.parseLong throw NumberFormatException out
        // of this method.
        if (getUid(mapScriptable) <=0 ){
            return ;
        }
        // Dialogs are set up before RemindManager.init, the same order afterInitByAsyn uses.
        AlarmDialogManager.INSTANCE.init(this.getContext());
        initRemindManager();
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        super.logOutEvent(mapScriptable);
        Log.v(TAG, "logOutEvent");
        // The manager logs out first, then the dialogs are released and the synchronizer is told
        // of the logout.
        RemindManager.getInstance().logout();
        AlarmDialogManager.INSTANCE.release(this.getContext());
        AlarmSynchronizer.getInstance().onLogout();
    }

    private void initRemindManager(){
        RemindManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        Log.v(TAG, "afterInitByAsyn");
        Context context = this.getContext();
        // This overload stores the component id that the single-handler overload on the next call
        // reuses, so it must run first. Otherwise the payment handler would be registered under a
        // null id.
        ReceiveEventFactory.getInstance().registerEvent(context, this.getId());
        // The pay results of the payments that PaymentHandler starts.
        ReceiveEventFactory.getInstance().registerEvent(context, new ReceiveEvent_PaymentResult());
        // Unlike loginEvent, the signed-in check reads the current user from UCManager instead of
        // from an event map.
        if (UCManager.getInstance().getCurrentUserId() <= 0){
            return ;
        }
        AlarmDialogManager.INSTANCE.init(this.getContext());
        initRemindManager();
    }

    @Override
    public MapScriptable receiveEvent(Context context, String method,
            MapScriptable mapScriptable) {
        // An empty method falls back to the base class, and so does any method the factory does
        // not hold. The factory matches registered method names, not event names.
        if (TextUtils.isEmpty(method)) {
            return super.receiveEvent(context, method, mapScriptable);
        }

        if (ReceiveEventFactory.getInstance().containsEvent(method)){
            return ReceiveEventFactory.getInstance().onReceiveEvent(context, method, mapScriptable);
        }

        return super.receiveEvent(context, method, mapScriptable);
    }

    private long getUid(MapScriptable mapScriptable) {
        if (mapScriptable == null || mapScriptable.isEmpty()) {
            return 0;
        }

        long uid = 0;
        Object obj = mapScriptable.get("uid");
        if (obj == null) {
            return 0;
        }
        uid = Long.parseLong(obj.toString());
        return uid;
    }

}
