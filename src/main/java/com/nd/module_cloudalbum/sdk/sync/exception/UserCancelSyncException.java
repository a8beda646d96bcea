/*
 * Holds its optional cause in rawException rather than in Exception's cause, so getCause() returns
 * null.
 */
package com.nd.module_cloudalbum.sdk.sync.exception;

public class UserCancelSyncException extends AbstractSyncException
{

    public UserCancelSyncException()
    {

    }

    public UserCancelSyncException(Throwable rawException)
    {
        super.rawException = rawException;
    }

}
