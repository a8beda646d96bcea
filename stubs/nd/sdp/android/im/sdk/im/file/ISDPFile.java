// Stand-in for the maker's IM SDK: a file that a message carries (its content-service dentry in getUrl).
package nd.sdp.android.im.sdk.im.file;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

import java.io.File;

import nd.sdp.android.im.sdk.exception.IMException;

public interface ISDPFile {
    String getUrl();

    String getName();

    long getFilesize();

    String getMimeType();

    String getMd5();

    String getEncryption();

    TransmitFileType getFileType();

    String getPath();

    String getLocalPath();

    /** Where the file is kept on this device. */
    File getTransmitFile() throws IMException;
}
