/*
 * Runs an AIOralPresenter inside a Robolectric activity and records everything it reports: each
 * event sent to the page goes into messages, and each answer-state change goes into answerStates.
 * Each test sends JSON commands through onReceive, or fires init_ai through AppFactory. It then
 * polls with waitUntil or last until the expected callback event appears and parses its JSON
 * payload. Setup grants audio and storage permissions before the presenter is built. Teardown
 * destroys the presenter and the speech loader singleton and clears the shadow audio source,
 * because that state outlives a single test instance.
 */
package com.nd.sdp.courseware.exercise.oral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;

import com.nd.pptshell.ai.speech.SpeechCallback;
import com.nd.pptshell.ai.speech.SpeechLoaderProxy;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerState;
import com.nd.sdp.courseware.exercisemaster.answer.AnswerStateManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The oral exercise as its host runs it: the component's init_ai event, and a spoken question's presenter. */
@RunWith(RobolectricTestRunner.class)
public class OralExerciseTest {
    /**
     * Each entry is {event, data} exactly as handed to the processor, kept in arrival order so
     * last() can scan back from the newest.
     */
    private final List<String[]> messages = new ArrayList<>();
    /**
     * Entries are "questionId:state" strings. The recording test compares the whole list's
     * toString, so both order and count matter.
     */
    private final List<String> answerStates = new ArrayList<>();
    private AIOralPresenter presenter;
    private Activity host;

    @Before
    public void openHost() {
        Application application = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before the presenter exists, so any permission check
        // for recording or storage sees them as granted.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new AIOralPresenter();
        presenter.setProcessor((event, data) -> messages.add(new String[]{event, data}));
        // The manager is a singleton, so each test registers a listener that feeds this instance's
        // list.
        AnswerStateManager.getInstance().setAnswerStateListener((questionId, state) -> answerStates.add(questionId + ":" + state));
    }

    @After
    public void release() {
        presenter.destroy();
        // The proxy is a process-wide singleton and would otherwise carry engine state into the
        // next test.
        SpeechLoaderProxy.getInstance().destroy();
        // ShadowAudioRecord keeps its source statically, so it is cleared here rather than with
        // the activity.
        ShadowAudioRecord.clearSource();
    }

    /**
     * Polls at most 200 rounds. Each round advances the main looper by 50 ms of fake time and
     * sleeps 10 ms of real time so background work can post back, which comes to up to 10 s fake
     * and about 2 s real. A condition still false at the end fails the test.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * waitUntil has already proved a matching entry exists, so the backward scan needs no lower
     * bound. It returns the newest payload for that event, not the first one.
     */
    private JSONObject last(String event) throws Exception {
        waitUntil(() -> messages.stream().anyMatch(m -> m[0].equals(event)));
        for (int i = messages.size() - 1; ; i--) {
            if (messages.get(i)[0].equals(event)) {
                return new JSONObject(messages.get(i)[1]);
            }
        }
    }

    private void create(boolean needEvaluating) {
        // For example, create(true) passes {"questionId":"q1","needEvaluating":true} as the
        // question config.
        presenter.create(new FrameLayout(host), "{\"questionId\":\"q1\",\"needEvaluating\":" + needEvaluating + "}");
    }

    /** The component is created by the shell; its init_ai event starts the configured engine, which the authorization check refuses. */
    @Test
    public void initAiEventIsRefusedByTheEnginesAuthorizationCheck() throws Exception {
        assertTrue(AppFactory.instance().getComponent(OralComponent.COMPONENT_ID) instanceof OralComponent);
        final List<Integer> errors = new ArrayList<>();
        // Only onError records anything; the other callbacks are left empty because the test only
        // needs the error code.
        SpeechLoaderProxy.getInstance().addCallback(new SpeechCallback() {
            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }

            public void onEngineSuccess() {
            }

            public void onStart() {
            }

            public void onRealTimeVolume(double volume) {
            }

            public void onResult(String result, String audioPath) {
            }

            public void onReplayCompleted() {
            }
        });
        AppFactory.instance().triggerEventSync(host, "init_ai", new MapScriptable());
        waitUntil(() -> !errors.isEmpty());
        // The first error carries code 0, and the engine must remain unstarted after the refusal.
        assertEquals(0, (int) errors.get(0));
        assertTrue(!SpeechLoaderProxy.getInstance().isEngineStarted());
    }

    /** An evaluated question inits the engine; its refusal is reported to the page as an evaluation that could not start. */
    @Test
    public void evaluatedQuestionReportsTheRefusedEngine() throws Exception {
        create(true);
        JSONObject init = last("initCallback");
        assertEquals(0, init.getInt("code"));
        // The overall code is 0 even though both evaluateInit and recorderInit report -1 for the
        // evaluated question.
        assertEquals(-1, init.getJSONObject("data").getInt("evaluateInit"));
        assertEquals(-1, init.getJSONObject("data").getInt("recorderInit"));

        presenter.onReceive("recordVoice", "{\"voiceId\":\"v1\",\"language\":\"en\",\"needEvaluating\":true,"
                + "\"evaluateOptions\":{\"content\":\"hello\",\"evaluationType\":\"word\"}}");
        // A single idle is used instead of waitUntil because the assertion checks that a
        // successful start callback is absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.stream().noneMatch(m -> m[0].equals("startRecordVoiceCallback") && m[1].contains("\"code\":0")));
    }

    /** A question that is only recorded: the recorder is ready, records to its time limit, then answers the file, its Base64 and its replay. */
    @Test
    public void recordedQuestionRecordsPlaysAndEncodesTheVoice() throws Exception {
        create(false);
        JSONObject init = last("initCallback");
        assertEquals(0, init.getJSONObject("data").getInt("recorderInit"));
        assertEquals(-1, init.getJSONObject("data").getInt("evaluateInit"));

        // overSecond of 1 sets a one-second limit. No stopRecord is sent: the stop callback comes
        // from waitUntil advancing fake time past that limit.
        presenter.onReceive("recordVoice", "{\"voiceId\":\"v1\",\"overSecond\":1}");
        JSONObject started = last("startRecordVoiceCallback");
        assertEquals(0, started.getInt("code"));
        assertEquals("v1", started.getJSONObject("data").getString("voiceId"));

        JSONObject stopped = last("stopRecordCallback");
        assertEquals(0, stopped.getInt("code"));
        String path = stopped.getJSONObject("data").getString("url");
        assertTrue(path.endsWith("/v1.mp3"));
        assertTrue(new File(path).length() > 44);
        // Exactly two changes for q1, START then STOP, in that order.
        assertEquals("[q1:" + AnswerState.START + ", q1:" + AnswerState.STOP + "]", answerStates.toString());

        presenter.onReceive("requestAudioBase64", "{\"url\":\"" + path + "\"}");
        JSONObject encoded = last("audioBase64Callback");
        assertEquals(0, encoded.getInt("code"));
        // Base64.DEFAULT inserts line breaks, so the page value must match that exact encoding of
        // the file bytes.
        assertEquals(Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.DEFAULT),
                encoded.getJSONObject("data").getString("value"));

        // MediaInfo(500, 0) gives the shadow player a 500 ms duration and no preparation delay for
        // this path, so playing that source can proceed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(500, 0));
        presenter.onReceive("playVoices", "{\"id\":\"p1\",\"url\":\"" + path + "\"}");
        assertEquals(0, last("playVoiceCallback").getInt("code"));
        presenter.onReceive("stopVoices", "{\"id\":\"p1\",\"url\":\"" + path + "\"}");
        assertEquals("p1", last("stopVoiceCallback").getJSONObject("data").getString("id"));
    }

    /** Failures the page is told of: a stop with no recorder, a missing file to encode, a voice with no file to play. */
    @Test
    public void failuresAnswerMinusOne() throws Exception {
        presenter.onReceive("stopRecord", "{\"voiceId\":\"v9\"}");
        assertEquals(-1, last("stopRecordCallback").getInt("code"));
        presenter.onReceive("requestAudioBase64", "{\"url\":\"/no/such/file.mp3\"}");
        assertEquals(-1, last("audioBase64Callback").getInt("code"));
        // Input that is not JSON also answers -1. Counting gives 2, together with the missing-file
        // failure above.
        presenter.onReceive("requestAudioBase64", "not json");
        assertEquals(2, messages.stream().filter(m -> m[0].equals("audioBase64Callback") && m[1].contains("\"code\":-1")).count());
        // An empty url is the voice with no file to play.
        presenter.onReceive("playVoices", "{\"id\":\"p2\",\"url\":\"\"}");
        assertEquals(-1, last("playVoiceCallback").getInt("code"));
    }
}
