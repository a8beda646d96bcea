// Stand-in for the maker's user-search ranking hook (com.nd.smartcan.accountclient).
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.User;

public interface UserSortWeight {
    int sortWeight(User user, String searchKey, String filterFields);
}
