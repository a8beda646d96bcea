// Stands in for the maker's image loader Monet (com.velsavan.android.monet): why a picture did not load.
package com.velsavan.android.monet.core;

public class LoadException extends Exception {
    public LoadException(Throwable cause) {
        super(cause == null ? "load failed" : cause.getMessage(), cause);
    }
}
