// Stand-in for the maker's classroom MP3 recorder. No MP3 encoder is served, so it records the microphone
// (standin.Microphone, 16 kHz mono PCM) into the given file as WAV; it reports each chunk, its volume and the
// time, and ends at the time limit (STATUS_END) or when stopped (STATUS_STOP). Listeners hear on the main thread.
package com.nd.pad.iclassroom.record.record.mp3;

import android.os.Handler;
import android.os.Looper;

import com.nd.pad.iclassroom.record.record.inf.RecordStatus;
import com.nd.pad.iclassroom.record.record.inf.RecordStatusListener;
import com.nd.pad.iclassroom.record.record.inf.RecordStreamListener;
import com.nd.pad.iclassroom.record.record.inf.RecordTimerListener;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import standin.Microphone;

public class MP3AudioRecorder {
    private static MP3AudioRecorder sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Microphone mMicrophone = new Microphone();
    private File mRecordFile;
    private RecordStatusListener mStatusListener;
    private RecordStreamListener mStreamListener;
    private RecordTimerListener mTimerListener;
    private long mStartTime;
    private volatile boolean mWriteFailed;
    private final Runnable mTimeUp = new Runnable() {
        @Override
        public void run() {
            finish(RecordStatus.STATUS_END);
        }
    };

    public static synchronized MP3AudioRecorder getInstance() {
        if (sInstance == null) {
            sInstance = new MP3AudioRecorder();
        }
        return sInstance;
    }

    /** Takes the file to record into; false when its folder cannot be made. */
    public boolean createAudio(File output) {
        if (isRecording()) {
            return false;
        }
        File parent = output.getAbsoluteFile().getParentFile();
        if (parent == null || !(parent.isDirectory() || parent.mkdirs())) {
            return false;
        }
        mRecordFile = output;
        return true;
    }

    public File getRecordFile() {
        return mRecordFile;
    }

    public void setStatusListener(RecordStatusListener listener) {
        mStatusListener = listener;
    }

    public void setStreamListener(RecordStreamListener listener) {
        mStreamListener = listener;
    }

    public void setTimerListener(RecordTimerListener listener) {
        mTimerListener = listener;
    }

    public boolean isRecording() {
        return mMicrophone.isRunning();
    }

    /** Starts recording; maxMillis of -1 (or less than 1) records until stop(). */
    public void start(long maxMillis) {
        if (mRecordFile == null || isRecording()) {
            return;
        }
        mWriteFailed = false;
        mStartTime = System.currentTimeMillis();
        boolean started = mMicrophone.start(mRecordFile, new Microphone.Listener() {
            @Override
            public void onAudio(byte[] data, int length) {
                final byte[] bytes = new byte[length];
                System.arraycopy(data, 0, bytes, 0, length);
                final short[] samples = new short[length / 2];
                ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
                final int volume = volumeOf(samples);
                final long time = System.currentTimeMillis() - mStartTime;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStreamListener != null) {
                            mStreamListener.onStream(bytes, 0, bytes.length);
                            mStreamListener.onStream(samples, 0, samples.length);
                            mStreamListener.onVolume(volume);
                        }
                        if (mTimerListener != null) {
                            mTimerListener.onTime(time);
                        }
                    }
                });
            }

            @Override
            public void onError(String message) {
                mWriteFailed = true;
            }
        });
        if (!started) {
            notifyFileMake(false);
            return;
        }
        if (maxMillis > 0) {
            mHandler.postDelayed(mTimeUp, maxMillis);
        }
    }

    public void stop() {
        finish(RecordStatus.STATUS_STOP);
    }

    private void finish(final RecordStatus status) {
        mHandler.removeCallbacks(mTimeUp);
        if (!isRecording()) {
            return;
        }
        mMicrophone.stop();
        final boolean written = !mWriteFailed && mRecordFile.length() > 0;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusListener != null) {
                    mStatusListener.onStatusChange(status);
                }
                notifyFileMake(written);
            }
        });
    }

    private void notifyFileMake(boolean written) {
        if (mStatusListener != null) {
            mStatusListener.onFileMake(written);
        }
    }

    /** The chunk's loudness from 0 (silence) to 100 (full scale), on a 60 dB range. */
    static int volumeOf(short[] samples) {
        if (samples.length == 0) {
            return 0;
        }
        double sum = 0;
        for (short s : samples) {
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / samples.length);
        if (rms < 1) {
            return 0;
        }
        double db = 20 * Math.log10(rms / 32768.0);
        return (int) Math.max(0, Math.min(100, (db + 60) * 100 / 60));
    }
}
