// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the recognition engine and its cloud service cannot
// be had. The recognizer collects the audio written to it and asks the stand-in server (system property
// "app.server") for what was said in it: GET <app.server>/iflytek/iat/<md5 of the audio>?language=<language>
// answers one result in the service's JSON ({"ws":[{"cw":[{"w":"..."}]}]}), delivered as the last result.
// No such document: error 10118 (no speech recognised); no server: error 20001.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private RecognizerListener listener;
    private volatile boolean cancelled;

    private SpeechRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        return new SpeechRecognizer(context, initListener);
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** 0 when the session starts; 21001 when the SDK has not been set up. */
    public int startListening(RecognizerListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return 21001;
        }
        this.listener = listener;
        cancelled = false;
        audio.reset();
        // Only audio passed to writeAudio is heard in this stub, and onVolumeChanged is never
        // called; the SDK records from the microphone by default and reports the volume as it
        // goes.
        listener.onBeginOfSpeech();
        return 0;
    }

    /**
     * Takes the audio whatever the audio source parameter says; the SDK accepts written audio only
     * when that source is set to -1.
     */
    public int writeAudio(byte[] buffer, int offset, int length) {
        audio.write(buffer, offset, length);
        return 0;
    }

    public void stopListening() {
        final RecognizerListener current = listener;
        final byte[] data = audio.toByteArray();
        if (current == null) {
            return;
        }
        current.onEndOfSpeech();
        new Thread(() -> {
            try {
                String result = recognize(data);
                if (!cancelled) {
                    // One result, always marked last, where the SDK may deliver partial results
                    // before the last one.
                    current.onResult(new RecognizerResult(result), true);
                }
            } catch (SpeechError error) {
                if (!cancelled) {
                    current.onError(error);
                }
            }
        }, "iat-standin").start();
    }

    public void cancel() {
        cancelled = true;
        listener = null;
    }

    private String recognize(byte[] data) throws SpeechError {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            throw new SpeechError(20001, "no recognition service");
        }
        String language = parameters.get("language");
        String address = server + "/iflytek/iat/" + md5(data) + (language == null ? "" : "?language=" + language);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new SpeechError(10118, "no speech recognised");
            }
            if (code / 100 != 2) {
                throw new SpeechError(20001, "recognition service answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new SpeechError(20001, "recognition service unreachable: " + e.getMessage());
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
