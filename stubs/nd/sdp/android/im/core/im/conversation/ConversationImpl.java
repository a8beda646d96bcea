// Stand-in for the maker's IM SDK: a conversation held in memory, its messages in the data business's table.
package nd.sdp.android.im.core.im.conversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IFlagConversationObserver;
import nd.sdp.android.im.sdk.im.observer.IFlagIMObserver;

public class ConversationImpl implements IConversation {
    private final String mConversationId;
    private final String mChatterUri;
    private final MessageEntity mEntity;
    private final Bean mBean = new Bean();
    private final List<IConversationObserver> mObservers = new CopyOnWriteArrayList<>();

    public ConversationImpl(String conversationId, String chatterUri, MessageEntity entity) {
        mConversationId = conversationId;
        mChatterUri = chatterUri;
        mEntity = entity;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public MessageEntity getChatterEntity() {
        return mEntity;
    }

    @Override
    public String getChatterURI() {
        return mChatterUri;
    }

    @Override
    public void addConversationObserver(IConversationObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void removeConversationObserver(IConversationObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void updateMessageFlag(ISDPMessage message, int flag) {
        if (!(message instanceof SDPMessageImpl)) {
            return;
        }
        SDPMessageImpl<?> impl = (SDPMessageImpl<?>) message;
        int oldFlag = impl.getFlag();
        impl.getIMMessage().setFlag(flag);
        data().save(impl);
        for (IConversationObserver observer : mObservers) {
            if (observer instanceof IFlagConversationObserver) {
                ((IFlagConversationObserver) observer).onMessageFlagChanged(message, oldFlag, flag, "local");
            }
        }
        for (IFlagIMObserver observer : _IMManager.instance.getObservers()) {
            observer.onMessageFlagChanged(message, flag, oldFlag, "local");
        }
    }

    /** A message from the IM server: stored, then told to this conversation's and the global observers. */
    public void onMessageReceived(SDPMessageImpl<?> message) {
        message.getIMMessage().setConversationId(mConversationId);
        data().save(message);
        for (IConversationObserver observer : mObservers) {
            observer.onMessageReceived(message);
        }
        for (IFlagIMObserver observer : _IMManager.instance.getObservers()) {
            observer.onMessageReceived(message);
        }
    }

    /** Marks every message up to this one as read. */
    public void markRead(ISDPMessage message) {
        mBean.mReadCursor = Math.max(mBean.mReadCursor, ((SDPMessageImpl<?>) message).getIMMessage().getMsgId());
    }

    public Bean getBean() {
        return mBean;
    }

    private static DataBusiness data() {
        return _IMManager.instance.getBusiness(DataBusiness.class);
    }

    /** The conversation's stored state. */
    public static class Bean {
        private long mReadCursor;

        public long getReadCursor() {
            return mReadCursor;
        }
    }
}
