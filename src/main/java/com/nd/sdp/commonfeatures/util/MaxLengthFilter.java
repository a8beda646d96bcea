package com.nd.sdp.commonfeatures.util;

import android.text.InputFilter;

/**
 * Keeps a text at most maxLength characters long.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    public MaxLengthFilter(int maxLength) {
        super(maxLength);
    }
}
