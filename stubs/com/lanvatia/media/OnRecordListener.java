// Stand-in for the evaluation SDK: takes the audio of a recorder.
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnRecordListener {
    void onError(int code, ErrorCode.ErrorMsg errorMsg);

    void callback(byte[] data, int offset, int length);

    void onRealTimeVolume(double volume);

    void onRecordFileEnd();
}
