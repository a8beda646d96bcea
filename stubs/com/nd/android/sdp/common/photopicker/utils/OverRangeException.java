// Stand-in for the maker's photo picker: thrown for more items than the picker allows.
package com.nd.android.sdp.common.photopicker.utils;

public class OverRangeException extends Exception {
    public OverRangeException(String message) {
        super(message);
    }
}
