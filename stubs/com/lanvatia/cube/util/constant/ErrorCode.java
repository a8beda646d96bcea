// Stand-in for the evaluation SDK: the errors of its stand-in engine and recorder, each with what it means.
package com.lanvatia.cube.util.constant;

public final class ErrorCode {
    public static final int RECORD_ERROR = 50001;
    public static final int ENGINE_ERROR = 50002;
    public static final int PARAM_ERROR = 50004;
    public static final int REPLAY_ERROR = 50005;

    private ErrorCode() {
    }

    public static ErrorMsg message(int code, String reason) {
        switch (code) {
            case RECORD_ERROR:
                return new ErrorMsg("recording failed", reason, "check the microphone");
            case PARAM_ERROR:
                return new ErrorMsg("bad parameters", reason, "check the parameters");
            case REPLAY_ERROR:
                return new ErrorMsg("replay failed", reason, "check the recording");
            default:
                return new ErrorMsg("engine error " + code, reason, "create the engine again");
        }
    }

    public static class ErrorMsg {
        private final String description;
        private final String reason;
        private final String suggest;

        public ErrorMsg(String description, String reason, String suggest) {
            this.description = description;
            this.reason = reason;
            this.suggest = suggest;
        }

        public String getDescription() {
            return description;
        }

        public String getReason() {
            return reason;
        }

        public String getSuggest() {
            return suggest;
        }

        @Override
        public String toString() {
            return description + "," + reason + "," + suggest;
        }
    }
}
