// Stand-in for the evaluation engine's native library, which cannot be had: an engine handle keeps the settings
// it was created with; a started session collects the 16-bit PCM fed to it, reports each chunk's sound
// intensity ({"sound_intensity":dB}) while the launch sets "soundIntensityEnable", and on stop reports a
// result scored by standin.SpeechScorer ({"tokenId","refText","params","result":{"overall","rank","duration"}}),
// or {"errId","error"} when no audio came.
package com.lanvatia;

import android.content.Context;

import com.lanvatia.cube.util.constant.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import standin.SpeechScorer;

public class AIEngine {
    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;
    private static final int ERROR_NO_AUDIO = 50003;

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, AIEngine> ENGINES = new ConcurrentHashMap<>();

    private final JSONObject config;
    private Session session;

    private AIEngine(JSONObject config) {
        this.config = config;
    }

    private static class Session {
        final String id;
        final aiengine_callback callback;
        final SpeechScorer scorer;
        final boolean soundIntensity;

        Session(String id, aiengine_callback callback, JSONObject params) {
            this.id = id;
            this.callback = callback;
            this.scorer = new SpeechScorer(params.optJSONObject("request"));
            this.soundIntensity = params.optInt("soundIntensityEnable") == 1;
        }

        void send(String json) {
            byte[] data = json.getBytes(StandardCharsets.UTF_8);
            callback.run(id.getBytes(StandardCharsets.UTF_8), AIENGINE_MESSAGE_TYPE_JSON, data, data.length);
        }
    }

    /** A handle, or 0 when the settings are not JSON. */
    public static long aiengine_new(String cfg, Context context) {
        try {
            long handle = HANDLES.incrementAndGet();
            ENGINES.put(handle, new AIEngine(new JSONObject(cfg)));
            return handle;
        } catch (JSONException e) {
            return 0;
        }
    }

    public static int aiengine_delete(long engine) {
        return ENGINES.remove(engine) == null ? ErrorCode.ENGINE_ERROR : 0;
    }

    /** Starts a session; its token id is written into id. */
    public static int aiengine_start(long engine, String param, byte[] id, aiengine_callback callback, Context context) {
        AIEngine aiEngine = ENGINES.get(engine);
        if (aiEngine == null) {
            return ErrorCode.ENGINE_ERROR;
        }
        JSONObject params;
        try {
            params = new JSONObject(param);
        } catch (JSONException e) {
            return ErrorCode.PARAM_ERROR;
        }
        String tokenId = UUID.randomUUID().toString().replace("-", "");
        byte[] token = tokenId.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(token, 0, id, 0, Math.min(token.length, id.length));
        aiEngine.session = new Session(new String(id, StandardCharsets.UTF_8).trim(), callback, params);
        return 0;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        AIEngine aiEngine = ENGINES.get(engine);
        Session session = aiEngine == null ? null : aiEngine.session;
        if (session == null) {
            return ErrorCode.ENGINE_ERROR;
        }
        double intensity = session.scorer.feed(data, size);
        if (session.soundIntensity) {
            session.send("{\"sound_intensity\":" + Math.round(intensity * 100) / 100.0 + "}");
        }
        return 0;
    }

    /** Ends the session and reports its result. */
    public static int aiengine_stop(long engine) {
        AIEngine aiEngine = ENGINES.get(engine);
        Session session = aiEngine == null ? null : aiEngine.session;
        if (session == null) {
            return ErrorCode.ENGINE_ERROR;
        }
        aiEngine.session = null;
        try {
            if (session.scorer.heardNothing()) {
                session.send(new JSONObject().put("tokenId", session.id).put("errId", ERROR_NO_AUDIO)
                        .put("error", "no audio data").toString());
            } else {
                session.send(session.scorer.result(session.id).toString());
            }
        } catch (JSONException e) {
            return ErrorCode.PARAM_ERROR;
        }
        return 0;
    }

    public static int aiengine_cancel(long engine) {
        AIEngine aiEngine = ENGINES.get(engine);
        if (aiEngine == null) {
            return ErrorCode.ENGINE_ERROR;
        }
        aiEngine.session = null;
        return 0;
    }
}
