// Stand-in for the maker's guest-access listener (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

public interface OnGuestListener {
    void onGuestAccessDenied();
}
