// Stand-in for the maker's session purposes (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.proxy;

public final class UCSessionType {
    public static final int REGISTER = 0;

    private UCSessionType() {
    }
}
