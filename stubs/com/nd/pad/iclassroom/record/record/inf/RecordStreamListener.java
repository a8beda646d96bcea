// Stand-in for the maker's classroom recorder: the recorded sound as it comes, and its volume (0 to 100).
package com.nd.pad.iclassroom.record.record.inf;

public interface RecordStreamListener {
    void onStream(byte[] data, int offset, int length);

    void onStream(short[] data, int offset, int length);

    void onVolume(int volume);
}
