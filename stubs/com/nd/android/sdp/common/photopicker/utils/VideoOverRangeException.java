// Stand-in for the maker's photo picker: thrown for more videos than the picker allows.
package com.nd.android.sdp.common.photopicker.utils;

public class VideoOverRangeException extends Exception {
    public VideoOverRangeException(String message) {
        super(message);
    }
}
