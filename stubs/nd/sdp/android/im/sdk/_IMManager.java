// Stand-in for the maker's IM SDK (its entry point): conversations and messages kept in memory, delivered to observers.
package nd.sdp.android.im.sdk;

import com.nd.sdp.android.proxylayer.msgProxy.ISysMsgProcessProxy;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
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

    /**
     * A message that the IM server delivers: a system message first goes to the handlers of its command
     * ({@link ISysMsgProcessProxy}, from the service loader); then the message is stored in its conversation and
     * handed to the observers, unless a handler keeps it out.
     */
    public void receiveMessage(SDPMessageImpl<?> message) {
        ConversationImpl conversation = mConversations.get(message.getConversationId());
        if (conversation == null) {
            throw new IllegalStateException("no conversation " + message.getConversationId());
        }
        if (message instanceof SystemMessageImpl && !processSystemMessage((SystemMessageImpl) message)) {
            return;
        }
        conversation.onMessageReceived(message);
    }

    /** Hands the command, with its conversation and message ids, to its handlers; false if one does not store it. */
    private boolean processSystemMessage(SystemMessageImpl message) {
        try {
            message.getJSONObject().put("im_msg_conversation", message.getConversationId())
                    .put("im_msg_id", message.getIMMessage().getMsgId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        boolean store = true;
        for (ISysMsgProcessProxy processor : AnnotationServiceLoader.load(ISysMsgProcessProxy.class)) {
            if (processor.getCommand().equals(message.getCmd())) {
                processor.setContent(message.getJSONObject().toString());
                processor.procBusiness();
                store &= processor.needStore();
            }
        }
        return store;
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
