// Stand-in for the maker's sign-in callback (com.nd.smartcan.accountclient), called on the main thread.
package com.nd.smartcan.accountclient;

import com.nd.smartcan.accountclient.core.AccountException;

public interface LoginCallback {
    void onSuccess(CurrentUser user);

    void onFailed(AccountException e);

    void onCanceled();
}
