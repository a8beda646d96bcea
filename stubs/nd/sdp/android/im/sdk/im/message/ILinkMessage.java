// Stand-in for the maker's IM SDK: a link message.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

public interface ILinkMessage extends ISDPMessage {
    String getTitle();

    String getSummary();

    String getUrl();

    IPictureFile getPictureFile();
}
