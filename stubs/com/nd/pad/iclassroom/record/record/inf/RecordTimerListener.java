// Stand-in for the maker's classroom recorder: the time recorded so far, in milliseconds.
package com.nd.pad.iclassroom.record.record.inf;

public interface RecordTimerListener {
    void onTime(long millis);
}
