// Stand-in for the maker's IM SDK: a picture that a message carries.
package nd.sdp.android.im.sdk.im.file;

public interface IPictureFile extends ISDPFile {
    boolean isFullImage();
}
