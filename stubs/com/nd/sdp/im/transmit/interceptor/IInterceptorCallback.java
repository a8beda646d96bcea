// Stand-in for the maker's IM transmit library: the answer to a transfer that may need the user's consent.
package com.nd.sdp.im.transmit.interceptor;

public interface IInterceptorCallback {
    void onContinue();

    void onCancel();
}
