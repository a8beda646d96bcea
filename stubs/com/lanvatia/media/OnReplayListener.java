// Stand-in for the evaluation SDK: the events of a replay.
package com.lanvatia.media;

import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnReplayListener {
    void onError(int code, ErrorCode.ErrorMsg errorMsg);

    void onBeforeReplay(long duration);

    void onAfterReplay(int code);
}
