// Stand-in for the evaluation SDK: told when recording starts and stops.
package com.lanvatia.media;

public interface OnRecordStateListener {
    void onStart();

    void onStop();
}
