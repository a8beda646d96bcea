// Stand-in for the evaluation SDK's service: creates engines, evaluates what the microphone hears and plays
// recordings back (the work is done by CoreExecutor, the engine by AIEngine).
package com.lanvatia.core;

import android.content.Context;
import android.provider.Settings;

import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.media.OnRecordStateListener;
import com.lanvatia.media.OnReplayListener;

import java.io.File;

public class CoreService {
    private static final CoreService INSTANCE = new CoreService();
    private final CoreExecutor executor = new CoreExecutor();
    private Context context;

    private CoreService() {
    }

    public static CoreService getInstance() {
        return INSTANCE;
    }

    /** Creates an engine on a thread of its own; the listener hears when it is ready. */
    public void initCore(Context context, CoreCreateParam param, OnCreateProcessListener listener) {
        this.context = context.getApplicationContext();
        executor.prepare(this.context, param, listener);
        new Thread(new ResourceLoadTask(executor, param), "core-create").start();
    }

    public void recordStart(Context context, Engine engine, long duration, CoreLaunchParam param,
                            OnLaunchProcessListener listener, OnRecordStateListener stateListener) {
        executor.recordStart(context, engine, duration, param, listener, stateListener);
    }

    public void recordStop(Engine engine) {
        executor.recordStop(engine);
    }

    public void replayStart(Context context, File file, OnReplayListener listener) {
        executor.replayStart(context, file, listener);
    }

    public void replayStop() {
        executor.replayStop();
    }

    /** The device's id, the user of an evaluation that names none. */
    public String getDeviceId(Context context) {
        Context from = context != null ? context : this.context;
        String id = from == null ? null : Settings.Secure.getString(from.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
