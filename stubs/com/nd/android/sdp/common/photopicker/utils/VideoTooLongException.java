// Stand-in for the maker's photo picker: thrown for a video longer than the picker allows.
package com.nd.android.sdp.common.photopicker.utils;

public class VideoTooLongException extends Exception {
    public VideoTooLongException(String message) {
        super(message);
    }
}
