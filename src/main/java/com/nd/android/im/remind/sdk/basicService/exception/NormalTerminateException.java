package com.nd.android.im.remind.sdk.basicService.exception;

/***
 * 手动终止的异常
 */
public class NormalTerminateException extends Exception {

}
