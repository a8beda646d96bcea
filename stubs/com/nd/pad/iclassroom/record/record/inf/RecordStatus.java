// Stand-in for the maker's classroom recorder: how a recording ended (stopped by a call, or at its time limit).
package com.nd.pad.iclassroom.record.record.inf;

public enum RecordStatus {
    STATUS_STOP,
    STATUS_END
}
