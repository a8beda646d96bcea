/*
 * Holds the options for one recording request. These are the voice id the audio belongs to, an
 * optional time limit, the language, persistence, volume reporting and AI assessment, with nested
 * option objects for the last two. It is a plain mutable bean: setters store values without
 * checks, and getters return them as stored.
 */
package com.nd.sdp.courseware.exercise.oral.bean;

public class RecordVoiceData {

    /**
     * 音频Id,以某道题目为例,一个音频Id包含了这道题的所有音频信息
     */
    private String voiceId;
    /**
     * 时间限制，到时间后会自动暂停录音
     * 默认-1，不限制录音时间
     */
    private int overSecond = -1;
    /**
     * 语言
     */
    private String language;
    /**
     * 是否持久化
     */
    private boolean persistent = false;
    /**
     * 是否上报音量
     */
    private boolean needVolumeReport;
    /**
     * 音量相关属性
     */
    private VolumeOptions volumeOptions;
    /**
     * 是否进行AI评测
     */
    private boolean needEvaluating = false;
    /**
     * 评测相关属性
     */
    private EvaluateOptions evaluateOptions;

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public int getOverSecond() {
        return overSecond;
    }

    /**
     * Any int is stored as it is. The default of -1 means no limit, and nothing here rejects 0 or
     * other negative values.
     */
    public void setOverSecond(int overSecond) {
        this.overSecond = overSecond;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    /**
     * needVolumeReport defaults to false, and setting it does not create volumeOptions.
     */
    public boolean isNeedVolumeReport() {
        return needVolumeReport;
    }

    public void setNeedVolumeReport(boolean needVolumeReport) {
        this.needVolumeReport = needVolumeReport;
    }

    /**
     * needEvaluating defaults to false and is not linked to evaluateOptions. Setting it to true
     * leaves evaluateOptions null until setEvaluateOptions is called.
     */
    public boolean isNeedEvaluating() {
        return needEvaluating;
    }

    public void setNeedEvaluating(boolean needEvaluating) {
        this.needEvaluating = needEvaluating;
    }

    /**
     * Null until it is set.
     */
    public VolumeOptions getVolumeOptions() {
        return volumeOptions;
    }

    public void setVolumeOptions(VolumeOptions volumeOptions) {
        this.volumeOptions = volumeOptions;
    }

    public EvaluateOptions getEvaluateOptions() {
        return evaluateOptions;
    }

    public void setEvaluateOptions(EvaluateOptions evaluateOptions) {
        this.evaluateOptions = evaluateOptions;
    }

    /**
     * 音量相关属性
     */
    public static class VolumeOptions {
        /**
         * Defaults to 0 when never set.
         */
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }

    /**
     * 评测相关属性
     */
    public static class EvaluateOptions {

        /**
         * 评测的内容
         */
        private String content;
        /**
         * 评测类型
         */
        private String evaluationType;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Both fields are free strings. Nothing here limits the evaluation type to a fixed set of
         * values.
         */
        public String getEvaluationType() {
            return evaluationType;
        }

        public void setEvaluationType(String evaluationType) {
            this.evaluationType = evaluationType;
        }

    }
}
