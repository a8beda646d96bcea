// Stand-in for the maker's photo picker: thrown for more pictures than the picker allows.
package com.nd.android.sdp.common.photopicker.utils;

public class PictureOverRangeException extends Exception {
    public PictureOverRangeException(String message) {
        super(message);
    }
}
