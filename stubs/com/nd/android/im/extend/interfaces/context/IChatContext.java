// Stand-in for the maker's IM extension points: what a chat page tells a plug-in.
package com.nd.android.im.extend.interfaces.context;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatContext extends IContext {
    String getConversationId();

    /** Scrolls the chat to the message, telling the listener as it scrolls. */
    boolean scrollTo(ISDPMessage message, RecyclerView.OnScrollListener listener);

    /** The chat page's content, which a plug-in may add its views to. */
    ViewGroup getContent();

    /** The container above the messages, which a plug-in may add a bar to. */
    ViewGroup getHeaderContainer();

    /** The second line of the page's title. */
    TextView getSubTitle();

    /** A value that plug-ins of one chat page share, kept under a name. */
    void putExtra(String key, Object value);

    Object getExtra(String key);
}
