/*
 * Drives one MediaRecorder and one MediaPlayer and reports to a single listener on the main
 * looper. startRecord writes an AMR-NB file and starts mUpdate, which polls every 100 ms. While
 * recording, mUpdate reports the level and the elapsed time; while playing, it reports the
 * playback position. stopRecord finishes the file and passes its path to onStop. playAudio
 * prepares asynchronously, and both completion and failure end in stopAudio.
 */
package com.nd.slp.faq.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Records a voice answer into an AMR file and plays a voice file (from a URL or a local path),
 * reporting the recording's level and length, its end, and the playback's progress and end to the
 * listener.
 */
public class AudioRecoderUtils {

    private static final int UPDATE_INTERVAL = 100;

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);

        void StopAudio();

        void playIngAudio(int currentPosition);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAudioStatusUpdateListener mListener;
    private MediaRecorder mRecorder;
    private MediaPlayer mPlayer;
    private String mFilePath;
    private long mStartTime;
    private long mDuration;

    /**
     * Recording takes priority: while mRecorder is set, the playback position is not reported,
     * even if a player also exists.
     */
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null && mListener != null) {
                int ratio = mRecorder.getMaxAmplitude();
                // Converts the peak amplitude since the last poll to decibels. For example, a peak
                // of 1000 gives 20 × 3 = 60. A peak of 0 or 1 gives 0, which also keeps log10 away
                // from 0.
                double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
                mListener.onUpdate(db, System.currentTimeMillis() - mStartTime);
            } else if (mPlayer != null && mListener != null) {
                mListener.playIngAudio(mPlayer.getCurrentPosition());
            }
            // The loop ends by itself on the next tick after stopRecord and resetAudio have
            // cleared both fields.
            if (mRecorder != null || mPlayer != null) {
                mHandler.postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        // Each recording gets a new file, named by the current time in milliseconds, inside an
        // slp_faq_record folder on external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "slp_faq_record");
        dir.mkdirs();
        mFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            mStartTime = System.currentTimeMillis();
            mHandler.post(mUpdate);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            new File(mFilePath).delete();
            mFilePath = null;
        }
        mRecorder.release();
        mRecorder = null;
        mDuration = System.currentTimeMillis() - mStartTime;
        if (mListener != null && mFilePath != null) {
            mListener.onStop(mFilePath);
        }
    }

    /** The length of the last recording as "mm:ss". */
    public String getMinutes() {
        // Whole seconds are split into minutes and seconds. For example, 75300 ms gives 75 s,
        // shown as 01:15.
        long seconds = mDuration / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Plays the voice file at url, or else the local file at path. */
    public void playAudio(String url, String path) {
        // Releasing any earlier player first keeps playback to one at a time, and the old player
        // ends without a StopAudio callback.
        resetAudio();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(url != null ? url : path);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            // Playback and position polling start only once preparation finishes, because
            // prepareAsync returns before the player is ready.
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mHandler.post(mUpdate);
                }
            });
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stopAudio();
        }
    }

    /** Stops the playback and tells the listener. */
    public void stopAudio() {
        resetAudio();
        if (mListener != null) {
            mListener.StopAudio();
        }
    }

    /** Stops the playback without telling the listener. */
    public void resetAudio() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
