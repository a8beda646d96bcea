// Stand-in device for the speech engines' stand-ins (their recorders cannot be had): records 16 kHz mono 16-bit
// PCM through android.media.AudioRecord into a WAV file and hands each chunk on as it comes.
package standin;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Microphone {
    public static final int SAMPLE_RATE = 16000;

    public interface Listener {
        void onAudio(byte[] data, int length);

        void onError(String message);
    }

    private volatile boolean running;
    private Thread thread;

    public boolean isRunning() {
        return running;
    }

    /** False when the microphone cannot be opened; the listener is then told why. */
    public boolean start(final File wavFile, final Listener listener) {
        int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 3200);
        final AudioRecord record;
        final RandomAccessFile out;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            wavFile.getParentFile().mkdirs();
            out = new RandomAccessFile(wavFile, "rw");
            out.setLength(0);
            out.write(WavFile.header(0));
            record.startRecording();
        } catch (IOException | RuntimeException e) {
            listener.onError("microphone unavailable: " + e.getMessage());
            return false;
        }
        running = true;
        final byte[] buffer = new byte[size];
        thread = new Thread(() -> {
            int total = 0;
            try {
                while (running) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        listener.onError("microphone read failed: " + n);
                        break;
                    }
                    if (n > 0) {
                        out.write(buffer, 0, n);
                        total += n;
                        listener.onAudio(buffer, n);
                    }
                }
                out.seek(0);
                out.write(WavFile.header(total));
                out.close();
            } catch (IOException e) {
                listener.onError("recording not written: " + e.getMessage());
            } finally {
                running = false;
                record.stop();
                record.release();
            }
        }, "microphone");
        thread.start();
        return true;
    }

    /** Stops recording and returns once the WAV file is complete. */
    public void stop() {
        running = false;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
