/*
 * Native callback for speech synthesis. Binary messages carry audio chunks that pile up in the
 * executor's shared audioBuffer. A zero-length binary message ends the stream: the buffered bytes
 * are written to the file from createSyntheFile, and the listener is told. All other message types
 * are queued on the assignment as JsonMessage objects with a 1000 ms offer timeout.
 */
package com.lanvatia.core;

import android.content.Context;
import android.util.Log;

import com.lanvatia.AIEngine;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.SyntheFile;
import com.lanvatia.cube.param.LaunchExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

class SyntheCallback implements AIEngine.aiengine_callback {

    final CoreExecutor executor;

    final Context context;

    final LaunchExtension extension;

    final Assignment assignment;

    final OnSyntheProcessListener listener;

    SyntheCallback(CoreExecutor executor, Context context, LaunchExtension extension, Assignment assignment, OnSyntheProcessListener listener) {
        this.executor = executor;
        this.context = context;
        this.extension = extension;
        this.assignment = assignment;
        this.listener = listener;
    }

    @Override
    public int run(byte[] id, int type, byte[] data, int len) {
        if (type == AIEngine.AIENGINE_MESSAGE_TYPE_BIN) {
            if (executor.getConfig().isAndroidDebug()) {
                Log.d("CoreExecutor", "syn receive audio with id " + new String(id) + " " + len);
            }
            // a zero-length chunk marks the end of the synthesized audio
            if (len == 0) {
                File file = executor.createSyntheFile(context, id, extension);
                // The SyntheFile is attached to the assignment before writing, so it is set even
                // if the write then fails.
                assignment.setSyntheFile(new SyntheFile(file));
                byte[] audioData = executor.audioBuffer.toByteArray();
                // The byte count comes from the buffer's size; if no chunk came before the end
                // marker, zero bytes are written and the file is left empty.
                int audioLength = executor.audioBuffer.size();
                try {
                    FileOutputStream stream = new FileOutputStream(file);
                    try {
                        stream.write(audioData, 0, audioLength);
                        stream.flush();
                    } finally {
                        // Closing in finally releases the file handle even when write or flush
                        // throws; the exception then reaches the catch below.
                        stream.close();
                    }
                    listener.onAfterSynthe(0, null, assignment.getSyntheFile());
                } catch (Exception ex) {
                    // Write errors are logged only in Android debug mode, and the listener then
                    // gets the same call as on success.
                    if (executor.getConfig().isAndroidDebug()) {
                        Log.e("CoreExecutor", "syn audio write error ", ex);
                    }
                    listener.onAfterSynthe(0, null, assignment.getSyntheFile());
                }
            } else {
                // Non-final chunks are appended in the order the engine delivers them.
                executor.audioBuffer.write(data, 0, len);
            }
        } else {
            JsonMessage jsonMessage = new JsonMessage(id, data, len, assignment);
            assignment.offerMessage(jsonMessage, 1000, TimeUnit.MILLISECONDS);
        }
        return 0;
    }
}
