// Stand-in for the maker's emoticon library. No emoticon pack is installed, so texts keep their codes and no picture
// is known for a smiley.
package com.nd.android.sdp.im.common.emotion.library;

import android.text.SpannableString;

public final class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public CharSequence decode(CharSequence text, int width, int height) {
        return text == null ? null : new SpannableString(text);
    }

    /** The picture of a smiley ("smiley://id"): none without a pack. */
    public String decodePic(String smiley) {
        return "";
    }

    public boolean isEmotionFromMall(String smileyId) {
        return false;
    }
}
