package com.nd.pptshell.ai.speech;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.lanvatia.cube.util.FileHelper;

import java.io.File;
import java.io.IOException;

/**
 * The sample page of the voice evaluation: a web page that drives the engine through {@link SpeechJsLoader}
 * (window.speech) and is called back by the functions named with the "speech" prefix.
 */
public class WebSampleActivity extends Activity {
    private static final String TAG = "WebSampleActivity";
    static final String SAMPLE_URL = "file:///android_asset/voiceevaluation/sample.html";
    static final String JS_NAME = "speech";
    /** The request code of SpeechJsLoader.chooseFile. */
    private static final int REQUEST_CHOOSE_FILE = 1;
    private SpeechJsLoader mJsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        mJsLoader = new SpeechJsLoader(webView, JS_NAME);
        webView.addJavascriptInterface(mJsLoader, JS_NAME);
        setContentView(webView);
        webView.loadUrl(SAMPLE_URL);
    }

    /** The chosen file is copied into the cache, so that the engine reads it by its path. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(getCacheDir(), "sample_" + new File(String.valueOf(uri.getLastPathSegment())).getName());
        try {
            FileHelper.copyInputStreamToFile(getContentResolver().openInputStream(uri), file);
            mJsLoader.callJsOnChooseFile(file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + uri, e);
        }
    }

    @Override
    protected void onDestroy() {
        mJsLoader.destroy();
        super.onDestroy();
    }
}
