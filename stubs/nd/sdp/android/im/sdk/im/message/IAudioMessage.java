// Stand-in for the maker's IM SDK: a voice message.
package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IAudioFile;

public interface IAudioMessage extends ISDPMessage {
    IAudioFile getAudioFile();
}
