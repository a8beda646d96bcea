// Stand-in for the evaluation SDK: the events of an evaluation from the microphone.
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.util.constant.ErrorCode;

public interface OnLaunchProcessListener {
    void onError(int code, ErrorCode.ErrorMsg errorMsg);

    void onBeforeLaunch(long duration);

    void onRealTimeVolume(double volume);

    void onAfterLaunch(int code, JsonResult jsonResult, RecordFile recordFile);
}
