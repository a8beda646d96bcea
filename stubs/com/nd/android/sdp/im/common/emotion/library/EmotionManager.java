// Stand-in for the maker's IM emotion (emoji pack) library: this app ships no emotion packs, so text decodes to itself.
package com.nd.android.sdp.im.common.emotion.library;

import android.content.Context;
import android.text.SpannableString;

public class EmotionManager {
    private static final EmotionManager INSTANCE = new EmotionManager();

    public static EmotionManager getInstance() {
        return INSTANCE;
    }

    public void initData(Context context) {
    }

    public void init() {
    }

    /** The text with each emotion code drawn at width x height; with no packs installed, the text as it is. */
    public CharSequence decode(CharSequence text, int width, int height) {
        return new SpannableString(text == null ? "" : text);
    }

    /** The picture of a smiley ("smiley://id"): none without a pack. */
    public String decodePic(String smiley) {
        return "";
    }

    public boolean isEmotionFromMall(String smileyId) {
        return false;
    }
}
