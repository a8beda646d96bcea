package com.nd.smartcan.appfactory.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A component of the app, created by AppFactory from G_app_components. It answers for its pages (goPage,
 * getPage, getFragment, goPageForResult) and for the events registered to it, whose handler is the
 * method named in registerEvent.
 */
public class ComponentBase {
    private String id;
    private Context context;
    private IConfigBean configBean;

    /** Called by AppFactory once, before onInit. */
    public final void attach(String id, Context context, IConfigBean configBean) {
        this.id = id;
        this.context = context;
        this.configBean = configBean;
    }

    public void onInit() {
    }

    public void afterInit() {
    }

    public void beforeInitByAsyn() {
    }

    public void afterInitByAsyn() {
    }

    public void onDestroy() {
    }

    public void goPage(Context context, PageUri pageUri) {
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public Fragment getFragment(Context context, PageUri pageUri) {
        return null;
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
    }

    public void loginEvent(MapScriptable mapScriptable) {
    }

    public void logOutEvent(MapScriptable mapScriptable) {
    }

    /** Called when the app comes back to the foreground; nothing by default. */
    public void onSwitchAppAsync(Context context, MapScriptable mapScriptable) {
    }

    /** Called when the network changes; nothing by default. */
    public void onNetWorkChange(MapScriptable mapScriptable) {
    }

    protected MapScriptable receiveEvent(SmcContext smcContext, String methodName, MapScriptable params) {
        return receiveEvent((Context) smcContext, methodName, params);
    }

    /** Calls this component's method methodName(Context, MapScriptable) or methodName(MapScriptable). */
    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable params) {
        try {
            for (Method method : getClass().getMethods()) {
                if (!method.getName().equals(methodName)) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object result;
                if (types.length == 2 && types[0].isAssignableFrom(Context.class) && types[1] == MapScriptable.class) {
                    result = method.invoke(this, context, params);
                } else if (types.length == 1 && types[0] == MapScriptable.class) {
                    result = method.invoke(this, params);
                } else {
                    continue;
                }
                return result instanceof MapScriptable ? (MapScriptable) result : null;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        }
        return null;
    }

    /** Delivers an event to this component: AppFactory's entry to the protected receiveEvent. */
    public final MapScriptable dispatchEvent(SmcContext smcContext, String methodName, MapScriptable params) {
        return receiveEvent(smcContext, methodName, params);
    }

    public String getId() {
        return id;
    }

    public Context getContext() {
        return context;
    }

    public IConfigBean getComponentConfigBean() {
        return configBean;
    }

    public String getProperty(String key, String defaultValue) {
        return configBean.getProperty(key, defaultValue);
    }

    public boolean getPropertyBool(String key, boolean defaultValue) {
        return configBean.getPropertyBool(key, defaultValue);
    }

    public int getPropertyInt(String key, int defaultValue) {
        return configBean.getPropertyInt(key, defaultValue);
    }

    /** After a user signs in (the newer name of loginEvent that most components override). */
    public void loginInEvent(MapScriptable mapScriptable) {
    }

    /** The app's environment, as G_app_app's "env" names it. */
    public String getEnvironment() {
        return AppFactory.instance().getEnvironment("env");
    }
}
