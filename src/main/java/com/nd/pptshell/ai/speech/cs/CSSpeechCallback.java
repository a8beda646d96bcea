package com.nd.pptshell.ai.speech.cs;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.nd.pptshell.ai.speech.SpeechCallback;

/**
 * A callback that takes the engine's own result and recording instead of the plain result text.
 */
public interface CSSpeechCallback extends SpeechCallback {
    void onRecordSuccess(int code, JsonResult jsonResult, RecordFile recordFile);
}
