// Stands in for the maker's exception-reporting SDK (com.nd.android.exception): the level of a reported exception.
package com.nd.android.exception;

public enum ExcLevel {
    WARN,
    ERROR,
    FATAL
}
