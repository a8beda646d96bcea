package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer to recordVoice: code 0 once recording started, -1 when it could not.
 */
public class StartRecordVoiceCallbackData extends BaseCallbackData<StartRecordVoiceCallbackData.Data> {
    public static class Data {
        private String voiceId;

        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }
    }
}
