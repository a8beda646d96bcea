// Stand-in for the singsound evaluation SDK: the engine's listener types.
package com.xs;

import org.json.JSONObject;

/**
 * Callback types SingEngine uses to report recording and scores.
 */
public abstract class BaseSingEngine {
    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        void onEnd(int code, String message);

        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        void onRecordingBuffer(byte[] data, int size);

        void onRecordLengthOut();

        void onReady();

        void onPlayCompeleted();

        void onRecordStop();
    }

    public interface AudioErrorCallback {
        void onAudioError(int code);
    }
}
