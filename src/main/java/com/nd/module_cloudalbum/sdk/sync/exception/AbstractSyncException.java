/*
 * Base sync error that carries the underlying cause plus total and succeeded counts.
 */
package com.nd.module_cloudalbum.sdk.sync.exception;

public class AbstractSyncException extends Exception
{
    public Throwable rawException;
    public int totalCount;
    public int successCount;
}
