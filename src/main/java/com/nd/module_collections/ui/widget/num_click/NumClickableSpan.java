/*
 * A text span that passes its click on to the listener given at construction, such as
 * MsgNumClick_Phone, along with the clicked view.
 */
package com.nd.module_collections.ui.widget.num_click;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中可点击的号码，点击交给对应的处理（如拨号）
 */
public class NumClickableSpan extends ClickableSpan {

    private final View.OnClickListener mNumClick;

    public NumClickableSpan(View.OnClickListener numClick) {
        mNumClick = numClick;
    }

    @Override
    public void onClick(View widget) {
        mNumClick.onClick(widget);
    }
}
