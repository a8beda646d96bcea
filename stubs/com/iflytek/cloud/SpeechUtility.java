// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): keeps the SDK's parameters ("appid=...").
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    /**
     * The context is ignored and nothing is initialised here, unlike the iFlytek SDK, which uses
     * it to initialise itself.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParams() {
        return params;
    }
}
