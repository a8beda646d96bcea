/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.nd.sdp.uc.adapter.interceptor;

public class InterceptorException extends Exception {
    public InterceptorException(String message){
        super(message);
    }
}
