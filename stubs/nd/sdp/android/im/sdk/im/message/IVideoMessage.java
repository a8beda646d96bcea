// Stand-in for the maker's IM SDK: a video message.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;

public interface IVideoMessage extends ISDPMessage {
    IVideoFile getVideoFile();

    IPictureFile getThumb();
}
