// Stand-in for the maker's classroom recorder: told when a recording ends and whether its file was written.
package com.nd.pad.iclassroom.record.record.inf;

public interface RecordStatusListener {
    void onStatusChange(RecordStatus recordStatus);

    void onFileMake(boolean success);
}
