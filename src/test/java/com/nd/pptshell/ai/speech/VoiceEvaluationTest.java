/*
 * Drives the voice-evaluation sample page the way its web content would, by calling the JavaScript
 * interface object that the activity registers on its WebView. The native side answers by loading
 * javascript: URLs into that WebView, so the last loaded URL shows the most recent callback. Each
 * test opens the sample through the app's page routing, and the teardown clears the speech proxy
 * singleton and the recorded audio source.
 */
package com.nd.pptshell.ai.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.nd.smartcan.appfactory.AppFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.function.BooleanSupplier;


/** The voice evaluation's sample page, driven the way its web page drives it: through window.speech. */
@RunWith(RobolectricTestRunner.class)
public class VoiceEvaluationTest {
    private static final String SAMPLE = "cmp://com.nd.sdp.component.voiceevaluation.singsound.voiceevaluation-singsound-online/sample";
    private WebSampleActivity activity;
    private WebView webView;
    private SpeechJsLoader speech;

    @Before
    public void openSample() {
        Application application = RuntimeEnvironment.getApplication();
        // Recording and storage permissions are granted up front, so a refused start can only come
        // from the engine itself and not from a missing permission.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppFactory.instance().goPage(application, SAMPLE);
        // goPage only starts an activity, so the test takes the intent it started and builds that
        // activity itself.
        Intent intent = shadowOf(application).getNextStartedActivity();
        activity = Robolectric.buildActivity(WebSampleActivity.class, intent).setup().get();
        // The WebView is expected to be the first child of the activity's content view.
        webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // This is the same object the page reaches as window.speech, so calls on it behave like
        // calls from the page.
        speech = (SpeechJsLoader) shadowOf(webView).getJavascriptInterface(WebSampleActivity.JS_NAME);
    }

    @After
    public void destroy() {
        // The proxy is a singleton, so without this a started engine would carry over into the
        // next test.
        SpeechLoaderProxy.getInstance().destroy();
        ShadowAudioRecord.clearSource();
    }

    private String lastCall() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Polls every 25 ms for at most 200 rounds, runs the looper once more so that pending
     * callbacks land, and fails if the condition still does not hold.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The engines' authorization check stays in force: no key is made for it, so both engines refuse to start. */
    @Test
    public void bothEnginesAreRefusedByTheAuthorizationCheck() throws Exception {
        // Before any call, the only URL loaded is the sample page itself.
        assertEquals(WebSampleActivity.SAMPLE_URL, lastCall());
        for (EngineType engine : new EngineType[]{EngineType.TYPE_XS, EngineType.TYPE_CS}) {
            speech.init(engine.getType(), false);
            // The wait ends once the page is told about an error whose first argument is 0.
            waitUntil(() -> lastCall().startsWith("javascript:speechOnError(0,"));
            assertFalse(speech.startRecord("hello", 2, 100));
            // Destroying the engine and reloading the sample resets the last loaded URL, so the
            // next engine's wait cannot be satisfied by this engine's error callback.
            SpeechLoaderProxy.getInstance().destroy();
            webView.loadUrl(WebSampleActivity.SAMPLE_URL);
        }
    }
}
