// Stands in for the maker's exception-reporting SDK (com.nd.android.exception): a business error to report.
package com.nd.android.exception;

import java.util.Map;

public class BusinessException extends Exception {
    private final String tag;
    private final String code;
    private ExcLevel level = ExcLevel.ERROR;
    private Map<String, Object> extras;
    private Throwable errorStack;
    private String traceId;

    public BusinessException(String tag, String code, String message) {
        super(message);
        this.tag = tag;
        this.code = code;
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public ExcLevel getLevel() {
        return level;
    }

    public void setLevel(ExcLevel level) {
        this.level = level;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Throwable getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(Throwable errorStack) {
        this.errorStack = errorStack;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
