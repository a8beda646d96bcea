/*
 * Puts a voice id and its current volume in the shared code-and-data envelope of BaseCallbackData.
 */
package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Volume report of the running recording, from 0 to 100.
 */
public class VoiceVolumeCallbackData extends BaseCallbackData<VoiceVolumeCallbackData.Data> {
    public static class Data {
        private String voiceId;
        /**
         * Nothing here keeps the value between 0 and 100; whoever sets it must do so.
         */
        private int volume;

        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
}
