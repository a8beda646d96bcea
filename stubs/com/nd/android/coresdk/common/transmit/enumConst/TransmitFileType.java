// Stand-in for the maker's IM core SDK: the kinds of file that a message carries.
package com.nd.android.coresdk.common.transmit.enumConst;

public enum TransmitFileType {
    FILE, PICTURE, AUDIO, VIDEO
}
