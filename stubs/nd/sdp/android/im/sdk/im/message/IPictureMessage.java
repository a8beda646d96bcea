// Stand-in for the maker's IM SDK: a picture message.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;

public interface IPictureMessage extends ISDPMessage {
    IPictureFile getOriPicture();
}
