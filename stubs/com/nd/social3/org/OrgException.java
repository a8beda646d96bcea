// Stand-in for the maker's organisation SDK (com.nd.social3.org): a failed request to the organisation service.
package com.nd.social3.org;

public class OrgException extends Exception {
    public OrgException(String message, Throwable cause) {
        super(message, cause);
    }
}
