package com.nd.pptshell.ai.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.nd.smartcan.appfactory.AppFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.WavFile;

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
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppFactory.instance().goPage(application, SAMPLE);
        Intent intent = shadowOf(application).getNextStartedActivity();
        activity = Robolectric.buildActivity(WebSampleActivity.class, intent).setup().get();
        webView = (WebView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        speech = (SpeechJsLoader) shadowOf(webView).getJavascriptInterface(WebSampleActivity.JS_NAME);
    }

    @After
    public void destroy() {
        SpeechLoaderProxy.getInstance().destroy();
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears a loud tone (amplitude 8000), or silence, 20 ms a read. */
    private static void microphoneHears(final int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int length = Math.min(size, 640);
                for (int i = 0; i + 1 < length; i += 2) {
                    int sample = (i / 2) % 16 < 8 ? amplitude : -amplitude;
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return length;
            }
        });
    }

    private String lastCall() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The result as the page's speechOnResult receives it. */
    private JSONObject evaluate(int engineType) throws Exception {
        assertEquals(WebSampleActivity.SAMPLE_URL, lastCall());
        speech.init(engineType, false);
        waitUntil(() -> "javascript:speechOnEngineSuccess()".equals(lastCall()));
        assertTrue(speech.isInitialized());
        assertTrue(speech.startRecord("hello", 2, 100));
        Thread.sleep(300);
        speech.stopRecord();
        waitUntil(() -> lastCall().startsWith("javascript:speechOnResult("));
        String call = lastCall();
        return new JSONObject(call.substring(call.indexOf("('") + 2, call.indexOf("','")));
    }

    @Test
    public void singsoundEngineScoresWhatTheMicrophoneHears() throws Exception {
        microphoneHears(8000);
        JSONObject result = evaluate(EngineType.TYPE_XS.getType());
        assertEquals(EngineType.TYPE_XS, SpeechLoaderProxy.getInstance().getEngineType());
        assertEquals("hello", result.getString("refText"));
        assertEquals("en.word.score", result.getJSONObject("params").getJSONObject("request").getString("coreType"));
        assertEquals(100, result.getJSONObject("result").getInt("overall"));
        assertTrue(lastCall().endsWith(".wav')"));
    }

    @Test
    public void csEngineScoresWhatTheMicrophoneHears() throws Exception {
        microphoneHears(8000);
        JSONObject result = evaluate(EngineType.TYPE_CS.getType());
        assertEquals(EngineType.TYPE_CS, SpeechLoaderProxy.getInstance().getEngineType());
        JSONObject request = result.getJSONObject("params").getJSONObject("request");
        assertEquals("hello", request.getString("refText"));
        assertEquals(100, request.getInt("rank"));
        assertEquals(1, request.getJSONObject("result").getJSONObject("details").getInt("phone"));
        assertEquals(100, result.getJSONObject("result").getInt("overall"));
    }

    @Test
    public void theRecordingIsReplayedToItsEnd() throws Exception {
        microphoneHears(8000);
        evaluate(EngineType.TYPE_CS.getType());
        String call = lastCall();
        String wavPath = call.substring(call.indexOf("','") + 3, call.lastIndexOf("')"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wavPath), new ShadowMediaPlayer.MediaInfo(300, 0));
        speech.startReplay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitUntil(() -> "javascript:speechReplayCompleted()".equals(lastCall()));
    }

    @Test
    public void aChosenFileIsEvaluated() throws Exception {
        File chosen = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tone.wav");
        byte[] pcm = new byte[16000];
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            pcm[i + 1] = (byte) ((i / 2) % 16 < 8 ? 0x1f : 0xe1);
        }
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            out.write(WavFile.header(pcm.length));
            out.write(pcm);
        }
        speech.chooseFile();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        waitUntil(() -> lastCall().startsWith("javascript:speechOnChooseFile('"));
        String path = lastCall().substring("javascript:speechOnChooseFile('".length(), lastCall().length() - 2);
        MediaFormat format = MediaFormat.createAudioFormat("audio/raw", 16000, 1);
        format.setLong(MediaFormat.KEY_DURATION, 500_000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, pcm);

        speech.init(EngineType.TYPE_CS.getType(), false);
        waitUntil(() -> "javascript:speechOnEngineSuccess()".equals(lastCall()));
        assertTrue(speech.startWithFile(path, "hello", 3, 100));
        waitUntil(() -> lastCall().startsWith("javascript:speechOnResult("));
        String call = lastCall();
        JSONObject result = new JSONObject(call.substring(call.indexOf("('") + 2, call.indexOf("','")));
        assertEquals("en.sent.score", result.getJSONObject("params").getJSONObject("request").getString("coreType"));
        assertEquals(100, result.getJSONObject("result").getInt("overall"));
        assertEquals(500, result.getJSONObject("result").getInt("duration"));
        assertTrue(call.endsWith(path + "')"));
    }

    @Test
    public void silenceScoresNothing() throws Exception {
        microphoneHears(0);
        JSONObject result = evaluate(EngineType.TYPE_XS.getType());
        assertEquals(0, result.getJSONObject("result").getInt("overall"));
    }

    @Test
    public void aRecordingThatHeardNothingIsAnError() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return 0;
            }
        });
        speech.init(EngineType.TYPE_CS.getType(), false);
        waitUntil(() -> "javascript:speechOnEngineSuccess()".equals(lastCall()));
        assertTrue(speech.startRecord("hello", 3, 4));
        speech.stopRecord();
        waitUntil(() -> lastCall().startsWith("javascript:speechOnError(-1,") && lastCall().contains("errId"));
    }

    @Test
    public void recordingIsRefusedWithoutTextOrEngine() throws Exception {
        assertFalse(speech.startRecord("hello", 2, 100));
        speech.init(EngineType.TYPE_CS.getType(), false);
        waitUntil(() -> "javascript:speechOnEngineSuccess()".equals(lastCall()));
        assertFalse(speech.startRecord("", 2, 100));
        waitUntil(() -> lastCall().startsWith("javascript:speechOnError(2001,"));
        assertFalse(speech.startWithFile("/no/such/file.wav", "hello", 2, 100));
        waitUntil(() -> lastCall().startsWith("javascript:speechOnError(2005,"));
    }
}
