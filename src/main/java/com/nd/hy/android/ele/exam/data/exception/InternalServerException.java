/*
 * Wraps a server ErrorEntry in an unchecked exception whose message is the entry's message.
 */
package com.nd.hy.android.ele.exam.data.exception;

import android.support.annotation.NonNull;

import com.nd.hy.android.ele.exam.data.error.model.ErrorEntry;

/**
 * 错误统一异常替换
 */
public class InternalServerException extends RuntimeException {
    private ErrorEntry mErrorEntry;

    public InternalServerException(@NonNull ErrorEntry errorEntry) {
        super(errorEntry.getMessage());
        this.mErrorEntry =errorEntry;
    }

    public String getCode(){
        // Falls back to the code "-1" when no entry is held.
        return mErrorEntry!=null?mErrorEntry.getCode():"-1";
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
