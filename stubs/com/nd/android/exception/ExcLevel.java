// Stand-in for the maker's exception reporter: how grave a reported failure is.
package com.nd.android.exception;

public enum ExcLevel {
    INFO, WARN, ERROR, FATAL
}
