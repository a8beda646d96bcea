// Stand-in for the maker's second-authentication SDK (com.nd.uc.auth2): told how renewing an authentication went.
package com.nd.uc.auth2;

import com.nd.smartcan.core.restful.ResourceException;

public interface IUpdateAuthCallback {
    void onSuccess();

    void onCancel();

    void onFailed(ResourceException e);
}
