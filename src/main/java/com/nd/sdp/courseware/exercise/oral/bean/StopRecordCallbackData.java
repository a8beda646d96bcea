/*
 * A plain holder: the code comes from BaseCallbackData, and Data carries the voice id, the file
 * url, the evaluation type and the evaluation result through getters and setters.
 */
package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer when a recording ends: the recorded file, and for an evaluation its type and result.
 */
public class StopRecordCallbackData extends BaseCallbackData<StopRecordCallbackData.Data> {
    public static class Data {
        private String voiceId;
        private String url;
        private String evaluationType;
        /**
         * Typed as Object so a result of any shape can be carried; a reader must check its runtime
         * type before using it.
         */
        private Object evaluationResult;

        public String getVoiceId() {
            return voiceId;
        }

        public void setVoiceId(String voiceId) {
            this.voiceId = voiceId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEvaluationType() {
            return evaluationType;
        }

        public void setEvaluationType(String evaluationType) {
            this.evaluationType = evaluationType;
        }

        public Object getEvaluationResult() {
            return evaluationResult;
        }

        public void setEvaluationResult(Object evaluationResult) {
            this.evaluationResult = evaluationResult;
        }
    }
}
