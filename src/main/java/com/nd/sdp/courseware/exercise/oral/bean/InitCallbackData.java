package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * Answer to the init message: 0 in evaluateInit or recorderInit for what is ready, -1 for what is not; engineType is the evaluation engine once it started.
 */
public class InitCallbackData extends BaseCallbackData<InitCallbackData.Data> {
    private int engineType;

    public int getEngineType() {
        return engineType;
    }

    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    public static class Data {
        private int evaluateInit;
        private int recorderInit;

        public int getEvaluateInit() {
            return evaluateInit;
        }

        public void setEvaluateInit(int evaluateInit) {
            this.evaluateInit = evaluateInit;
        }

        public int getRecorderInit() {
            return recorderInit;
        }

        public void setRecorderInit(int recorderInit) {
            this.recorderInit = recorderInit;
        }
    }
}
