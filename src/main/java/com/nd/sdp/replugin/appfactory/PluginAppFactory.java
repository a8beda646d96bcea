package com.nd.sdp.replugin.appfactory;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.BasePageFragment;
import androidx.core.app.PageFragmentCallback;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * The enum Plugin app factory.
 */
public enum PluginAppFactory {
    /**
     * Single-element enum, so there is exactly one instance per class loader, and serialization
     * keeps that single instance.
     */
    INSTANCE;

    /**
     * Returns the given context unchanged for both plugin and host, so behaviour is the same until
     * a fetcher is set.
     */
    private IContextFetcher mContextFetcher = new IContextFetcher(){
        @Override
        public Context fetchPlugin(Context context) {
            return context;
        }

        @Override
        public Context fetchHost(Context context) {
            return context;
        }
    };

    public void setContextFetcher(IContextFetcher contextFetcher) {
        // Passing null makes every later call that goes through the fetcher throw
        // NullPointerException.
        mContextFetcher = contextFetcher;
    }

    /**
     * Trigger event.
     *
     * @param context   the context
     * @param eventName the event name
     * @param params    the params
     */
    public void triggerEvent(Context context, String eventName, MapScriptable params) {
        Context hostContext = mContextFetcher.fetchHost(context);
        AppFactory.instance().getIApfEvent().triggerEvent(hostContext, eventName, params);
    }

    /**
     * Go page for result.
     *
     * @param activity    the activity
     * @param cmpName     the cmp name
     * @param requestCode the request code
     * @param url         the url
     */
    public void goPageForResult(final Activity activity, String cmpName, final int requestCode, String url) {
        // The listener carries the caller's activity and request code, so the target component can
        // start its page for result on that activity.
        AppFactory.instance().getComponent(cmpName).goPageForResult(new PageUri(url), new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }

    public Context fetchPluginContext(Context context) {
        // Uses whatever fetcher was set last; by default it is the same context passed in.
        return mContextFetcher.fetchPlugin(context);
    }

    public void setPageFragmentCallback(Class<? extends PageFragmentCallback> callback) {
        // The class is set statically on BasePageFragment, so it applies to every page fragment
        // from then on, not just one.
        BasePageFragment.setPageFragmentCallbackClass(callback);
    }
}
