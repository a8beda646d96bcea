// Stand-in for the maker's UC SDK (com.nd.uc.account), a sign-in service: the organisation's users.
package com.nd.uc.account.interfaces;

public interface IOrgManager {
    String getAvatarUrl(long userId, int size);
}
