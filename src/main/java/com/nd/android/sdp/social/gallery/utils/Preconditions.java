package com.nd.android.sdp.social.gallery.utils;

/**
 * Argument checks of the social gallery.
 */
public class Preconditions {

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
