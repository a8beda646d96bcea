// Stand-in for the maker's IM SDK: the IM server's grant to fetch a conversation's file from the content service.
// The stand-in content service checks no token, so the grant names the file and its expiry only.
package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import rx.Observable;

public enum TokenProvider {
    INSTANCE;

    private static final long VALID_SECONDS = 3600;

    public Observable<TokenInfo> getTokenByConversationId(String conversationId, String dentryId, TransmitFileType type) {
        if (_IMManager.instance.getConversation(conversationId) == null) {
            return Observable.error(new IMException("no conversation " + conversationId));
        }
        TokenInfo token = new TokenInfo();
        token.token = conversationId + ":" + dentryId;
        token.policy = "download:" + type;
        token.expireAt = String.valueOf((IMServerTimeUtil.getInstance().computeServerTime() + VALID_SECONDS) * 1000);
        return Observable.just(token);
    }
}
