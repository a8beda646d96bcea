/*
 * Defines the single callback CSHelperAuth calls to obtain the access token.
 */
package com.nd.module_cloudalbum.auth;

/**
 * token与path处理对象提供者
 */

public interface TokenSupplier {
    String getAccessToken();
}
