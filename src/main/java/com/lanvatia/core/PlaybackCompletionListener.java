/*
 * MediaPlayer completion hook that logs where playback finished and then calls finish2 on the
 * assignment. The class, method and file names in the log come from the constructor.
 */
package com.lanvatia.core;

import android.media.MediaPlayer;

import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.util.logger.CubeLogger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    final CoreExecutor executor;

    final Assignment assignment;

    final String className;

    final String methodName;

    final String fileName;

    PlaybackCompletionListener(CoreExecutor executor,
                               String className,
                               String methodName,
                               String fileName,
                               Assignment assignment) {
        this.executor = executor;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.assignment = assignment;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Takes the line number from the current thread's stack frame at executor.medStackIndex,
        // so the logged location depends on how deep onCompletion is called.
        int line = Thread.currentThread().getStackTrace()[executor.medStackIndex].getLineNumber();
        // Builds a stack-trace-style label in the form Class.method(File:line) before the message
        // is appended.
        String classat = className + "." + methodName + "(" + fileName + ":" + line + ")";
        String msg = " media player complete.";
        CubeLogger.info(null, classat + msg);
        assignment.finish2();
    }

}
