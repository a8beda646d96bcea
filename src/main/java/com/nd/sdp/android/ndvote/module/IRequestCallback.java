package com.nd.sdp.android.ndvote.module;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * The end of a vote request: whether it succeeded, its data, and the service's error when it failed
 * with one.
 */
public interface IRequestCallback<T> {
    void onCompleted(boolean isSuccess, T data, DaoException exception);
}
