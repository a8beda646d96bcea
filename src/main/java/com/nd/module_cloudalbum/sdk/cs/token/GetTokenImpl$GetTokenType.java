/*
 * Source-only annotation listing the int token kinds, 0 for upload and 1 for download, for marking
 * int values.
 */
package com.nd.module_cloudalbum.sdk.cs.token;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GetTokenImpl$GetTokenType {
    int TYPE_DOWNLOAD = 1;
    int TYPE_UPLOAD = 0;
}
