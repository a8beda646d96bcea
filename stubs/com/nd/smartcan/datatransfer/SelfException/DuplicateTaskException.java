// Stand-in for the maker's transfer failure (com.nd.smartcan.datatransfer): the same transfer is running already.
package com.nd.smartcan.datatransfer.SelfException;

public class DuplicateTaskException extends Exception {
    public DuplicateTaskException(String message) {
        super(message);
    }
}
