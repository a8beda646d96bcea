// Stand-in for the singsound evaluation SDK, whose engine cannot be had: it records from the microphone
// (standin.Microphone) into a WAV file, reports the volume of each chunk, and on stop scores what it heard with
// standin.SpeechScorer ({"tokenId","refText","params","result":{"overall","rank","duration"}}); replays the
// recording with MediaPlayer. Without start settings, start ends with code 70001; without a microphone the
// audio error callback gets 70002.
package com.xs;

import android.content.Context;
import android.media.MediaPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import standin.Microphone;
import standin.SpeechScorer;

/**
 * Settings must come first: createEngine calls onReady only when setNewCfg and setListener have
 * already run, and start reads its request from setStartCfg. A recording that starts keeps its
 * scorer and WAV path and calls onBegin. stop clears the microphone before stopping it, so a
 * second stop does nothing; it then calls onRecordStop, onResult with a fresh random id and
 * onEnd(0, ""). cancel stops without a result, playback replays the last recording, and delete
 * also drops the listener.
 */
public class SingEngine extends BaseSingEngine {
    private static final int ERROR_NO_START_CONFIG = 70001;
    private static final int ERROR_AUDIO = 70002;
    private final Context context;
    private ResultListener listener;
    private AudioErrorCallback audioErrorCallback;
    private JSONObject newCfg;
    private JSONObject startCfg;
    private Microphone microphone;
    private SpeechScorer scorer;
    private String wavPath;
    private MediaPlayer player;

    private SingEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.audioErrorCallback = audioErrorCallback;
    }

    public void setNativeZip(String zipName) {
    }

    public void setServerType(com.constraint.CoreProvideTypeEnum type) {
    }

    public void setOffLineSource(com.constraint.OffLineSourceEnum source) {
    }

    public void setOpenVad(boolean open, String vadResource) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }

    public void setNewCfg(JSONObject cfg) {
        this.newCfg = cfg;
    }

    /** The engine is ready once it has its settings. */
    public void createEngine() {
        if (newCfg != null && listener != null) {
            listener.onReady();
        }
    }

    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        return new JSONObject().put("app", new JSONObject().put("userId", userId)).put("request", request);
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    public void start() {
        if (startCfg == null) {
            listener.onEnd(ERROR_NO_START_CONFIG, "no start settings");
            return;
        }
        final SpeechScorer current = new SpeechScorer(startCfg.optJSONObject("request"));
        File file = new File(new File(context.getFilesDir(), "singsound"), System.currentTimeMillis() + ".wav");
        microphone = new Microphone();
        boolean started = microphone.start(file, new Microphone.Listener() {
            @Override
            public void onAudio(byte[] data, int length) {
                double intensity = current.feed(data, length);
                listener.onRecordingBuffer(data, length);
                listener.onUpdateVolume((int) Math.round(intensity));
            }

            @Override
            public void onError(String message) {
                if (audioErrorCallback != null) {
                    audioErrorCallback.onAudioError(ERROR_AUDIO);
                }
            }
        });
        if (started) {
            scorer = current;
            wavPath = file.getAbsolutePath();
            listener.onBegin();
        }
    }

    /** Stops recording and reports the result of what was heard. */
    public void stop() {
        Microphone current = microphone;
        microphone = null;
        if (current == null) {
            return;
        }
        current.stop();
        listener.onRecordStop();
        try {
            listener.onResult(scorer.result(UUID.randomUUID().toString().replace("-", "")));
            listener.onEnd(0, "");
        } catch (JSONException e) {
            listener.onEnd(ERROR_NO_START_CONFIG, e.getMessage());
        }
    }

    public void cancel() {
        Microphone current = microphone;
        microphone = null;
        if (current != null) {
            current.stop();
        }
    }

    public void delete() {
        cancel();
        stopPlayBack();
        listener = null;
    }

    public String getWavPath() {
        return wavPath;
    }

    public void playback() {
        stopPlayBack();
        player = new MediaPlayer();
        try {
            player.setDataSource(wavPath);
            player.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.onPlayCompeleted();
                }
            });
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            stopPlayBack();
            if (audioErrorCallback != null) {
                audioErrorCallback.onAudioError(ERROR_AUDIO);
            }
        }
    }

    public void stopPlayBack() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
