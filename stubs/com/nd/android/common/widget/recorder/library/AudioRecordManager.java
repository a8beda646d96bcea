// Stand-in for the maker's audio recorder widget library. The microphone is a device: a press on the button records
// AMR with android.media.MediaRecorder into the generated file; lifting the finger ends the recording (too short is an
// error, past the limit is "too long"), sliding off cancels it.
package com.nd.android.common.widget.recorder.library;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.common.widget.recorder.library.player.AudioRecordPlayer;

import java.util.concurrent.TimeoutException;

public final class AudioRecordManager {
    private AudioRecordManager() {
    }

    public static void stopPlayer() {
        AudioRecordPlayer.stop();
    }

    public static View.OnTouchListener getTouchListener(final AudioRecordConfig config) {
        return new View.OnTouchListener() {
            private MediaRecorder recorder;
            private String path;
            private long startTime;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                DefaultAudioRecordCallback callback = config.callback;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        path = config.pathGenerator.getFileName();
                        startTime = SystemClock.elapsedRealtime();
                        callback.startRecord();
                        try {
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            recorder.setOutputFile(path);
                            recorder.prepare();
                            recorder.start();
                        } catch (Exception e) {
                            release();
                            callback.recordError(e);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        long elapsed = SystemClock.elapsedRealtime() - startTime;
                        callback.updateTime(elapsed / 1000, config.maxRecordTime / 1000);
                        if (event.getY() < 0) {
                            callback.tryToCancelRecord();
                        } else {
                            callback.normalRecord();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (recorder == null) {
                            return true;
                        }
                        long duration = SystemClock.elapsedRealtime() - startTime;
                        release();
                        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                            callback.tryToCancelRecord();
                        } else if (duration < config.minRecordTime) {
                            callback.recordError(new IllegalStateException("record too short"));
                        } else if (duration > config.maxRecordTime) {
                            callback.recordTooLong(path, new TimeoutException("record too long"));
                        } else {
                            callback.recordSuccess(path);
                        }
                        return true;
                    default:
                        return true;
                }
            }

            private void release() {
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (RuntimeException ignored) {
                        // a recorder stopped right after it started holds no data
                    }
                    recorder.release();
                    recorder = null;
                }
            }
        };
    }
}
