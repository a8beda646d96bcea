// Stand-in for the maker's invalid-token listener (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

public interface OnInvalidTokenListener {
    void onInvalidToken();
}
