/*
 * Carries what a stop-recording request needs: the voice id of the recording, and whether to start
 * assessment, which defaults to false when unset. Setters store values without checks.
 */
package com.nd.sdp.courseware.exercise.oral.bean;

public class StopRecordData {

    /**
     * 音频Id,以某道题目为例,一个音频Id包含了这道题的所有音频信息
     */
    private String voiceId;
    /**
     * 是否启动评测
     */
    private boolean needEvaluating;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public boolean isNeedEvaluating() {
        return needEvaluating;
    }

    public void setNeedEvaluating(boolean needEvaluating) {
        this.needEvaluating = needEvaluating;
    }
}
