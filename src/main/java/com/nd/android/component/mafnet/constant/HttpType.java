/*
 * HTTP methods selectable through ApiProvider, whose default is GET.
 */
package com.nd.android.component.mafnet.constant;

public enum HttpType {
    POST,
    GET,
    PUT,
    DELETE,
}
