// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: told when the sign-in is no longer valid.
package com.nd.uc.account.listener;

public interface OnInvalidTokenListener {
    void onInvalidToken();
}
