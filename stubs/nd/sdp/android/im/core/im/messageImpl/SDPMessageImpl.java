// Stand-in for the maker's IM SDK: a message of a conversation over the core SDK's IMMessage.
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class SDPMessageImpl<T extends IMessageBody> implements ISDPMessage {
    protected final IMMessage mMessage;

    public SDPMessageImpl(IMMessage message) {
        mMessage = message;
    }

    public IMMessage getIMMessage() {
        return mMessage;
    }

    @SuppressWarnings("unchecked")
    public T getBody() {
        return (T) mMessage.getBody();
    }

    @Override
    public String getConversationId() {
        return mMessage.getConversationId();
    }

    @Override
    public String getLocalMsgID() {
        return mMessage.getLocalMsgId();
    }

    @Override
    public String getSender() {
        return mMessage.getSender();
    }

    @Override
    public long getTime() {
        return mMessage.getTime();
    }

    @Override
    public int getFlag() {
        return mMessage.getFlag();
    }

    @Override
    public int getRecallFlag() {
        return mMessage.getRecallFlag();
    }

    @Override
    public MessageStatus getStatus() {
        return mMessage.getStatus();
    }

    @Override
    public boolean isFromSelf() {
        return mMessage.isFromSelf();
    }

    @Override
    public boolean isRead() {
        return mMessage.isRead();
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }

    @Override
    public String getExtraValue(String key) {
        return mMessage.getExtras().get(key);
    }

    @Override
    public void addExtValue(String key, String value, boolean save) {
        mMessage.getExtras().put(key, value);
    }

    @Override
    public void removeExtraValue(String key, boolean save) {
        mMessage.getExtras().remove(key);
    }

    /** Messages order by their time. */
    @Override
    public int compareTo(ISDPMessage other) {
        return Long.compare(getTime(), other.getTime());
    }
}
