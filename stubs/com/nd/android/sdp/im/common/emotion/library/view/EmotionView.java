// Stand-in for the maker's emoticon library: the emoticon panel; with no pack installed it offers none.
package com.nd.android.sdp.im.common.emotion.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.android.sdp.im.common.emotion.library.IEmotionEventV2;

public class EmotionView extends LinearLayout {
    private IEmotionEventV2 mListener;
    private EditText mEditText;

    public EmotionView(Context context) {
        super(context);
    }

    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int columns, IEmotionEventV2 listener, EditText editText) {
        mListener = listener;
        mEditText = editText;
    }
}
