/*
 * Checked exception whose only constructor wraps another exception as its cause.
 */
package com.nd.module_cloudalbum.sdk.constant.exceptions;

public class UploadPhotoException extends Exception{
    public UploadPhotoException(Exception e) {
        super(e);
    }
}
