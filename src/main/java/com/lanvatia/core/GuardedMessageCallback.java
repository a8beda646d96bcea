/*
 * Native engine callback that wraps each message's id and payload in a JsonMessage bound to the
 * assignment and queues it there. Unlike MessageCallback, it first reads the executor's shared
 * stopped flag.
 */
package com.lanvatia.core;

import com.lanvatia.AIEngine;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;

import java.util.concurrent.TimeUnit;

/**
 * Forwards engine messages to the assignment unless the executor has been stopped.
 */
class GuardedMessageCallback implements AIEngine.aiengine_callback {

    final CoreExecutor executor;

    final Assignment assignment;

    GuardedMessageCallback(CoreExecutor executor, Assignment assignment) {
        this.executor = executor;
        this.assignment = assignment;
    }

    @Override
    public int run(byte[] id, int type, byte[] data, int len) {
        // stopped is read on every call, so once RecordListener sets it for its two error codes,
        // later messages are dropped.
        if (!executor.stopped && assignment != null) {
            JsonMessage jsonMessage=new JsonMessage(id, data, len, assignment);
            // Waits up to 1000 ms to enqueue; run returns 0 to the engine whether or not the offer
            // succeeds.
            assignment.offerMessage(jsonMessage, 1000, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

}
