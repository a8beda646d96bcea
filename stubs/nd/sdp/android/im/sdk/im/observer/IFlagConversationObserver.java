// Stand-in for the maker's IM SDK: a conversation observer that also hears of flag changes.
package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IFlagConversationObserver extends IConversationObserver {
    void onMessageFlagChanged(ISDPMessage message, int oldFlags, int newFlags, String source);
}
