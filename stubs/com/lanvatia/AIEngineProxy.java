// Stand-in for the evaluation SDK's engine calls on an Engine (see AIEngine).
package com.lanvatia;

import android.content.Context;

import com.lanvatia.core.Engine;

import org.json.JSONException;
import org.json.JSONObject;

public final class AIEngineProxy {
    private AIEngineProxy() {
    }

    public static int aiengineStart(Engine engine, String params, byte[] id, AIEngine.aiengine_callback callback,
                                    Context context) throws JSONException {
        new JSONObject(params);
        return AIEngine.aiengine_start(engine.getPointer(), params, id, callback, context);
    }

    public static int aiengineFeed(Engine engine, byte[] data, int size) {
        return AIEngine.aiengine_feed(engine.getPointer(), data, size);
    }

    public static int aiengineStop(Engine engine) {
        return AIEngine.aiengine_stop(engine.getPointer());
    }

    public static int aiengineCancel(Engine engine) {
        return AIEngine.aiengine_cancel(engine.getPointer());
    }
}
