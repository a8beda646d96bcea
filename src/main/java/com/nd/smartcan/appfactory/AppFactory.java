package com.nd.smartcan.appfactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.generate.G_app_app;
import com.nd.smartcan.appfactory.generate.G_app_components;
import com.nd.smartcan.appfactory.generate.G_app_routes;
import com.nd.smartcan.appfactory.generate.G_app_service;
import com.nd.smartcan.appfactory.generate.G_zhCN_pages_pages;
import com.nd.smartcan.appfactory.js.CommonDialogModule;
import com.nd.smartcan.appfactory.js.SysModule;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.log4j2.Log4j2LogConfigurator;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app shell. It reads the generated tables, creates the components that G_app_components names and
 * the build holds, hands each its G_app_service settings, routes page addresses (and the G_app_routes
 * aliases) to the components, and delivers events to the component methods registered for them.
 * <p>
 * The setting {@value #SERVER_SETTING} (a system property), when set to a base URL such as
 * http://127.0.0.1:8080, points every http(s) service URL of G_app_service at that server, with the
 * original host as the first path segment: https://cs.example/v0.1/ becomes http://127.0.0.1:8080/cs.example/v0.1/.
 */
public class AppFactory {
    public static final String SERVER_SETTING = "app.server";
    private static final String TAG = "AppFactory";
    private static final AppFactory INSTANCE = new AppFactory();

    private Application application;
    private Handler uiHandler;
    private Map<String, Object> app = Collections.emptyMap();
    private Map<String, Object> pages = Collections.emptyMap();
    private Map<String, Object> routes = Collections.emptyMap();
    private final Map<String, ConfigBean> settings = new HashMap<>();
    private final Map<String, ComponentBase> components = new LinkedHashMap<>();
    private final Map<String, List<String[]>> events = new HashMap<>();
    private final ConfigManager configManager = new ConfigManager();
    private Activity currentActivity;
    private final ActivityTracker activityTracker = new ActivityTracker();

    public static AppFactory instance() {
        return INSTANCE;
    }

    /** Reads the tables and creates, then initialises, every component of the build. */
    public synchronized void init(Application application) {
        this.application = application;
        uiHandler = new Handler(Looper.getMainLooper());
        application.unregisterActivityLifecycleCallbacks(activityTracker);
        application.registerActivityLifecycleCallbacks(activityTracker);
        app = new G_app_app().createMap();
        pages = new G_zhCN_pages_pages().createMap();
        routes = new G_app_routes().createMap();
        Log4j2LogConfigurator logConfigurator = new Log4j2LogConfigurator();
        logConfigurator.canConfigure(true);
        logConfigurator.configure();
        registerJsModule(SysModule.MODULE_NAME, new SysModule());
        registerJsModule(CommonDialogModule.MODULE_NAME, new CommonDialogModule());
        String server = System.getProperty(SERVER_SETTING);
        settings.clear();
        for (Object entry : new G_app_service().createList()) {
            Map<String, Object> service = (Map<String, Object>) entry;
            Object properties = service.get("properties");
            Map<String, Object> values = properties instanceof Map ? new LinkedHashMap<>((Map<String, Object>) properties) : new LinkedHashMap<>();
            if (server != null) {
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    if (value.getValue() instanceof String) {
                        value.setValue(((String) value.getValue()).replaceFirst("^https?://", server + "/"));
                    }
                }
            }
            settings.put(componentId(service), new ConfigBean(values));
        }
        components.clear();
        events.clear();
        for (Object entry : new G_app_components().createList()) {
            Map<String, Object> component = (Map<String, Object>) entry;
            Object android = component.get("native-android");
            String className = android instanceof Map ? (String) ((Map<String, Object>) android).get("class") : null;
            if (className == null || className.isEmpty()) {
                continue;
            }
            Class<?> type;
            try {
                type = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "not in the build: " + className);
                continue;
            }
            try {
                ComponentBase instance = (ComponentBase) type.getDeclaredConstructor().newInstance();
                String id = componentId(component);
                instance.attach(id, application, configManager.getComponentConfigBean(id));
                components.put(id, instance);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + className, e);
            }
        }
        SystemEventCom systemEvents = new SystemEventCom();
        systemEvents.attach(SystemEventCom.ID, application, configManager.getComponentConfigBean(SystemEventCom.ID));
        components.put(SystemEventCom.ID, systemEvents);
        // Components register their RxJava 1 hooks in onInit, which RxJava 1 takes only once: a second init
        // (the app started again in the same process) begins with none registered.
        rx.plugins.RxJavaPlugins rxPlugins = rx.plugins.RxJavaPlugins.getInstance();
        rxPlugins.reset();
        for (ComponentBase component : components.values()) {
            // An error that a thread of the earlier start reports after the reset installs RxJava 1's own
            // default handler (an anonymous class of RxJavaPlugins), which would refuse the component's.
            if (rxPlugins.getErrorHandler().getClass().getEnclosingClass() == rx.plugins.RxJavaPlugins.class) {
                rxPlugins.reset();
            }
            component.onInit();
        }
        for (ComponentBase component : components.values()) {
            component.afterInit();
        }
        for (ComponentBase component : components.values()) {
            component.beforeInitByAsyn();
            component.afterInitByAsyn();
        }
    }

    private static String componentId(Map<String, Object> entry) {
        Map<String, Object> component = (Map<String, Object>) entry.get("component");
        return component.get("namespace") + "." + component.get("name");
    }

    public Context getApplicationContext() {
        return application;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public Context getCurrentActivityContext() {
        return currentActivity;
    }

    public File getDataDir() {
        return application.getFilesDir();
    }

    public IConfigManager getConfigManager() {
        return configManager;
    }

    /** A value of G_app_app, such as "appid" or "env". */
    public String getEnvironment(String key) {
        return getEnvironment(key, null);
    }

    public String getEnvironment(String key, String defaultValue) {
        Object value = app.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /** The pages table (G_zhCN_pages_pages), keyed by page id. */
    public Map<String, Object> getPages() {
        return pages;
    }

    public ComponentBase getComponent(String componentId) {
        return components.get(componentId);
    }

    public boolean componentExist(String componentId) {
        return components.containsKey(componentId);
    }

    public AppFactory getIApfApplication() {
        return this;
    }

    public AppFactory getIApfPage() {
        return this;
    }

    public AppFactory getIApfEvent() {
        return this;
    }

    public AppFactory getIApfComponent() {
        return this;
    }

    /** The address a G_app_routes alias stands for, with the alias's parameters added; others, and aliases to web pages, unchanged. */
    public PageUri resolve(PageUri pageUri) {
        String url = pageUri.getPageUrl();
        int query = url.indexOf('?');
        Object target = routes.get(query < 0 ? url : url.substring(0, query));
        if (!(target instanceof String) || ((String) target).isEmpty()) {
            return pageUri;
        }
        PageUri resolved = new PageUri((String) target);
        if (!"cmp".equals(resolved.getProtocol())) {
            // An alias to a web (online://) page: the app holds no web host, so the native page stands.
            return pageUri;
        }
        for (Map.Entry<String, String> param : pageUri.getParam().entrySet()) {
            resolved.setParam(param.getKey(), param.getValue());
        }
        return resolved;
    }

    public boolean urlAvailable(String url) {
        PageUri pageUri = resolve(new PageUri(url));
        return "cmp".equals(pageUri.getProtocol()) && components.containsKey(pageUri.getPlugin());
    }

    public void goPage(Context context, String url) {
        goPage(context, new PageUri(url));
    }

    /** Opens a page: a web address in slp-sdk's web page; a component with its own goPage opens it; else the Activity its getPage names. */
    public void goPage(Context context, PageUri pageUri) {
        PageUri resolved = resolve(pageUri);
        if (resolved.getProtocol().matches("https?")) {
            com.nd.sdp.slp.common.utils.AppFactoryUtils.goCommonWebActivity(context, resolved.getPageUrl());
            return;
        }
        ComponentBase component = components.get(resolved.getPlugin());
        if (!"cmp".equals(resolved.getProtocol()) || component == null) {
            Log.w(TAG, "no page for " + resolved);
            return;
        }
        // A component with a goPage of its own opens its pages itself (its getPage may already navigate).
        PageWrapper wrapper = ownsGoPage(component) ? null : component.getPage(context, resolved);
        if (wrapper == null) {
            component.goPage(pageContext(context), resolved);
            return;
        }
        Intent intent = pageIntent(context, wrapper, resolved);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The context a component opens its pages from: outside an Activity, pages start in a task of their own. */
    private static Context pageContext(Context context) {
        if (context instanceof Activity) {
            return context;
        }
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    private static boolean ownsGoPage(ComponentBase component) {
        try {
            return component.getClass().getMethod("goPage", Context.class, PageUri.class).getDeclaringClass() != ComponentBase.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        PageUri resolved = resolve(pageUri);
        ComponentBase component = components.get(resolved.getPlugin());
        if (component == null) {
            Log.w(TAG, "no page for " + resolved);
            return;
        }
        Activity activity = listener.getActivityContext();
        PageWrapper wrapper = component.getPage(activity, resolved);
        if (wrapper == null) {
            component.goPageForResult(resolved, listener);
        } else {
            activity.startActivityForResult(pageIntent(activity, wrapper, resolved), listener.getRequestCode());
        }
    }

    /** The page as a Fragment: the component's getFragment, else the Fragment class its getPage names. */
    public Fragment getFragment(Context context, PageUri pageUri) {
        PageUri resolved = resolve(pageUri);
        ComponentBase component = components.get(resolved.getPlugin());
        if (component == null) {
            return null;
        }
        Fragment fragment = component.getFragment(context, resolved);
        if (fragment != null) {
            return fragment;
        }
        PageWrapper wrapper = component.getPage(context, resolved);
        Class<?> type = wrapper == null ? null : pageClass(wrapper);
        if (type == null || !Fragment.class.isAssignableFrom(type)) {
            return null;
        }
        try {
            fragment = (Fragment) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
        Bundle arguments = new Bundle();
        for (Map.Entry<String, String> param : pageParams(wrapper, resolved).entrySet()) {
            arguments.putString(param.getKey(), param.getValue());
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The Intent of the Activity that the page's component names for it, or null when it names none. */
    public Intent getPageIntent(Context context, PageUri pageUri) {
        PageUri resolved = resolve(pageUri);
        ComponentBase component = components.get(resolved.getPlugin());
        PageWrapper wrapper = component == null ? null : component.getPage(context, resolved);
        return wrapper == null ? null : pageIntent(context, wrapper, resolved);
    }

    private static Class<?> pageClass(PageWrapper wrapper) {
        try {
            return Class.forName(wrapper.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Map<String, String> pageParams(PageWrapper wrapper, PageUri pageUri) {
        Map<String, String> params = new LinkedHashMap<>(pageUri.getParamHaveURLDecoder());
        params.putAll(wrapper.getParam());
        return params;
    }

    private static Intent pageIntent(Context context, PageWrapper wrapper, PageUri pageUri) {
        Intent intent = new Intent().setClassName(context, wrapper.getClassName());
        for (Map.Entry<String, String> param : pageParams(wrapper, pageUri).entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        return intent;
    }

    /** Registers componentId's method methodName(Context, MapScriptable) as a receiver of the event. */
    public void registerEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        synchronized (events) {
            List<String[]> receivers = events.get(eventName);
            if (receivers == null) {
                receivers = new ArrayList<>();
                events.put(eventName, receivers);
            }
            receivers.add(new String[]{componentId, methodName});
        }
    }

    public void unRegisterEvent(Context context, String eventName, String componentId, String methodName, boolean sync) {
        synchronized (events) {
            List<String[]> receivers = events.get(eventName);
            if (receivers != null) {
                for (int i = receivers.size() - 1; i >= 0; i--) {
                    if (receivers.get(i)[0].equals(componentId) && receivers.get(i)[1].equals(methodName)) {
                        receivers.remove(i);
                    }
                }
            }
        }
    }

    /** Delivers the event to each receiver now, and returns their answers. */
    public MapScriptable[] triggerEventSync(Context context, String eventName, MapScriptable params) {
        List<String[]> receivers;
        synchronized (events) {
            receivers = events.containsKey(eventName) ? new ArrayList<>(events.get(eventName)) : new ArrayList<String[]>();
        }
        List<MapScriptable> results = new ArrayList<>();
        for (String[] receiver : receivers) {
            ComponentBase component = components.get(receiver[0]);
            if (component != null) {
                MapScriptable result = component.dispatchEvent(new SmcContext(context, eventName), receiver[1], params);
                if (result != null) {
                    results.add(result);
                }
            }
        }
        return results.toArray(new MapScriptable[0]);
    }

    /** Delivers the event to each receiver on the main thread, after the caller returns. */
    public void triggerEvent(final Context context, final String eventName, final MapScriptable params) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                triggerEventSync(context, eventName, params);
            }
        });
    }

    public void triggerEventAsync(Context context, String eventName, MapScriptable params) {
        triggerEvent(context, eventName, params);
    }

    /** The language that the user picked for the app, or "default": the system's. */
    public String getAppLanguage() {
        return getAppLanguageType();
    }

    /** The component of the build with this id, or null when the build has none. */
    public ComponentBase getLazyComponentBase(String componentId) {
        return components.get(componentId);
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }

    private class ConfigManager implements IConfigManager {
        @Override
        public IConfigBean getComponentConfigBean(String componentId) {
            ConfigBean bean = settings.get(componentId);
            return bean == null ? new ConfigBean(Collections.<String, Object>emptyMap()) : bean;
        }

        @Override
        public IConfigBean getServiceBean(String componentId) {
            return getComponentConfigBean(componentId);
        }

        @Override
        public String getEnvironment(String key) {
            return AppFactory.this.getEnvironment(key);
        }

        @Override
        public IConfigBean getPageConfigBean(String pageUrl) {
            Object page = pages.get(pageUrl);
            Object properties = page instanceof Map ? ((Map<String, Object>) page).get("properties") : null;
            return new ConfigBean(properties instanceof Map ? (Map<String, Object>) properties : Collections.<String, Object>emptyMap());
        }

        @Override
        public ProtocolConstant.ENV_TYPE getEnvironment() {
            try {
                return ProtocolUtils.getEnvByKey(Integer.parseInt(AppFactory.this.getEnvironment("env")));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private static class ConfigBean implements IConfigBean {
        private final Map<String, Object> values;

        ConfigBean(Map<String, Object> values) {
            this.values = values;
        }

        @Override
        public String getProperty(String key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        }

        @Override
        public boolean getPropertyBool(String key, boolean defaultValue) {
            String value = getProperty(key, null);
            return "true".equalsIgnoreCase(value) || (!"false".equalsIgnoreCase(value) && defaultValue);
        }

        @Override
        public int getPropertyInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(getProperty(key, null));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        @Override
        public int getGroupItemCount(String group) {
            Object items = values.get(group);
            return items instanceof List ? ((List<?>) items).size() : 0;
        }

        @Override
        public String getProperty(String group, int index, String key) {
            Object item = index < getGroupItemCount(group) ? ((List<?>) values.get(group)).get(index) : null;
            Object value = item instanceof Map ? ((Map<?, ?>) item).get(key) : null;
            return value == null ? null : String.valueOf(value);
        }

        @Override
        public String getGroupProperty(String group, String key) {
            Object item = values.get(group);
            Object value = item instanceof Map ? ((Map<?, ?>) item).get(key) : null;
            return value == null ? null : String.valueOf(value);
        }
    }

    private final DataCenter dataCenter = new DataCenter();

    public List<ComponentBase> getComponents() {
        return new ArrayList<>(components.values());
    }

    public AppFactory getIApfData() {
        return this;
    }

    public IDataCenter getDataCenter() {
        return dataCenter;
    }

    /** Opens the page as goPage does; false when no component of the build answers for it. */
    public boolean goPageWithReturn(Context context, String url) {
        if (!urlAvailable(url)) {
            return false;
        }
        goPage(context, url);
        return true;
    }

    private static class DataCenter implements IDataCenter {
        private final Map<String, IKvDataProvider> providers = new HashMap<>();
        private final Map<String, IListDataProvider> listProviders = new HashMap<>();

        @Override
        public synchronized void addKvDataProvider(IKvDataProvider provider) {
            providers.put(provider.getProviderName(), provider);
        }

        @Override
        public synchronized IKvDataProvider getKvProvider(String providerName) {
            return providers.get(providerName);
        }

        @Override
        public synchronized List<IKvDataProvider> queryKvProviderByFilter(String filter) {
            List<IKvDataProvider> found = new ArrayList<>();
            for (IKvDataProvider provider : providers.values()) {
                List<String> filters = provider.getProviderFilter();
                if (filters != null && filters.contains(filter)) {
                    found.add(provider);
                }
            }
            return found;
        }

        @Override
        public synchronized void addListDataProvider(IListDataProvider provider) {
            listProviders.put(provider.getProviderName(), provider);
        }
    }

    public AppFactory getApfConfig() {
        return this;
    }

    public Context getContext() {
        return application;
    }

    /** Where the chosen language is kept; the update check (BuilderUtils) reads it there too. */
    private static final String LANGUAGE_PREFERENCES = "sp_usercenter";
    private static final String LANGUAGE_KEY = "local_config";

    /** The languages that G_app_app enables (language_enable), by name, with the text shown for each. */
    public JSONObject getAppSupportedLanguages() {
        JSONObject languages = new JSONObject();
        Object enabled = app.get("language_enable");
        Object list = app.get("language_list");
        if (enabled instanceof List && list instanceof List) {
            for (Object entry : (List<Object>) list) {
                Map<String, Object> language = (Map<String, Object>) entry;
                if (((List<Object>) enabled).contains(language.get("name"))) {
                    try {
                        languages.put(String.valueOf(language.get("name")), language.get("display"));
                    } catch (JSONException e) {
                        Log.w(TAG, e.getMessage());
                    }
                }
            }
        }
        return languages;
    }

    /** The language the user chose, such as "zh-CN", or "default" (the system's) when none is chosen. */
    public String getAppLanguageType() {
        return application.getSharedPreferences(LANGUAGE_PREFERENCES, Context.MODE_PRIVATE).getString(LANGUAGE_KEY, "default");
    }

    /** Keeps the chosen language; a new one is told to the components ("event_app_language_changed"). */
    public void setAppLanguageType(Context context, String languageType) {
        boolean changed = !languageType.equals(getAppLanguageType());
        context.getSharedPreferences(LANGUAGE_PREFERENCES, Context.MODE_PRIVATE).edit().putString(LANGUAGE_KEY, languageType).apply();
        if (changed) {
            triggerEvent(context, "event_app_language_changed", new MapScriptable());
        }
    }

    private final Map<String, Object> jsModules = new HashMap<>();

    public AppFactory getIApfJs() {
        return this;
    }

    /** Adds a native module for pages to call, under each name of its entry name ("sdp.uc,UC"). */
    public void injectJsModule(IJsModule module) {
        registerJsModule(module.getEntryName(), module);
    }

    private void registerJsModule(String entryName, Object module) {
        synchronized (jsModules) {
            for (String name : entryName.split(",")) {
                jsModules.put(name.trim(), module);
            }
        }
    }

    /**
     * The JS bridge: calls the @JsMethod method methodName of the module that pages know as moduleName,
     * with the page's context and parameters. A sync method's answer is returned; an async one answers
     * through the context. An unknown module or method fails through the context.
     */
    public Object callJsMethod(INativeContext context, String moduleName, String methodName, JSONObject param) {
        Object module;
        synchronized (jsModules) {
            module = jsModules.get(moduleName);
        }
        if (module != null) {
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(JsMethod.class)) {
                    try {
                        return method.invoke(module, context, param);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
        context.fail(ProtocolUtils.getErrorMessage(false, "no method " + moduleName + "." + methodName));
        return null;
    }

    /** The shell's work once a user has signed in; it has nothing of its own to load, and says so. */
    public void afterLogin(long uid, ILoaderListener listener) {
        listener.onStart();
        listener.onSuccess();
    }

    /** The data folder of a component, created when missing. */
    public String getDataDir(String componentId) {
        File dir = new File(application.getFilesDir(), componentId);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Whether an address is a page that a component of the build answers for. */
    public boolean isValidPageUrl(String url) {
        return url != null && urlAvailable(url);
    }

    /** The signed-in user's id (0 when no one is signed in). */
    public long getUid() {
        return com.nd.smartcan.accountclient.UCManager.getInstance().getCurrentUserId();
    }

    /** Whether the component is in the app; every component is created at start, so none is made on asking. */
    public boolean componentExist(String componentId, boolean create) {
        return componentExist(componentId);
    }

    /** The opener of a kind of page that is no component's: an HTML page shows in a web view fragment. */
    public com.nd.smartcan.appfactory.vm.ExtendResourceProtocol getProtocol(com.nd.smartcan.appfactory.keying.ProtocolConstant.TYPE_PROTOCOL type) {
        return (context, pageUri) -> com.nd.smartcan.appfactory.vm.WebPageFragment.newInstance(pageUri.getPageUrl());
    }
}
