// Stand-in for the maker's IM SDK: a recording that a message carries.
package nd.sdp.android.im.sdk.im.file;

public interface IAudioFile extends ISDPFile {
    int getDuration();
}
