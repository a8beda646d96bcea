/*
 * Singleton front for speech evaluation that chooses one of two engine implementations, wraps it
 * and forwards every call to it. init first asks for audio and storage permissions through the
 * current Activity when there is one. It then creates the engine through proxy, which builds
 * callbackProxy, may replace the requested engine type with one read from an asset file, and
 * refuses to replace an engine that already exists. The online and offline init paths can fill an
 * InitParam from component properties, then hand callbackProxy rather than the caller's callback
 * to the engine. Engine events and the start methods share isRunning and isOffline, so busy or
 * unsupported requests are rejected before the engine sees them.
 */
package com.nd.pptshell.ai.speech;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.nd.pptshell.ai.speech.cs.CSSpeechLoaderImpl;
import com.nd.pptshell.ai.speech.util.ApfProxy;
import com.nd.pptshell.ai.speech.util.ApfUtil;
import com.nd.pptshell.ai.speech.util.CmpPropertyUtil;
import com.nd.pptshell.ai.speech.util.NetworkUtils;
import com.nd.pptshell.ai.speech.util.RankType;
import com.nd.pptshell.ai.speech.util.RefTextType;
import com.nd.pptshell.ai.speech.xs.XSSpeechLoaderImpl;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionFailCallBack;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.common.permission.outinterface.PermissionExternalUseUtils;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class SpeechLoaderProxy extends BaseSpeechLoader {

    /**
     * Asset read by readLibraryConfigure; a non-comment line with key switch_library and value CS
     * or XS forces that engine type.
     */
    private static final String LIB_CONFIG_NAME = "engine_configure.property";
    private static final String CONFIG_KEY_SWITCH_LIB = "switch_library";


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SpeechLoaderProxy _instance;
    private static final String TAG = SpeechLoaderProxy.class.getSimpleName();
    /**
     * Active engine; null before initialization and after destroy, and while it is null the public
     * methods do nothing or return false or null.
     */
    private BaseSpeechLoader mLoader;
    /**
     * Requested engine type, which proxy may replace with the configured one; mLoader is built
     * from this value.
     */
    private EngineType mEngineType;
    /**
     * Mode recorded when proxy creates an engine; online mode checks the network before starting,
     * and offline mode rejects PASS_THROUGH recordings.
     */
    private boolean isOffline;
    /**
     * Set by the engine's onStart and cleared by onResult, by any error other than 1003, and by
     * stopRecord; while set, the start methods answer with code 1003.
     */
    private boolean isRunning;
    /**
     * cbErrorCount, lastCbErrorTime and lastErrorCode together detect a burst of one repeated
     * error code in callbackProxy.onError.
     */
    private int cbErrorCount = 0;
    private long lastCbErrorTime = 0;
    private int lastErrorCode = -1;
    /**
     * Wrapper handed to the engine in place of the caller's callback; rebuilt on each proxy call.
     */
    private SpeechCallback callbackProxy;
    /**
     * Context from the last init call, used for asset reads and network checks.
     */
    private Context mContext;

    /**
     * Private so that instances come only from getInstance.
     */
    private SpeechLoaderProxy() {
    }

    /**
     * @description 初始化引擎
     * @param engineType 离线模式和在线模式不能并存，且离线模式同一时间只能加载一个引擎,在线模式再次调用时会切换引擎
     */
    public void init(final Context context, final EngineType engineType, final String appId, final SpeechCallback callback, final boolean isOffline) {

        // A null context aborts without notifying any callback.
        if (context == null) {
            Log.e(TAG, "context is null");
            return;
        }

        // Permissions are requested only when the foreground context is an Activity; otherwise
        // initialization goes ahead with no permission request.
        Context ctx = AppFactory.instance().getCurrentActivityContext();
        if (ctx instanceof Activity) {
            //申请权限
            PermissionExternalUseUtils.requestPermission((Activity) ctx, permissions, new OnPermissionSuccessCallBack() {
                @Override
                public void onSuccess() {
                    // Runs asynchronously after the grant; appId is passed on as the username
                    // argument of the later init calls.
                    initAfterPermissionsGranted(isOffline, engineType, callback, context, appId);
                }
            }, new OnPermissionFailCallBack() {
                @Override
                public void onFail(List<String> strings, PermissionState permissionState) {
                    initAfterPermissionsDeny(callback);
                }
            });
        } else {
            initAfterPermissionsGranted(isOffline, engineType, callback, context, appId);
        }
    }

    /**
     * Reports code 1002 to the given callback, or through callbackOnError when none was given.
     */
    private void initAfterPermissionsDeny(SpeechCallback callback) {

        //取消初始化
        String msg = "为保障语音评测正常运行，请将禁止的相关权限开启，否则无法正常运行！";
        Log.e(TAG, msg);
        if (callback != null) {
            callback.onError(1002, msg);
        } else {
            callbackOnError(1002, msg);
        }

    }

    /**
     * A matching engine (same mode and type) is reused: the callback hears onEngineSuccess at once
     * if the engine has already started, and is registered for later events either way. Any
     * mismatch destroys the current engine first, which also removes all registered callbacks, and
     * then a fresh online or offline init runs.
     */
    private void initAfterPermissionsGranted(boolean isOffline, EngineType engineType, SpeechCallback callback, Context context, String username) {
        if (mLoader != null) {
            if (this.isOffline == isOffline && mLoader.getEngineType() == engineType) {
                Log.d(TAG, "已经初始化过同类引擎，不予初始化" + mLoader.isEngineStarted());
                if (mLoader.isEngineStarted()) {
                    if (callback != null) {
                        callback.onEngineSuccess();
                    } else {
                        callbackOnEngineSuccess();
                    }
                }

                addCallback(callback);
                return;
            }
            destroy();
        }

        /***
         * 允许切换且需要切换引擎或者online所处模式变更
         */
        try {
            // Set before init so that proxy builds the requested engine, unless the asset
            // configuration overrides it.
            mEngineType = engineType;
            if (isOffline) {
                initOffline(context, username, callback);
            } else {
                init(context, username, callback);
            }

        } catch (Exception e) {
            // Exceptions during init are only printed; no callback hears of them.
            e.printStackTrace();
        }
    }

    @Deprecated
    public void switchNewEngineWithInit(Context context, EngineType engineType, String username, SpeechCallback callback, boolean isOffline) {
        // Passes username into the appId position, which ends up as the username again.
        init(context, engineType, username, callback, isOffline);
    }


    /**
     * Returns the type from the first switch_library line whose value is CS or XS, skipping lines
     * that start with #. For example, "switch_library = XS" splits and trims to key switch_library
     * and value XS, giving TYPE_XS. A switch_library line with any other value is passed over.
     * Returns null when there is no context, when the asset cannot be opened, or when the file
     * ends with no match.
     */
    private EngineType readLibraryConfigure() {
        //读取配置
        if (mContext == null) {
            return null;
        }
        AssetManager assetManager = mContext.getAssets();
        InputStream configureStream = null;
        try {
            //1，读取加载动态库配置
            configureStream = assetManager.open(LIB_CONFIG_NAME);
            BufferedReader configureBsr = new BufferedReader(new InputStreamReader(configureStream));
            String line;
            do {
                line = configureBsr.readLine();
                if (null == line) {
                    return null;
                }
                if (!line.trim().startsWith("#")) {
                    String[] temp = line.trim().split("=");
                    if (CONFIG_KEY_SWITCH_LIB.equals(temp[0].trim())) {
                        if ("CS".equals(temp[1].trim())) {
                            return EngineType.TYPE_CS;
                        } else if ("XS".equals(temp[1].trim())) {
                            return EngineType.TYPE_XS;
                        }
                    }
                }
            } while (true);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even on the early returns from inside the loop, so the asset stream is closed
            // on every path.
            if (configureStream != null) {
                try {
                    configureStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static SpeechLoaderProxy getInstance() {
        // The lock is taken only while no instance exists, and the second null check stops two
        // threads from each creating one.
        if (null == _instance) {
            synchronized (SpeechLoaderProxy.class) {
                if (null == _instance) {
                    _instance = new SpeechLoaderProxy();
                }
            }
        }
        return _instance;
    }


    // 创建回调代理并按配置选择引擎；已有引擎时返回false
    private boolean proxy(boolean isOffline) {
        // Clears the busy flag, because either a new engine is about to be created or the request
        // will be rejected.
        this.isRunning = false;
        this.callbackProxy = new SpeechCallback() {
            @Override
            public void onError(int code, final String message) {
                Log.d(TAG, "SpeechCallback: onError ,message:" + message);
                // 1003 is the busy code that the start methods raise themselves, so it must not
                // clear the running flag of the session that is still active.
                if (code != 1003) {
                    isRunning = false;
                }
                // Burst guard: the same code arriving less than 1000 ms after the previous error
                // increments cbErrorCount. Errors 2 to 12 of a burst bring it to 1 through 11, so
                // the twelfth resets the count, stops recording and replay, and forwards the code
                // unmapped. A different code or a longer gap resets the count to 0.
                if (System.currentTimeMillis() - lastCbErrorTime < 1000 && lastErrorCode == code) {
                    cbErrorCount++;
                    if (cbErrorCount > 10) {
                        Log.e(TAG, "cbErrorCount:" + cbErrorCount + ",errorCode:" + code + ",message:" + message);
                        cbErrorCount = 0;
                        stopRecord();
                        stopReplay();
                        callbackOnError(code, message);
                        return;
                    }
                } else {
                    cbErrorCount = 0;
                }
                // Recorded after the check, so each error is compared only with the one before it.
                lastCbErrorTime = System.currentTimeMillis();
                lastErrorCode = code;

                // For TYPE_CS these two codes are forwarded before the stop below, so recording
                // and replay keep running.
                if ((code == 922014 || code == 1006) && getEngineType() == EngineType.TYPE_CS) {
                    callbackOnError(code, message);
                    return;
                }

                //xs的70005转为错误码1006
                if (code == 70005 && getEngineType() == EngineType.TYPE_XS) {
                    // Also returns before recording and replay are stopped.
                    callbackOnError(1006, message);
                    return;
                }

                // Codes 1003 and 1004 leave recording and replay running; any other code that gets
                // this far stops both.
                if (code != 1003 && code != 1004) {
                    stopRecord();
                    stopReplay();
                }
                //授权过期或未授权,返回错误码3001
                if (((code == 923010 && (getEngineType() == EngineType.TYPE_CS || getEngineType() == EngineType.TYPE_CS_FILE))
                        ||
                        (code == 70006 && getEngineType() == EngineType.TYPE_XS))) {
                    // The authorization codes are remapped only after the stop above, so the
                    // session has already ended.
                    callbackOnError(3001, message);
                    return;
                }

                callbackOnError(code, message);
            }

            @Override
            public void onEngineSuccess() {
                Log.d(TAG, "SpeechCallback: onEngineSuccess");
                callbackOnEngineSuccess();
            }

            @Override
            public void onResult(String filepath, String staff) {
                Log.d(TAG, "SpeechCallback: onResult");
                // A result ends the session, so new starts are accepted again.
                isRunning = false;
                callbackOnResult(filepath, staff);
            }

            @Override
            public void onReplayCompleted() {
                Log.d(TAG, "SpeechCallback: onReplayCompleted");
                callbackOnReplayCompleted();
            }

            @Override
            public void onStart() {
                Log.d(TAG, "SpeechCallback: onStart");
                // Marks the engine busy until a result, an error other than 1003, or stopRecord.
                isRunning = true;
                callbackOnStart();
            }

            @Override
            public void onRealTimeVolume(double volume) {
                Log.d(TAG, "SpeechCallback: onRealTimeVolume");
                callbackOnRealTimeVolume(volume);
            }
        };

        // The configured engine takes precedence over the requested one, with a warning when the
        // two differ.
        EngineType engineType = readLibraryConfigure();
        if (null != engineType) {
            if (mEngineType != engineType) {
                Log.w(TAG, "当前依赖的语音评测所支持的引擎环境与调用传入的不一致，当前环境只支持：EngineType：" + engineType + ";将强制切换到该引擎");
            }
            mEngineType = engineType;
        }

        // Only TYPE_CS and TYPE_XS create an engine; any other type leaves mLoader null and proxy
        // returns false, so init goes no further.
        if (mLoader == null) {
            if (mEngineType == EngineType.TYPE_CS) {

                mLoader = new CSSpeechLoaderImpl();

            } else if (mEngineType == EngineType.TYPE_XS) {

                mLoader = new XSSpeechLoaderImpl();
            }

            this.isOffline = isOffline;
            return mLoader != null;
        } else {
            // Reached when the public init or initOffline is called while an engine exists. The
            // error passes through callbackProxy, so it also stops recording and replay. An engine
            // whose type and mode both match simply yields false with no callback.
            if (mLoader.getEngineType() != mEngineType) {
                this.callbackProxy.onError(1001, "please call destroy before you switch to another engine");
            } else if (this.isOffline != isOffline) {
                this.callbackProxy.onError(1002, "please call destroy before you change online mode");
            }
            return false;
        }
    }

    @Override
    public void init(Context context, String username, SpeechCallback callback) {
        // Also the online entry used by initAfterPermissionsGranted; with no InitParam, one may be
        // built from component properties.
        init(context, username, callback, null);
    }

    @Override
    protected void init(Context context, String username, SpeechCallback callback, InitParam param) {
        this.mContext = context;
        // Registered before proxy runs, so this callback also receives the mismatch errors that
        // proxy raises.
        addCallback(callback);

        if (proxy(false)) {


            // Picks the component key: the embedded component by default, switched to the online
            // variant when the engine's zip asset cannot be opened. AppFactory must be loaded for
            // any key to be chosen.
            if (param == null) {
                String lazyComponent = null;
                if (getEngineType() == EngineType.TYPE_CS) {
                    if (ApfUtil.isLoadAppFactory()) {
                        lazyComponent = VoiceEvaluationComponent.KEY_CS_COMPONENT;
                    }

                    AssetManager assetManager = context.getAssets();
                    try {
                        // Opened only to test that the asset exists, then closed at once.
                        InputStream configureStream = assetManager.open("Resources.zip");
                        configureStream.close();
                    } catch (IOException e) {
                        //OL
                        if (ApfUtil.isLoadAppFactory()) {
                            lazyComponent = VoiceEvaluationComponent.KEY_CS_OL_COMPONENT;
                        }
                    }
                } else if (getEngineType() == EngineType.TYPE_XS) {

                    if (ApfUtil.isLoadAppFactory()) {
                        lazyComponent = VoiceEvaluationComponent.KEY_XS_COMPONENT;
                    }

                    AssetManager assetManager = context.getAssets();
                    try {
                        InputStream configureStream = assetManager.open("resources.zip");
                        configureStream.close();
                    } catch (IOException e) {
                        if (ApfUtil.isLoadAppFactory()) {
                            lazyComponent = VoiceEvaluationComponent.KEY_XS_OL_COMPONENT;
                        }
                    }
                }
                //初始化embede的组件
                if (lazyComponent != null) {
                    if (ApfUtil.isLoadAppFactory()) {
                        ApfProxy.initLazyComponentBase(lazyComponent);
                    }
                }

                // Credentials come from the chosen component's properties; an InitParam is built
                // only when both appKey and secretKey are non-empty, otherwise param stays null.
                if (ApfUtil.isLoadAppFactory()) {
                    String appKey = CmpPropertyUtil.getProperty(lazyComponent, "appKey");
                    String secretKey = CmpPropertyUtil.getProperty(lazyComponent, "secretKey");
                    String provisionFileName = CmpPropertyUtil.getProperty(lazyComponent, "provisionFileName");
                    if (!"".equals(appKey) && !"".equals(secretKey)) {
                        param = new InitParam();
                        param.appKey = appKey;
                        param.secretKey = secretKey;
                        param.provisionFileName = provisionFileName;
                    }
                }
            }
            // The engine receives callbackProxy rather than the caller's callback, so every event
            // passes through the remapping in proxy.
            mLoader.init(context, username, callbackProxy, param);
        }
    }

    @Override
    public void initOffline(Context context, String username, SpeechCallback callback) {
        initOffline(context, username, callback, null);
    }

    @Override
    protected void initOffline(Context context, String username, SpeechCallback callback, InitParam param) {
        this.mContext = context;
        addCallback(callback);

        if (proxy(true)) {
            if (param == null) {
                String lazyComponent = null;
                // Offline always uses the embedded component key, with no asset check.
                if (ApfUtil.isLoadAppFactory()) {
                    if (getEngineType() == EngineType.TYPE_CS) {

                        lazyComponent = VoiceEvaluationComponent.KEY_CS_COMPONENT;
                    } else if (getEngineType() == EngineType.TYPE_XS) {

                        lazyComponent = VoiceEvaluationComponent.KEY_XS_COMPONENT;
                    }

                    if (lazyComponent != null) {
                        //初始化embede的组件
                        ApfProxy.initLazyComponentBase(lazyComponent);
                    }

                }

                if (ApfUtil.isLoadAppFactory()) {

                    String appKey = CmpPropertyUtil.getProperty(lazyComponent, "appKey");
                    String secretKey = CmpPropertyUtil.getProperty(lazyComponent, "secretKey");
                    String provisionFileName = CmpPropertyUtil.getProperty(lazyComponent, "provisionFileName");
                    // Unlike the online path, an InitParam is built unless both values are empty,
                    // so a single non-empty key is enough.
                    if ("".equals(appKey) && "".equals(secretKey)) {
                    } else {
                        param = new InitParam();
                        param.appKey = appKey;
                        param.secretKey = secretKey;
                        param.provisionFileName = provisionFileName;
                    }
                }
            }
            mLoader.initOffline(context, username, callbackProxy, param);
        }
    }


    @Override
    public boolean startRecord(Context context, String staff, RefTextType format, RankType rank) {
        if (mLoader != null) {
            try {
                // TYPE_XS engines skip the busy check; other engines reject a new recording with
                // 1003 while isRunning is set.
                if (isRunning && getEngineType() != EngineType.TYPE_XS) {
                    if (callbackProxy != null) {
                        callbackProxy.onError(1003, "引擎繁忙");
                    }
                    return false;
                }
                if (!isOffline) {//OL check network
                    // The network check is skipped when no context was stored.
                    if (mContext != null) {
                        if (!NetworkUtils.isNetConnected(mContext)) {
                            if (callbackProxy != null) {
                                callbackProxy.onError(2006, "网络未连接请检测网络设置");
                            }
                            return false;
                        }
                    }
                }

                //OFL
                if (isOffline && format == RefTextType.PASS_THROUGH) {
                    if (callbackProxy != null) {
                        callbackProxy.onError(2005, "离线模式不支持透传");
                    }
                    return false;
                }

                return mLoader.startRecord(context, staff, format, rank);
            } catch (Exception e) {
                // An exception from the engine is printed and the method returns false without any
                // callback.
                e.printStackTrace();
            }

            return false;
        }

        Log.e(TAG, "can't startRecord! Please initialize the engine first ");
        return false;
    }

    @Override
    public void stopRecord() {
        if (mLoader != null) {
            try {
                // Cleared before the engine call, so the proxy is no longer busy even if stopping
                // throws.
                isRunning = false;
                mLoader.stopRecord();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startReplay(Context context) {
        if (mLoader != null) {
            // Replay is refused while busy for every engine type, unlike startRecord.
            if (isRunning) {
                if (callbackProxy != null) {
                    callbackProxy.onError(1003, "引擎繁忙");
                }
                return;
            }
            mLoader.startReplay(context);
        } else {
            Log.e(TAG, "can't startReplay! Please initialize the engine first ");
        }
    }

    @Override
    public void stopReplay() {
        if (mLoader != null) {
            try {
                mLoader.stopReplay();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        // Replay and recording stop before the engine is destroyed; stopRecord also clears
        // isRunning.
        stopReplay();
        stopRecord();

        if (mLoader != null) {
            try {
                mLoader.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With mLoader null, the next init creates a new engine. Callbacks are removed only
            // when an engine existed, and isOffline and mEngineType keep their old values.
            mLoader = null;
            removeAllCallback();
        } else {
            Log.w(TAG, "The engine seems to have been destroyed.");
        }
    }

    @Override
    public EngineType getEngineType() {
        // Null when there is no engine, so the engine-specific error remapping in callbackProxy
        // does not apply after destroy.
        return mLoader != null ? mLoader.getEngineType() : null;
    }

    @Override
    public boolean isEngineStarted() {
        return mLoader != null ? mLoader.isEngineStarted() : false;
    }

    @Override
    public boolean startWithFile(File file, String staff, RefTextType format, RankType rank) {

        if (mLoader != null) {
            // The busy check here applies to every engine type, and offline mode has no
            // pass-through check.
            if (isRunning) {
                if (callbackProxy != null) {
                    callbackProxy.onError(1003, "引擎繁忙");
                }
                return false;
            }

            if (!isOffline) {//OL check network
                if (mContext != null) {
                    if (!NetworkUtils.isNetConnected(mContext)) {
                        if (callbackProxy != null) {
                            callbackProxy.onError(2006, "网络未连接请检测网络设置");
                        }
                        return false;
                    }
                }
            }


            return mLoader.startWithFile(file, staff, format, rank);
        }
        return false;
    }

    public boolean isOffline() {
        return isOffline;
    }


    /**
     * Requested in init through the current Activity before any engine is created.
     */
    final String[] permissions = new String[]{
            "android.permission.RECORD_AUDIO"
            , "android.permission.READ_EXTERNAL_STORAGE"
            , "android.permission.WRITE_EXTERNAL_STORAGE"};

}
