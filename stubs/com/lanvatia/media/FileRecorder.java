// Stand-in for the evaluation SDK: a recorder that reads a 16-bit PCM WAV file instead of the microphone, handing
// its audio on in chunks on a thread of its own, then telling the end of the file.
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileRecorder {
    private static final int WAV_HEADER = 44;
    private volatile boolean running;
    private boolean synchronizedStop = true;
    private Thread thread;

    public void setSynchronizedStop(boolean synchronizedStop) {
        this.synchronizedStop = synchronizedStop;
    }

    public boolean isRunning() {
        return running;
    }

    /** 0 when reading starts. */
    public int start(final File file, final OnRecordListener listener) {
        if (file == null || !file.canRead()) {
            return ErrorCode.RECORD_ERROR;
        }
        running = true;
        thread = new Thread(() -> {
            try (InputStream in = new FileInputStream(file)) {
                in.skip(WAV_HEADER);
                byte[] buffer = new byte[3200];
                for (int n; running && (n = in.read(buffer)) != -1; ) {
                    listener.callback(buffer, 0, n);
                }
                if (running) {
                    running = false;
                    listener.onRecordFileEnd();
                }
            } catch (IOException e) {
                running = false;
                listener.onError(ErrorCode.RECORD_ERROR, ErrorCode.message(ErrorCode.RECORD_ERROR, e.getMessage()));
            }
        }, "file-recorder");
        thread.start();
        return 0;
    }

    public void stop() {
        running = false;
        if (synchronizedStop && thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
