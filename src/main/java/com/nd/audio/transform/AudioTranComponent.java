/*
 * Routes page requests for the audio component. Only the page named Audio2Text is handled: its
 * path parameter is URL-decoded and AudioTranManager is asked to open the audio-to-text screen.
 * Other page names and the remaining lifecycle hooks do nothing.
 */
package com.nd.audio.transform;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.net.URLDecoder;
import java.util.Map;

public class AudioTranComponent extends ComponentBase {

    public static final String AUDIO_TO_TEXT_PAGE = "Audio2Text";
    public static final String PARAM_PATH = "path";

    @Override
    public void onInit() {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        if (AUDIO_TO_TEXT_PAGE.equals(pageUri.getPageName())) {
            Map<String, String> params = pageUri.getParam();
            String path = params.get(PARAM_PATH);
            String tipStr;
            // A missing or empty path parameter is logged instead of opening the screen.
            if (TextUtils.isEmpty(path)) {
                tipStr = "path is empty";
            } else {
                // The path arrives URL-encoded, e.g. %2Fsdcard%2Fa.amr decodes to /sdcard/a.amr,
                // and an empty decoded value is also only logged.
                path = URLDecoder.decode(path);
                if (!TextUtils.isEmpty(path)) {
                    AudioTranManager.getInstance().startAudioToTextActivity(context, path);
                    return;
                } else {
                    tipStr = "decode error path is empty";
                }
            }
            Log.e("AudioTranComponent", tipStr);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {

    }
}
