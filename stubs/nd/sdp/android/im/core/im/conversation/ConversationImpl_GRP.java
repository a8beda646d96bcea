// Stand-in for the maker's IM SDK: a group conversation (its chatter is the group's id).
package nd.sdp.android.im.core.im.conversation;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class ConversationImpl_GRP extends ConversationImpl {
    public ConversationImpl_GRP(String conversationId, String groupId) {
        super(conversationId, groupId, MessageEntity.GROUP);
    }
}
