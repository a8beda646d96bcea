/*
 * Bridges recorder events to the native engine and the launch listener. Each audio chunk is fed
 * straight into the engine, errors are logged and forwarded, volume readings are passed on, and
 * the end of a record file starts a stop on a separate thread. Two error codes also set the
 * executor's shared stopped flag, which GuardedMessageCallback reads to drop later engine
 * messages.
 */
package com.lanvatia.core;

import android.util.Log;

import com.lanvatia.AIEngine;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.CubeLogger;
import com.lanvatia.media.OnRecordListener;

class RecordListener implements OnRecordListener {

    final CoreExecutor executor;

    final Engine engine;

    final OnLaunchProcessListener listener;

    final String className, methodName, fileName;

    RecordListener(CoreExecutor executor,
                   String className,
                   String methodName,
                   String fileName,
                   OnLaunchProcessListener listener,
                   Engine engine) {
        this.executor = executor;
        this.className = className;
        this.methodName = methodName;
        this.fileName = fileName;
        this.listener = listener;
        this.engine = engine;
    }

    @Override
    public void onError(int errorType, ErrorCode.ErrorMsg error) {
        int line = Thread.currentThread().getStackTrace()[executor.medStackIndex].getLineNumber();
        String classat = className + "." + methodName + "(" + fileName + ":" + line + ")";
        String msg = " record assignment recorder error, " + error.getDescription();
        CubeLogger.error(null, classat + msg);
        // Only 923010 and 923011 set stopped; other codes are just logged and forwarded. The flag
        // is set before the listener hears of the error.
        switch (errorType) {
            case 923010:
            case 923011:
                executor.stopped = true;
                break;
        }
        if (listener != null) {
            listener.onError(errorType, error);
        }
    }

    @Override
    public void onRealTimeVolume(double volume) {
        listener.onRealTimeVolume(volume);
    }

    @Override
    public void callback(byte[] data, int off, int len) {
        // The native feed gets the buffer and len, and its return code is only logged under the
        // tag sdk2_record.
        int feed = AIEngine.aiengine_feed(engine.getPointer(), data, len);
        Log.d("sdk2_record", "recorder callback, engine feed " + feed);
    }

    @Override
    public void onRecordFileEnd() {
        // recordStop runs on a new thread, so the recorder's callback returns without waiting for
        // the engine to stop.
        new Thread(new RecordStopTask(this)).start();
    }

}
