// Stand-in for the maker's IM SDK: a text message.
package nd.sdp.android.im.sdk.im.message;

public interface ITextMessage extends ISDPMessage {
    String getText();
}
