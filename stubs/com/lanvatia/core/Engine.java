// Stand-in for the evaluation SDK: an engine created by CoreService, a handle of AIEngine.
package com.lanvatia.core;

import com.lanvatia.AIEngine;

public class Engine {
    private final long pointer;
    private volatile boolean running;

    Engine(long pointer) {
        this.pointer = pointer;
    }

    public long getPointer() {
        return pointer;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** Releases the engine; 0 when it was alive. */
    public int destory() {
        running = false;
        return AIEngine.aiengine_delete(pointer);
    }
}
