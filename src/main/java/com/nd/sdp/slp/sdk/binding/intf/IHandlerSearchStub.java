/*
 * Callbacks for a search field: clearing the query, and text change notifications.
 */
package com.nd.sdp.slp.sdk.binding.intf;

public interface IHandlerSearchStub {

    void onClickSearchClear(android.view.View view );
    void onSearchTextChanged(android.text.Editable text );
    void onAfterSearchTextChanged(android.text.Editable txt );
}
