// Stand-in for the maker's audio recorder (com.nd.android.social.audiorecorder): a dialog whose button starts recording
// from the microphone (MediaRecorder, to a file of the app's cache) and stops it, at the latest after the longest
// duration given; the recording is then handed to the listener.
package com.nd.android.social.audiorecorder.view;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import com.nd.android.social.audiorecorder.bean.AudioInfo;

import java.io.File;

public class AudioRecordDialog extends Dialog {
    public interface IOnRecordDialogResultListener {
        void onRecordDialogResult(AudioInfo audioInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Button button;
    private IOnRecordDialogResultListener listener;
    private int maxSeconds = 60;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    private final Runnable stopAtLimit = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    public AudioRecordDialog(Activity activity) {
        super(activity);
        button = new Button(activity);
        button.setText("REC");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
        setContentView(button);
    }

    public void setOnRecordDialogResultListener(IOnRecordDialogResultListener listener) {
        this.listener = listener;
    }

    public void setMaxAudioDuration(int seconds) {
        if (seconds > 0) {
            maxSeconds = seconds;
        }
    }

    public void show(AudioInfo audioInfo) {
        show();
    }

    private void startRecording() {
        file = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            return;
        }
        recorder = mediaRecorder;
        startedAt = SystemClock.elapsedRealtime();
        button.setText("STOP");
        handler.postDelayed(stopAtLimit, maxSeconds * 1000L);
    }

    private void stopRecording() {
        handler.removeCallbacks(stopAtLimit);
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded
        }
        mediaRecorder.release();
        dismiss();
        if (listener != null && file.exists()) {
            listener.onRecordDialogResult(new AudioInfo(file.getAbsolutePath(), SystemClock.elapsedRealtime() - startedAt));
        }
    }
}
