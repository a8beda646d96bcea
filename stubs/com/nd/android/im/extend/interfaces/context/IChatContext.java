// Stand-in for the maker's IM extension points: what a chat page tells a plug-in.
package com.nd.android.im.extend.interfaces.context;

import androidx.recyclerview.widget.RecyclerView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatContext extends IContext {
    String getConversationId();

    /** Scrolls the chat to the message, telling the listener as it scrolls. */
    void scrollTo(ISDPMessage message, RecyclerView.OnScrollListener listener);
}
