package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer to playVoices and stopVoices: code 0 when the voice played or stopped, -1 when not.
 */
public class PlayStopVoiceCallbackData extends BaseCallbackData<PlayStopVoiceCallbackData.Data> {
    public static class Data {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
