// Stand-in for the maker's IM SDK: a rich-text message.
package nd.sdp.android.im.sdk.im.message;

public interface IRichMessage extends ISDPMessage {
    String getRawMessage();
}
