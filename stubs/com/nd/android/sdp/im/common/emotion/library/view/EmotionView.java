// Stand-in for the maker's IM emotion (emoji pack) library: the emotion panel under a text box. This app ships no
// emotion packs, so the panel has no pages to pick from.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

public class EmotionView extends LinearLayout {
    private IEmotionEventV2 emotionEvent;
    private EditText editText;

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the panel to the text box that its emotions go into, and to the listener of picked emotions. */
    public void init(int rows, IEmotionEventV2 emotionEvent, EditText editText) {
        this.emotionEvent = emotionEvent;
        this.editText = editText;
    }
}
