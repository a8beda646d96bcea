// Stand-in for the maker's IM SDK: a message of a conversation.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;

public interface ISDPMessage extends Comparable<ISDPMessage> {
    String getConversationId();

    String getLocalMsgID();

    String getSender();

    long getTime();

    int getFlag();

    int getRecallFlag();

    MessageStatus getStatus();

    boolean isFromSelf();

    boolean isRead();

    boolean isBurn();

    String getExtraValue(String key);

    void addExtValue(String key, String value, boolean save);

    void removeExtraValue(String key, boolean save);
}
