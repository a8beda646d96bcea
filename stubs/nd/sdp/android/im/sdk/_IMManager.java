// Stand-in for the maker's IM SDK (its entry point): conversations and messages kept in memory, delivered to observers.
package nd.sdp.android.im.sdk;

import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.search.DataBusiness;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.observer.IFlagIMObserver;

/**
 * With no IM server, the conversations live here: a conversation is opened when the server would announce it
 * ({@link #openConversation}), a message arrives through {@link #receiveMessage}, and every observer that the program
 * registers through the service loader ({@link IFlagIMObserver}) hears of it, as do the conversation's observers.
 */
public final class _IMManager {
    public static final _IMManager instance = new _IMManager();

    private final Map<String, ConversationImpl> mConversations = new ConcurrentHashMap<>();
    private final List<IFlagIMObserver> mObservers = new CopyOnWriteArrayList<>();
    private final DataBusiness mDataBusiness = new DataBusiness();
    private boolean mObserversLoaded;

    private _IMManager() {
    }

    public IConversation getConversation(String conversationId) {
        return conversationId == null ? null : mConversations.get(conversationId);
    }

    /** The conversations opened so far. */
    public List<IConversation> getConversations() {
        List<IConversation> conversations = new ArrayList<>(mConversations.values());
        conversations.sort((a, b) -> a.getConversationId().compareTo(b.getConversationId()));
        return conversations;
    }

    /** Opens (or returns) the conversation with a chatter, as the IM server announces it. */
    public IConversation openConversation(String conversationId, String chatterUri, MessageEntity entity) {
        ConversationImpl conversation = mConversations.get(conversationId);
        if (conversation == null) {
            conversation = entity == MessageEntity.GROUP
                    ? new ConversationImpl_GRP(conversationId, chatterUri)
                    : new ConversationImpl(conversationId, chatterUri, entity);
            mConversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /** A message that the IM server delivers: stored in its conversation, then handed to the observers. */
    public void receiveMessage(SDPMessageImpl<?> message) {
        ConversationImpl conversation = mConversations.get(message.getConversationId());
        if (conversation == null) {
            throw new IllegalStateException("no conversation " + message.getConversationId());
        }
        conversation.onMessageReceived(message);
    }

    public MyGroups getMyGroups() {
        return MyGroups.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBusiness(Class<T> businessClass) {
        if (businessClass.isInstance(mDataBusiness)) {
            return (T) mDataBusiness;
        }
        throw new IllegalArgumentException("no business " + businessClass.getName());
    }

    public List<IFlagIMObserver> getObservers() {
        synchronized (this) {
            if (!mObserversLoaded) {
                mObserversLoaded = true;
                for (IFlagIMObserver observer : AnnotationServiceLoader.load(IFlagIMObserver.class)) {
                    mObservers.add(observer);
                }
            }
        }
        return new ArrayList<>(mObservers);
    }
}
