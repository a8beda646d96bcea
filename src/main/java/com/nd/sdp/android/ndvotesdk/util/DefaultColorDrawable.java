/*
 * Supplies a solid-color drawable that paints white unless the caller passes another color.
 */
package com.nd.sdp.android.ndvotesdk.util;

import android.graphics.drawable.ColorDrawable;

public class DefaultColorDrawable extends ColorDrawable {

    public DefaultColorDrawable() {
        this(android.graphics.Color.WHITE);
    }

    public DefaultColorDrawable(int color) {
        super(color);
    }
}
