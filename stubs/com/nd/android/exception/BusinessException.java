// Stand-in for the maker's exception reporter: a failure of a business module, to report.
package com.nd.android.exception;

public class BusinessException {
    private final String mModule;
    private final String mCode;
    private final String mMessage;
    private ExcLevel mLevel = ExcLevel.ERROR;
    private Throwable mErrorStack;
    private java.util.Map<String, Object> mExtras;

    public BusinessException(String module, String code, String message) {
        mModule = module;
        mCode = code;
        mMessage = message;
    }

    public void setLevel(ExcLevel level) {
        mLevel = level;
    }

    public void setErrorStack(Throwable errorStack) {
        mErrorStack = errorStack;
    }

    public void setExtras(java.util.Map<String, Object> extras) {
        mExtras = extras;
    }

    @Override
    public String toString() {
        return mLevel + " " + mModule + "/" + mCode + ": " + mMessage + (mExtras == null ? "" : " " + mExtras);
    }

    Throwable getErrorStack() {
        return mErrorStack;
    }
}
