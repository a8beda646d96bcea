// Stand-in for the maker's IM SDK: a message that bundles forwarded messages.
package nd.sdp.android.im.sdk.im.message;

public interface IAssociateMessage extends ISDPMessage {
    String getTitle();

    String getSummary();

    String getImg();
}
