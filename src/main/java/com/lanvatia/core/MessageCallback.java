/*
 * Queues every native engine message on the assignment as a JsonMessage, skipping only a null
 * assignment. It never checks the executor's stopped flag, so messages keep arriving after a stop.
 */
package com.lanvatia.core;

import com.lanvatia.AIEngine;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;

import java.util.concurrent.TimeUnit;

class MessageCallback implements AIEngine.aiengine_callback {

    final CoreExecutor executor;

    final Assignment assignment;

    MessageCallback(CoreExecutor executor, Assignment assignment) {
        this.executor = executor;
        this.assignment = assignment;
    }

    @Override
    public int run(byte[] id, int type, byte[] data, int len) {
        if (assignment != null) {
            JsonMessage jsonMessage=new JsonMessage(id, data, len, assignment);
            // The offer waits at most 1000 ms, and the engine always gets 0 back.
            assignment.offerMessage(jsonMessage, 1000, TimeUnit.MILLISECONDS);
        }
        return 0;
    }

}
