// Stand-in for the maker's IM SDK: an observer of every conversation (registered through the service loader).
package nd.sdp.android.im.sdk.im.observer;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IFlagIMObserver {
    void onIMConnectionStatusChanged(IMConnectionStatus status);

    void onMessageReceived(ISDPMessage message);

    void onMessageSend(ISDPMessage message);

    void onMessageDeleted(ISDPMessage message, String conversationId);

    void onMessageRecalled(ISDPMessage message);

    void onMessageFlagChanged(ISDPMessage message, int newFlag, int oldFlag, String identifier);

    void onForceOffLine();
}
