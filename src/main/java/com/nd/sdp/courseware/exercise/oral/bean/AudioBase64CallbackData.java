package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer to requestAudioBase64: the file's bytes in Base64, or the failure with code -1.
 */
public class AudioBase64CallbackData extends BaseCallbackData<AudioBase64CallbackData.Data> {
    public static class Data {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
