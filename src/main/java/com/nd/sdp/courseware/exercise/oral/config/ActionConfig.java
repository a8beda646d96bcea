/*
 * String constants naming the events the oral-assessment component handles (record, stop, play and
 * upload voices, stop recording, request audio as Base64, release) and the callback names it
 * reports back. These are exact, case-sensitive strings, so changing a value changes the name that
 * is sent or matched.
 */
package com.nd.sdp.courseware.exercise.oral.config;

/**
 * Action事件定义类 有大量String常量
 */
public final class ActionConfig {

    /**
     * 测评事件定义
     */
    public static class Event {

        public static final String EVENT_RECORD_VOICE = "recordVoice";
        public static final String EVENT_STOP_VOICES = "stopVoices";
        public static final String EVENT_PLAY_VOICES = "playVoices";
        public static final String EVENT_UPLOAD_VOICES = "uploadVoices";
        public static final String EVENT_STOP_RECORD = "stopRecord";
        public static final String EVENT_REQUEST_AUDIO_BASE64 = "requestAudioBase64";
        public static final String RELEASE = "release";

    }

    /**
     * 测评回调事件定义
     */
    public static class Callback {

        /**
         * Callback names are not built from event names; for example the recording callback is
         * startRecordVoiceCallback, not recordVoiceCallback.
         */
        public static final String INIT_CALLBACK = "initCallback";
        public static final String START_RECORDING_CALLBACK = "startRecordVoiceCallback";
        public static final String PLAY_VOICE_CALLBACK = "playVoiceCallback";
        public static final String STOP_VOICE_CALLBACK = "stopVoiceCallback";
        public static final String UPLOAD_VOICE_CALLBACK = "uploadVoicesCallback";
        public static final String STOP_RECORD_CALLBACK = "stopRecordCallback";
        public static final String VOICE_VOLUME_CALLBACK = "voiceVolumeCallback";
        public static final String AUDIO_BASE64_CALLBACK = "audioBase64Callback";
    }

}
