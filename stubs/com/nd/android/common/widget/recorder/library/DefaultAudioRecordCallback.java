// Stand-in for the maker's audio recorder widget library: the callbacks of a press-to-record button, each a plain no-op
// for the caller to extend; the dialog that holds the button is kept for it.
package com.nd.android.common.widget.recorder.library;

import android.app.Dialog;

import java.util.concurrent.TimeoutException;

public class DefaultAudioRecordCallback {
    protected final Dialog dialog;

    public DefaultAudioRecordCallback(Dialog dialog) {
        this.dialog = dialog;
    }

    public void startRecord() {
    }

    public void normalRecord() {
    }

    public void tryToCancelRecord() {
    }

    public void updateTime(long curTime, long totalTime) {
    }

    public void updateVolumeView(double volume) {
    }

    public void recordSuccess(String savedPath) {
    }

    public void recordTooLong(String savedPath, TimeoutException exception) {
    }

    public void recordError(Throwable exception) {
    }
}
