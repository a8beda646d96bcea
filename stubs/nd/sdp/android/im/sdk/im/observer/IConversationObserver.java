// Stand-in for the maker's IM SDK: what one conversation tells its observers.
package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IConversationObserver {
    void onMessageReceived(ISDPMessage message);

    void onMessageSend(ISDPMessage message);

    void onMessageDeleted(ISDPMessage message, String conversationId);

    void onMessageRecalled(ISDPMessage message);
}
