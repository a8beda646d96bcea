/*
 * AppFactory component that exposes one page, named sample, backed by WebSampleActivity: goPage
 * starts that activity and getPage wraps its class name. Other page names are ignored, or yield
 * null from getPage. The public keys name component variants whose properties SpeechLoaderProxy
 * reads, and SpeechLoaderProxy uses the _OL_ keys in online mode when the engine's zip asset is
 * missing.
 */
package com.nd.pptshell.ai.speech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class VoiceEvaluationComponent extends ComponentBase {
    private static final String TAG = VoiceEvaluationComponent.class.getSimpleName();
    private static final String PAGE_SAMPLE = "sample";

    /**
     * Key strings used both for ApfProxy.initLazyComponentBase and for CmpPropertyUtil property
     * lookups in SpeechLoaderProxy.
     */
    public static final String KEY_CS_COMPONENT = "com.nd.sdp.component.voiceevaluation.lanvatia.voiceevaluation-lanvatia";
    public static final String KEY_CS_OL_COMPONENT = "com.nd.sdp.component.voiceevaluation.lanvatia.voiceevaluation-lanvatia-online";
    public static final String KEY_XS_COMPONENT = "com.nd.sdp.component.voiceevaluation.singsound.voiceevaluation-singsound";
    public static final String KEY_XS_OL_COMPONENT = "com.nd.sdp.component.voiceevaluation.singsound.voiceevaluation-singsound-online";


    /**
     * The lifecycle hooks only log.
     */
    @Override
    public void onInit() {
        Log.d(TAG, "onInit");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void afterInit() {
        Log.d(TAG, "afterInit");

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        //若为Activity无需再添加FLAG_ACTIVITY_NEW_TASK
        if (PAGE_SAMPLE.equals(pageUri.getPageName())) {
            Intent intent = new Intent(context, WebSampleActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (PAGE_SAMPLE.equals(pageUri.getPageName())) {
            return new PageWrapper(WebSampleActivity.class.getName(), pageUri);
        }
        // Any page other than sample yields null.
        return null;
    }
}
