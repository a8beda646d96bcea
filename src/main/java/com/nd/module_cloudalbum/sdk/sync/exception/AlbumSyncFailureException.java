/*
 * Album sync failure that keeps its cause in rawException, so getCause() stays null.
 */
package com.nd.module_cloudalbum.sdk.sync.exception;

public class AlbumSyncFailureException extends AbstractSyncException
{
    public AlbumSyncFailureException()
    {}

    public AlbumSyncFailureException(Throwable rawException)
    {
        super.rawException = rawException;
    }
}
