/*
 * Closes a search-history panel when the user touches outside the search box. On each touch-down
 * it finds the Activity behind its context and looks up the panel by
 * R.id.window_search_history_record under the content view. It then asks isShouldHideHistoryView
 * whether the touch falls outside the search container. If so, the panel is set GONE and the touch
 * is consumed; otherwise the event is dispatched normally.
 */
package com.nd.sdp.slp.sdk.binding.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.sdp.slp.sdk.binding.R;

/**
 * 搜索历史记录的外层布局，点击其他区域时隐藏历史记录控件。
 */
public class SearchHistoryRecordFrameLayout extends FrameLayout {
    public SearchHistoryRecordFrameLayout(Context context) {
        super(context);
    }

    public SearchHistoryRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchHistoryRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchHistoryRecordFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The context is unwrapped on every dispatch because a view can be created with a
        // ContextWrapper around its Activity.
        Context context = getActivity(getContext());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (context instanceof Activity) {
                    View window = ((Activity) context).findViewById(android.R.id.content).findViewById(R.id
                            .window_search_history_record);
                    if (isShouldHideHistoryView(event) && null != window) {
                        window.setVisibility(GONE);
                        // Returning true on the down event keeps the touch that closes the panel,
                        // and the rest of that gesture, away from the children underneath.
                        return true;
                    }
                }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Walks the chain of base contexts until it meets an Activity, and returns the original
     * context when none is found. If the given context is itself an Activity, its base is not an
     * Activity, so the loop ends and the Activity is returned unchanged.
     */
    private static final Context getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
            if (current instanceof Activity) {
                return current;
            }
        }
        return context;
    }

    /**
     * 点击事件处理逻辑
     */
    public boolean isShouldHideHistoryView(MotionEvent event) {
        if (event != null) {
            // getContext() is unwrapped to its Activity, so this view must be inflated within an
            // Activity.
            View activity = ((Activity) getActivity(getContext())).findViewById(android.R.id.content).findViewById(R.id.window_search_history_record);
            if (null != activity && activity.getVisibility() == VISIBLE) {
                // The panel's tag holds a view. The code climbs two parents from it and searches
                // there for R.id.ll_search_container, keeping the tagged view itself only when it
                // lacks two ancestors.
                View view = (View) activity.getTag();
                if (view != null) {
                    if (view.getParent() != null && view.getParent().getParent() != null) {
                        view = ((View) view.getParent().getParent()).findViewById(R.id.ll_search_container);
                    }
                    if (view != null) {
                        Rect localRect = new Rect();
                        view.getGlobalVisibleRect(localRect);
                        // Only a touch above, left of or right of the container counts as outside.
                        // For a rect with left 0, right 1080 and top 200, a touch at y 150 hides
                        // the panel, while a touch at y 900 within that width keeps it open.
                        if (event.getRawY() < localRect.top ||
                                event.getRawX() < localRect.left ||
                                event.getRawX() > localRect.right) {
                            return true;
                        }

                    }
                }
            }
        }
        return false;
    }
}
