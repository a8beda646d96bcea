/*
 * Starts the speech assessment engine when its init_ai event fires. afterInit registers that event
 * under this component's id, with onInitAI as the handler name. onInitAI then posts work to the
 * main thread that reads the engine type and the offline flag from OralConfigUtils and switches
 * the speech loader to that engine. getPage returns null, and goPage, goPageForResult and
 * onDestroy do nothing.
 */
package com.nd.sdp.courseware.exercise.oral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.pptshell.ai.speech.EngineType;
import com.nd.pptshell.ai.speech.SpeechLoaderProxy;
import com.nd.sdp.courseware.exercise.oral.util.OralConfigUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Oral exercise component; initializes the speech assessment engine on request.
 */
public class OralComponent extends ComponentBase {
    /**
     * 组件Id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.courseware.exercise-oral";

    private static final String TAG = "OralComponent";

    private static final String KEY_REGISTER_EVENT_INIT_AI = "init_ai";
    /**
     * Must equal the name of onInitAI, since the registration names the handler only by this
     * string. Change the two together.
     */
    private static final String KEY_METHOD_NAME_INIT_AI = "onInitAI";

    @Override
    public void onInit() {
        Log.d(TAG, "onInit!");
    }

    @Override
    public void afterInit() {
        super.afterInit();

        // Runs after the base class's afterInit. The event name and handler name are the constants
        // above.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), KEY_REGISTER_EVENT_INIT_AI,
                getId(), KEY_METHOD_NAME_INIT_AI, false);
    }

    /**
     * 初始化语音评测内核
     */
    public void onInitAI(final Context context, MapScriptable data) {
        // 在主线程初始化
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This runs later on the main looper, so onInitAI returns before the engine is
                // switched. The configuration is read when the posted task runs, not when onInitAI
                // is called.
                EngineType type = OralConfigUtils.getEngineType();
                boolean isOffline = OralConfigUtils.getAssessmentMode();

                Log.d(TAG, "AIOral OnInitAI：语音评测内核（0-驰声 1-先声）为【"
                        + type.getType() + "】，评测模式是否离线【" + isOffline + "】");
                // The engine type and the offline flag read just above decide which engine is
                // loaded and in which mode.
                SpeechLoaderProxy.getInstance().switchNewEngineWithInit(context, type,
                        TAG, null, isOffline);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {
    }
}
