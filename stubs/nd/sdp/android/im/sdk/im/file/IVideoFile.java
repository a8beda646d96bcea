// Stand-in for the maker's IM SDK: a video that a message carries.
package nd.sdp.android.im.sdk.im.file;

public interface IVideoFile extends ISDPFile {
}
