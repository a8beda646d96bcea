// Stand-in for the evaluation SDK: one evaluation or replay, which hands the engine's messages and the end of a
// replay to its listener. Sound intensity messages go on without the recording; the result with it, and it
// ends the evaluation.
package com.lanvatia.cube;

import com.lanvatia.core.Engine;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.media.OnReplayListener;

import java.util.concurrent.TimeUnit;

public class Assignment {
    private final Engine engine;
    private final OnLaunchProcessListener launchListener;
    private final RecordFile recordFile;
    private final OnReplayListener replayListener;
    private boolean finished;

    public Assignment(Engine engine, OnLaunchProcessListener launchListener, RecordFile recordFile) {
        this.engine = engine;
        this.launchListener = launchListener;
        this.recordFile = recordFile;
        this.replayListener = null;
    }

    public Assignment(OnReplayListener replayListener) {
        this.engine = null;
        this.launchListener = null;
        this.recordFile = null;
        this.replayListener = replayListener;
    }

    /** Delivers the message; false once the evaluation has ended. */
    public synchronized boolean offerMessage(JsonMessage message, long timeout, TimeUnit unit) {
        if (finished || launchListener == null) {
            return false;
        }
        String text = message.getText();
        if (text.contains("sound_intensity")) {
            launchListener.onAfterLaunch(0, new JsonResult(text), null);
        } else {
            finished = true;
            engine.setRunning(false);
            launchListener.onAfterLaunch(0, new JsonResult(text), recordFile);
        }
        return true;
    }

    /** The replay has played to its end. */
    public void finish2() {
        if (replayListener != null) {
            replayListener.onAfterReplay(0);
        }
    }
}
