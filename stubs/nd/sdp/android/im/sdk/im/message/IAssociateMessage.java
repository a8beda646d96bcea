// Stand-in for the maker's IM SDK: a message that bundles forwarded messages.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

public interface IAssociateMessage extends ISDPMessage {
    String getTitle();

    String getSummary();

    IPictureFile getImg();
}
