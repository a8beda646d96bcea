/*
 * Runnable that has the owning listener's executor stop recording on that listener's engine;
 * RecordListener starts it on a new thread when a record file ends.
 */
package com.lanvatia.core;

class RecordStopTask implements Runnable {

    final RecordListener owner;

    RecordStopTask(RecordListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.executor.recordStop(owner.engine);
    }

}
