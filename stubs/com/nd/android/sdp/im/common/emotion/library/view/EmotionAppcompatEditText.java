// Stand-in for the maker's IM emotion (emoji pack) library: the text box that shows emotion codes as pictures; with no
// packs installed, a plain text box.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EmotionAppcompatEditText extends AppCompatEditText {
    public EmotionAppcompatEditText(Context context) {
        super(context);
    }

    public EmotionAppcompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
