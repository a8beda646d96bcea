// Stand-in for the maker's avatar-provider hook (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

public interface UCAvatar {
    String setAvatar(long userId, byte[] iconBytes, String sex) throws Exception;

    String getAvatar(long userId, String sex, int size);

    String getRealAvatar(long userId, String sex);
}
