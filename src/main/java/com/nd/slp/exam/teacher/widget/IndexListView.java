/*
 * Lists index letters and turns touches into letter events. Each press or move reports the row
 * under the finger once, while lifting or cancelling clears the last row and reports none. It
 * returns true for every touch without calling the list's own handler, so the list does not scroll
 * or click.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A side bar of index letters: touching or sliding over it reports the letter's position under
 * the finger, and lifting it is told too.
 */
public class IndexListView extends ListView {
    private OnLetterUpdateListener mListener;
    /**
     * The last row reported, kept so that the same row is not reported again while the finger
     * stays on it; INVALID_POSITION means none.
     */
    private int mLastPosition = INVALID_POSITION;

    public IndexListView(Context context) {
        super(context);
    }

    public IndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Resetting here lets the next touch report a row even if it is the one reported last.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mLastPosition = INVALID_POSITION;
            if (mListener != null) {
                mListener.onLetterNone();
            }
            return true;
        }
        int position = pointToPosition((int) event.getX(), (int) event.getY());
        // Points between or outside rows give INVALID_POSITION and are skipped, keeping the last
        // row; sliding from row 3 to row 4 reports 4 once, however many moves happen on it.
        if (position != INVALID_POSITION && position != mLastPosition) {
            mLastPosition = position;
            if (mListener != null) {
                mListener.onLetterUpdate(position);
            }
        }
        return true;
    }

    public interface OnLetterUpdateListener {
        void onLetterUpdate(int position);

        /**
         * The finger left the bar.
         */
        void onLetterNone();
    }
}
