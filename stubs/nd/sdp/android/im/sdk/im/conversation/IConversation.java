// Stand-in for the maker's IM SDK: a conversation with one chatter (a person or a group).
package nd.sdp.android.im.sdk.im.conversation;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;

public interface IConversation {
    String getConversationId();

    MessageEntity getChatterEntity();

    String getChatterURI();

    void addConversationObserver(IConversationObserver observer);

    void removeConversationObserver(IConversationObserver observer);

    void updateMessageFlag(ISDPMessage message, int flag);
}
