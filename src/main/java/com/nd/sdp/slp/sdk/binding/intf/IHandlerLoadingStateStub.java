/*
 * Callbacks for clicks on a loading view's error and empty states.
 */
package com.nd.sdp.slp.sdk.binding.intf;

public interface IHandlerLoadingStateStub {

    void onClickErrorState(android.view.View view );
    void onClickEmptyState(android.view.View view );
}
