/*
 * Like the failure exception, it stores its cause in rawException and leaves getCause() null.
 */
package com.nd.module_cloudalbum.sdk.sync.exception;

public class AlbumSyncRemovedException extends AbstractSyncException
{
    public AlbumSyncRemovedException()
    {}

    public AlbumSyncRemovedException(Throwable rawException)
    {
        super.rawException = rawException;
    }
}
