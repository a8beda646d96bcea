/*
 * Copies plain text to the system clipboard as an unlabelled primary clip, which replaces whatever
 * the clipboard held before.
 */
package com.nd.android.sdp.netdisk.ui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtil {

    public static void setText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is null; only the text is set.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
