// Stand-in for the maker's image loader (Monet): why a load failed.
package com.velsavan.android.monet.core;

public class LoadException extends Exception {
    public LoadException(Throwable cause) {
        super(cause);
    }
}
