// Stand-in for the maker's account-service crypto (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient.proxy;

public class UCManagerProxy {
    /** The stand-in server keeps passwords as they are typed. */
    public String encrypt(String password) {
        return password;
    }
}
