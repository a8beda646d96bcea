// Stand-in for the maker's IM SDK: a file message.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.ISDPFile;

public interface IFileMessage extends ISDPMessage {
    ISDPFile getFile();
}
