// Stand-in for the evaluation SDK's worker behind CoreService: creates engines from the creation settings, runs
// an evaluation from the microphone (standin.Microphone, fed through RecordListener into the engine, whose
// messages go through GuardedMessageCallback to the launch's Assignment) and plays recordings with MediaPlayer.
package com.lanvatia.core;

import android.content.Context;
import android.media.MediaPlayer;

import com.lanvatia.AIConfig;
import com.lanvatia.AIEngine;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.media.OnRecordStateListener;
import com.lanvatia.media.OnReplayListener;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.Microphone;

class CoreExecutor {
    /** Where the caller's frame stands in Thread.getStackTrace() inside a listener of this executor. */
    final int medStackIndex = 3;
    volatile boolean stopped;
    private Context context;
    private CoreCreateParam createParam;
    private OnCreateProcessListener createListener;
    private Microphone microphone;
    private MediaPlayer player;

    void prepare(Context context, CoreCreateParam param, OnCreateProcessListener listener) {
        this.context = context;
        this.createParam = param;
        this.createListener = listener;
    }

    /** The core types whose native resources an offline engine loads; none for a cloud engine. */
    static List<String> buildResourceList(CoreExecutor executor, List<NativeResource> nativeResources) {
        List<String> resources = new ArrayList<>();
        if (nativeResources != null) {
            for (NativeResource resource : nativeResources) {
                resources.add(resource.getCoreType().getType());
            }
        }
        return resources;
    }

    void loadResources(List<String> resources) {
        String cfg;
        try {
            cfg = createParam.toJsonString(resources);
        } catch (JSONException e) {
            createListener.onError(ErrorCode.PARAM_ERROR, ErrorCode.message(ErrorCode.PARAM_ERROR, e.getMessage()));
            return;
        }
        long pointer = AIEngine.aiengine_new(cfg, context);
        if (pointer == 0) {
            createListener.onError(ErrorCode.ENGINE_ERROR, ErrorCode.message(ErrorCode.ENGINE_ERROR, cfg));
        } else {
            createListener.onCompletion(0, new Engine(pointer));
        }
    }

    void recordStart(Context context, Engine engine, long duration, CoreLaunchParam param,
                     final OnLaunchProcessListener listener, OnRecordStateListener stateListener) {
        stopped = false;
        AIConfig config = AIConfig.getInstance();
        File dir = config.getRecordFilePath() != null ? new File(config.getRecordFilePath())
                : new File(context.getFilesDir(), "record");
        File file = new File(dir, System.currentTimeMillis() + ".wav");
        Assignment assignment = new Assignment(engine, listener, new RecordFile(file));
        byte[] id = new byte[64];
        int code;
        try {
            code = AIEngine.aiengine_start(engine.getPointer(), param.getCoreLaunchParams(), id,
                    new GuardedMessageCallback(this, assignment), context);
        } catch (JSONException e) {
            code = ErrorCode.PARAM_ERROR;
        }
        if (code != 0) {
            listener.onError(code, ErrorCode.message(code, "evaluation not started"));
            return;
        }
        engine.setRunning(true);
        listener.onBeforeLaunch(duration);
        final RecordListener recordListener = new RecordListener(this, "CoreExecutor", "recordStart",
                "CoreExecutor.java", listener, engine);
        microphone = new Microphone();
        boolean started = microphone.start(file, new Microphone.Listener() {
            @Override
            public void onAudio(byte[] data, int length) {
                recordListener.callback(data, 0, length);
            }

            @Override
            public void onError(String message) {
                recordListener.onError(ErrorCode.RECORD_ERROR, ErrorCode.message(ErrorCode.RECORD_ERROR, message));
            }
        });
        if (!started) {
            engine.setRunning(false);
            AIEngine.aiengine_cancel(engine.getPointer());
            return;
        }
        stateListener.onStart();
        if (duration > 0) {
            final Microphone current = microphone;
            new Thread(() -> {
                try {
                    Thread.sleep(duration);
                } catch (InterruptedException e) {
                    return;
                }
                if (current == microphone && current.isRunning()) {
                    recordListener.onRecordFileEnd();
                }
            }, "record-duration").start();
        }
    }

    /** Stops the microphone; the engine then reports the result of what it heard. */
    void recordStop(Engine engine) {
        Microphone current = microphone;
        microphone = null;
        if (current != null) {
            current.stop();
        }
        AIEngine.aiengine_stop(engine.getPointer());
    }

    void replayStart(Context context, File file, OnReplayListener listener) {
        replayStop();
        Assignment assignment = new Assignment(listener);
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(new PlaybackCompletionListener(this, "CoreExecutor", "replayStart",
                    "CoreExecutor.java", assignment));
            player.prepare();
            listener.onBeforeReplay(player.getDuration());
            player.start();
        } catch (IOException | RuntimeException e) {
            replayStop();
            listener.onError(ErrorCode.REPLAY_ERROR, ErrorCode.message(ErrorCode.REPLAY_ERROR, String.valueOf(e.getMessage())));
        }
    }

    void replayStop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
