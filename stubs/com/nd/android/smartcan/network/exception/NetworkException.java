// Stand-in for the maker's network library: a request that could not reach the network.
package com.nd.android.smartcan.network.exception;

public class NetworkException extends Exception {
    public NetworkException() {
        super("network not available");
    }
}
