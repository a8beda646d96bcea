/*
 * Hides the soft keyboard for this view's window whenever a touch starts inside this container,
 * then dispatches the event as usual so children still receive it.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

/**
 * 搜索历史记录的容器布局，按下时隐藏软键盘。
 */
public class SearchHistoryRecordContainerView extends LinearLayout {
    public SearchHistoryRecordContainerView(Context context) {
        super(context);
    }

    public SearchHistoryRecordContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryRecordContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchHistoryRecordContainerView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first finger going down hides the keyboard; move, up and cancel events pass
        // straight through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                break;
        }
        // The event is forwarded in every case, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }
}
