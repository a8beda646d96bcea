// Stand-in for the maker's photo picker: thrown for a file larger than the picker allows.
package com.nd.android.sdp.common.photopicker.utils;

public class FileTooBigException extends Exception {
    public FileTooBigException(String message) {
        super(message);
    }
}
